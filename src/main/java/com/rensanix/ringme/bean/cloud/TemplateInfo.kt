/*
 * Holds one template's nullable id, name, image, video, material and use counts, and formatted
 * time.
 */
package com.rensanix.ringme.bean.cloud

import unnamed.BindableSource

data class TemplateInfo(
    val id: Int?,
    val name: String?,
    val image: String?,
    val video: String?,
    val materialNums: Int?,
    val useNums: Int?,
    val timeFormat: String?,
): BindableSource()
