/*
 * Describes one media category as a data class with only nullable fields.
 */
package com.rensanix.ringme.bean.gallery

import unnamed.BindableSource

data class MediaCategoryInfo(
    val type: Int?,
    val image: String?,
    val color: String?,
    val typeName: String?,
    val mediaNums: Int?
): BindableSource()
