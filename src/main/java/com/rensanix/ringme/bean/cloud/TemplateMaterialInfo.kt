package com.rensanix.ringme.bean.cloud

import unnamed.BindableSource

/**
 * 模版素材视频
 */
data class TemplateMaterialInfo(
        val templateId: Int?,
        val idx: Int?,
        val mediaId: Int?,
        val url: String?,
        val urlTrim: String?,
        val thumbnailUrl: String?,
        val type: Int?,
        val mode: Int?,
        val seriesId: Int?,
        val width: Int?,
        val height: Int?,
        val durationFormat: String?,
        val originHeight: Int?,
        val originWidth: Int?
) : BindableSource()
