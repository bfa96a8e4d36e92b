package com.rensanix.ringme.cloud

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import org.robolectric.Robolectric
import unnamed.ApiClient

/** Signs in as a seeded user of the stand-in (password ringme123) and keeps the session as the app does. */
fun login(phone: String = "13800138000") {
    val user = ApiClient.instance.userApi.loginByPhonePwd(phone, "ringme123").execute().body()!!.data!!
    ARouter.getInstance().navigation(ILoginService::class.java).setUser(user)
    ApiClient.instance.setHeader("X-Token", user.token)
    ApiClient.instance.setHeader("User-Id", user.userId.toString())
}

/** The fragment behind [path], shown in a screen as the main screen shows its tabs. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> showRoute(path: String): F {
    val fragment = ARouter.getInstance().build(path).navigation() as F
    val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}
