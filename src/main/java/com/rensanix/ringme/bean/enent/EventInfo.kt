/*
 * Immutable event record with numeric id, type and deletion status, plus text, image and share
 * fields.
 */
package com.rensanix.ringme.bean.enent

import unnamed.BindableSource

data class EventInfo(
    val id: Int,
    val type: Int,
    val desc: String,
    val content: String,
    val image: String,
    val shareOutId: String,
    val deleteStatus: Int
) : BindableSource()
