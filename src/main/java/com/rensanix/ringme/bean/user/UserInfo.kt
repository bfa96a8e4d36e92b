package com.rensanix.ringme.bean.user

import unnamed.BindableSource

//--------------------------我的--------------------------

data class UserInfo(
        val userId: Int,
        val nickname: String,
        val avatarUrl: String
) : BindableSource()
