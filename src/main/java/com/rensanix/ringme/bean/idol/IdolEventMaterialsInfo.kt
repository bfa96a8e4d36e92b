/*
 * Immutable record of one event material: media and cover addresses, type, source, description,
 * publishing user and publish time.
 */
package com.rensanix.ringme.bean.idol

import com.rensanix.ringme.bean.user.UserInfo
import unnamed.BindableSource

data class IdolEventMaterialsInfo(
    val id: Int,
    val url: String,
    val cover: String,
    val type: Int,
    val source: String,
    val desc: String,
    val user: UserInfo,//用户信息
    val publishTime: Int
) : BindableSource() {
}
