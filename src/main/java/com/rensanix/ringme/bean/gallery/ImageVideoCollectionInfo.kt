/*
 * Groups image and video items under one date, with a changeable keyWord; every field may be null.
 */
package com.rensanix.ringme.bean.gallery

import unnamed.BindableSource

data class ImageVideoCollectionInfo(
    val date: Int?,
    val formatDate: String?,
    val list: List<ImageVideoInfo>?,
    val mediaNums: Int?,
    val type: Int?,
    var keyWord: String?
) : BindableSource()
