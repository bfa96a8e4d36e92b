/*
 * Holds one gallery media entry as a data class with read-only properties. Every property is
 * nullable, so callers must handle a missing value for each one.
 */
package com.rensanix.ringme.bean.gallery

import com.rensanix.ringme.bean.idol.IdolEventInfo
import com.rensanix.ringme.bean.user.UserInfo
import unnamed.BindableSource

/**
 * Equality, hashCode and copy cover all constructor properties, including the nested user, event
 * and tags values.
 */
data class ImageVideoInfo(
    val id: Int?,
    val type: Int?,
    val user: UserInfo?,
    val event: IdolEventInfo?,
    val tags: List<TagInfo>?,
    val urlSnap: String?,
    val url: String?,
    val mode: Int?,
    val time: Int?,
    val title: String?,
    val desc: String?,
    val ieId: Int?,
    val icId: Int?,
    val isTop: Int?,
    val isOwner: Int?,
    val isCollected: Int?,
    val isGif: Int?,
    val height: Int?,
    val width: Int?,
    val category: Int?,
    val createTimeFormat: String?,
    val timeFormat: String?,
    val source: String?,
    val activityMediaCollectionId: Int?
): BindableSource()
