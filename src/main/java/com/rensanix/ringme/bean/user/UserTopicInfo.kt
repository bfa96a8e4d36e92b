/*
 * Holds one user topic as read-only data-class properties on a BindableSource.
 */
package com.rensanix.ringme.bean.user

import unnamed.BindableSource

/**
 * materials alone may be null; createTimeFormat is a separate String, not computed here from the
 * Int createTime.
 */
data class UserTopicInfo(
        val id: Int,
        val userId: Int,
        val nickName: String,
        val avatarUrl: String,
        val title: String,
        val materials: List<String>?,
        val cardId: Int,
        val cardName: String,
        val createTime: Int,
        val createTimeFormat: String,
        val type: Int,
        val topicTime: Int
) : BindableSource()
