/*
 * Carries a user's id, name, token and two status codes; each status reads as true only when it
 * equals 1.
 */
package com.evlarix.common.bean

import unnamed.BindableSource

data class UserBean(
    val userId: Int,
    var userName: String?,
    val token: String,
    var phoneBindStatus: Int,   // 1:绑定手机
    var passwordSetStatus: Int  // 是否设置登录密码
): BindableSource() {
    fun isBindPhone(): Boolean {
        return phoneBindStatus == 1
    }

    fun isSetLoginPwd(): Boolean {
        return passwordSetStatus == 1
    }
}
