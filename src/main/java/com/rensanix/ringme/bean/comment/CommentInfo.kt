/*
 * Carries one comment's data: text, creation time, reply count, status values and several user
 * references, with optional nested replies of the same type.
 */
package com.rensanix.ringme.bean.comment

import com.rensanix.ringme.bean.user.UserInfo
import unnamed.BindableSource

/**
 * Replies reuse this type, so replys can nest, and replyNums is stored separately from that list.
 */
data class CommentInfo(
        val id: Int,
        val ieId: Int,
        val user: UserInfo?,
        val fromUser: UserInfo?,
        val toUser: UserInfo?,
        val targetUser: UserInfo?,
        val content: String,
        val createTime: Int,
        val owner: Int,
        val replyNums: Int,
        /** A circle comment's state (1: replies closed) and its circle's (0: closed). */
        val status: Int,
        val circleStatus: Int,
        val replys: List<CommentInfo>?
) : BindableSource()
