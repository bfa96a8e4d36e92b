package com.rensanix.ringme.bean.user

import unnamed.BindableSource

//--------------------------我的--------------------------
data class MinePageBean(
        val user: UserInfo
) : BindableSource()
