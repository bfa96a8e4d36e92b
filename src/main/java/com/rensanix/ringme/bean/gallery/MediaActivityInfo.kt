/*
 * Carries one media activity record as a data class whose fields are all nullable.
 */
package com.rensanix.ringme.bean.gallery

import unnamed.BindableSource

data class MediaActivityInfo(
    val id: Int?,
    val mediaNums: Int?,
    val name: String?,
    val image: String?,
    val imageNums: Int?,
    val videoNums: Int?
): BindableSource()
