package com.rensanix.ringme.bean.user

import com.rensanix.ringme.bean.idol.IdolEventCategoryInfo
import com.rensanix.ringme.bean.idol.IdolEventInfo
import unnamed.BindableSource

//--------------------------我的动态--------------------------

data class UserDynamicInfo(
        val id: Int,
        val date: Int,
        val type: Int,
        val typeDesc: String,
        val imgSnap: List<String>?,
        val videoSnap: List<String>?,
        val desc: String,//描述内容
        val icId: Int,
        val ieId: Int,
        val userTopicId: Int,
        val ieCategory: IdolEventCategoryInfo?,
        val objId: Int,
        val dynamicContent: String,
        val shareOutId: String,
        val deleteStatus: Int,
        val idolEvent: IdolEventInfo?,
        val idolEventContent: String,
        val createTime: Int
) : BindableSource()
