/*
 * Upload item whose id, hash and remove-icon flag can change after creation, while url and
 * isUpload stay fixed.
 */
package com.rensanix.ringme.bean.enent

import unnamed.BindableSource

data class UploadEventInfo(
    var id: String,
    val url: String,
    val isUpload: Boolean,
    var hash: String = "",
    var isHideRemoveIcon: Boolean = false
) : BindableSource()
