package com.rensanix.ringme.idol

import com.rensanix.ringme.texts
import com.rensanix.ringme.keepLogin
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import org.robolectric.RuntimeEnvironment
import unnamed.ApiClient

/** Signs in as the seeded user 1 (host of idol 1's fan club), keeping the session as the app does. */
fun signIn(phone: String = "13800138000") {
    val user = ApiClient.instance.userApi.loginByPhonePwd(phone, "ringme123").execute().body()!!.data!!
    keepLogin(user)
}

/** Opens the activity route [path] with [extras], as the app's navigation does. */
fun <T : Activity> com.rensanix.ringme.AppTest.open(path: String, vararg extras: Pair<String, Any>): T {
    val card = ARouter.getInstance().build(path)
    extras.forEach { (k, v) ->
        when (v) { is Int -> card.withInt(k, v); is Long -> card.withLong(k, v); is Boolean -> card.withBoolean(k, v); else -> card.withString(k, v.toString()) }
    }
    // ARouter keeps the context of the first test's Application; the current one is handed over
    card.navigation(RuntimeEnvironment.getApplication())
    return started()
}


/** Taps the view showing [text] under [root] (the last one: the popup shown last). */
fun tap(root: View, text: String) {
    fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
    else (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    (find(root) ?: error("no \"$text\" in ${texts(root)}")).performClick()
}

/** Turns the picker wheel shown in [activity] to the option [name]. */
fun pick(activity: Activity, name: String) {
    fun find(v: View): NumberPicker? = v as? NumberPicker
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val wheel = find(activity.window.decorView)!!
    wheel.value = wheel.displayedValues.indexOf(name)
}

/** The title bar's menu (MvvmBaseActivity.initTitleBar). */
fun menu(activity: com.evlarix.base.activity.MvvmBaseActivity<*, *>): View =
    ((activity.viewDataBinding.root.parent as LinearLayout).getChildAt(0) as FrameLayout).getChildAt(2)

