/*
 * Holds one record with nullable fields linking an idol and a template to its URLs, formatted
 * times and status.
 */
package com.rensanix.ringme.bean.cloud

import unnamed.BindableSource

data class RecordInfo(
    val id: Int?,
    val idolId: Int?,
    val idolName: String?,
    val name: String?,
    val templateId: Int?,
    val url: String?,
    val videoUrl: String?,
    val lastUpdateFormat: String?,
    val timeFormat: String?,
    val status: Int?,
): BindableSource()
