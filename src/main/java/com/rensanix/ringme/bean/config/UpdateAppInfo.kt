/*
 * Describes an app version, its download link, its release notes and whether an upgrade is needed.
 */
package com.rensanix.ringme.bean.config

import unnamed.BindableSource

data class UpdateAppInfo (
    val apkUrl: String,//下载链接
    val currentVersion: String,//版本名称
    val currentVersionCode: Int,//版本VersionCode
    val description: String,//版本更新内容
    val needUpgrade: Boolean//是否更新
):BindableSource()
