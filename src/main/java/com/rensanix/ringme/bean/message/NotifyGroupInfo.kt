package com.rensanix.ringme.bean.message

import unnamed.BindableSource

/**
 * One message type in the message centre: its name and icon, the unread count and the latest message.
 */
data class NotifyGroupInfo(
    val type: Int,
    val name: String,
    val icon: String,
    val unread: Int,
    val content: String,
    val createTime: Int,
    val createTimeFormat: String,
    val latest: MessageInfo?,
) : BindableSource()
