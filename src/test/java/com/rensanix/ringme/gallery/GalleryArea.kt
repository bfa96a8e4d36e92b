package com.rensanix.ringme.gallery

import com.rensanix.ringme.keepLogin
import unnamed.ApiClient

/** Signs in as a seeded user of the stand-in (password ringme123) and keeps the session as the app does. */
fun signIn(phone: String = "13800138000") {
    val user = ApiClient.instance.userApi.loginByPhonePwd(phone, "ringme123").execute().body()!!.data!!
    keepLogin(user)
}

