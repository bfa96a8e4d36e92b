package com.rensanix.ringme.bean.message

import com.rensanix.ringme.bean.user.UserInfo
import unnamed.BindableSource

/**
 * One notification: readStatus 0 = unread; deleted != 0 when the comment is gone. post is the event
 * the comment belongs to; commentId/replyId locate the comment in it.
 */
data class MessageInfo(
    val id: Int,
    val type: Int, // 1 评论和回复, 2 赞
    val content: String,
    val readStatus: Int,
    val deleted: Int,
    val author: UserInfo,
    val post: MessagePostInfo,
    val ieId: Int,
    val commentId: Int,
    val replyId: Int,
    val createTime: Int,
    val createTimeFormat: String,
) : BindableSource()

/**
 * Of the post, a message carries only its id, title and cover.
 */
data class MessagePostInfo(
    val postId: Int,
    val title: String,
    val cover: String,
) : BindableSource()
