package com.rensanix.ringme.star

import com.rensanix.ringme.keepLogin
import unnamed.ApiClient

/** Signs in as a seeded user (password ringme123), or as a new WeChat user when [phone] is null, and keeps the session as the app does. */
fun signIn(phone: String? = null) {
    // A phone number signs in through the shared helper with the seeded password.
    if (phone != null) return com.rensanix.ringme.signIn(phone)
    // The nanoTime code differs on every call, so each call makes a new account.
    keepLogin(ApiClient.instance.userApi.loginByWx("code-" + System.nanoTime()).execute().body()!!.data!!)
}
