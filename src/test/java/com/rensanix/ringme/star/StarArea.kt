package com.rensanix.ringme.star

import com.rensanix.ringme.keepLogin
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.rensanix.ringme.AppTest
import org.robolectric.Robolectric
import unnamed.ApiClient

/** Signs in as a seeded user (password ringme123), or as a new WeChat user when [phone] is null, and keeps the session as the app does. */
fun signIn(phone: String? = null) {
    val api = ApiClient.instance.userApi
    val call = if (phone != null) api.loginByPhonePwd(phone, "ringme123") else api.loginByWx("code-" + System.nanoTime())
    val user = call.execute().body()!!.data!!
    keepLogin(user)
}

/** Opens the activity route [path] with [extras], as the app's navigation does. */
fun <T : Activity> AppTest.open(path: String, vararg extras: Pair<String, Any>): T {
    val card = ARouter.getInstance().build(path)
    extras.forEach { (k, v) -> if (v is Int) card.withInt(k, v) else card.withString(k, v.toString()) }
    card.navigation()
    return started()
}

/** Shows the fragment route [path] in an activity, as the main screen does. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> show(path: String, vararg extras: Pair<String, Int>): T {
    val card = ARouter.getInstance().build(path)
    extras.forEach { (k, v) -> card.withInt(k, v) }
    val fragment = card.navigation() as T
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}


