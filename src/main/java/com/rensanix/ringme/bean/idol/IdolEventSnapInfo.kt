/*
 * Carries an event's preview media lists and its engagement counts.
 */
package com.rensanix.ringme.bean.idol

import unnamed.BindableSource

/**
 * Entries of imgs may be null, unlike videoSnap, and the count fields are stored apart from the
 * list sizes.
 */
data class IdolEventSnapInfo(
    val imgs: MutableList<String?>,
    val videoSnap: MutableList<String>,
    val imgCount: Int,
    val videoCount: Int,
    val likeCount: Int,
    val shareCount: Int,
    val opinionCount: Int,
) : BindableSource() {
}
