/*
 * Gallery activity summary where every field is nullable, so readers must handle a missing name,
 * cover or media count.
 */
package com.rensanix.ringme.bean.gallery

import unnamed.BindableSource

data class ActivityPictureInfo(
    val id: Int?,
    val name: String?,
    val dateFormat: String?,
    val coverImage: String?,
    val mediaNum: Int?,
    val formatedMediaNum: String?
) : BindableSource()
