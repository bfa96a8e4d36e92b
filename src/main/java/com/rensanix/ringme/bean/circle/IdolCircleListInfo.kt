/*
 * Bindable data for one circle post: its text, image and video snapshot lists, author, topic,
 * idol, engagement counts and Int flags.
 */
package com.rensanix.ringme.bean.circle

import com.rensanix.ringme.bean.idol.IdolDetailInfo
import com.rensanix.ringme.bean.idol.IdolEventInfo
import com.rensanix.ringme.bean.user.UserInfo
import unnamed.BindableSource

/**
 * Every field is nullable, so consumers must handle absent values. deleteStatus is the only var,
 * so it alone can be reassigned after construction; any other change needs copy(). Creation date
 * and time arrive as Ints alongside a preformatted string.
 */
data class IdolCircleListInfo(val id: Int?,
                              val idolId: Int?,
                              val blogTopicId: Int?,
                              val content: String?,
                              val imageSnap: List<String>?,
                              val videoSnap: List<String>?,
                              val isCollect: Int?,
                              val isLike: Int?,
                              val isTop: Int?,
                              val createDate: Int?,
                              val createTime: Int?,
                              val createTimeFormat: String?,
                              val user: UserInfo?,
                              val topic: IdolEventInfo?,
                              val type: Int?,
                              val idol: IdolDetailInfo?,
                              val opinionNums: Int?,
                              val likeNums: Int?,
                              val shareNums: Int?,
                              val owner: Int?,
                              val likeUser: List<UserInfo>?,
                              var deleteStatus: Int?):BindableSource()
