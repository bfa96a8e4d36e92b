package com.rensanix.ringme.gallery

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient

/** Signs in as a seeded user of the stand-in (password ringme123) and keeps the session as the app does. */
fun signIn(phone: String = "13800138000") {
    // ARouter is initialised once per JVM: point its context at this test's Application.
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply {
        isAccessible = true
        set(null, RuntimeEnvironment.getApplication())
    }
    val user = ApiClient.instance.userApi.loginByPhonePwd(phone, "ringme123").execute().body()!!.data!!
    ARouter.getInstance().navigation(ILoginService::class.java).setUser(user)
    ApiClient.instance.setHeader("X-Token", user.token)
    ApiClient.instance.setHeader("User-Id", user.userId.toString())
}

/** The screen the app started last, created and shown. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> started(): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("nothing started")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}

