package com.rensanix.ringme.user

import com.rensanix.ringme.keepLogin
import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ApiClient

/** Signs in as a seeded user of the stand-in (by SMS code: other tests change passwords) and keeps the session as the app does. */
fun loginAs(phone: String) {
    ApiClient.instance.userApi.sendValidCode(phone, 102).execute()
    val user = ApiClient.instance.userApi.loginByPhoneCode(phone, com.rensanix.ringme.AppTest.backend.lastSmsCode(phone)).execute().body()!!.data!!
    keepLogin(user)
}

/** Opens [path] as the app does and returns the screen it started, created and shown. */
fun <T : Activity> com.rensanix.ringme.AppTest.open(path: String): T {
    ARouter.getInstance().build(path).navigation()
    return started()
}

/** Opens the main screen on the Mine tab, with the user's page loaded. */
fun com.rensanix.ringme.AppTest.openMine(): com.rensanix.ringme.ui.activity.MainActivity {
    val main = open<com.rensanix.ringme.ui.activity.MainActivity>("/main/Main")
    main.viewDataBinding.bottomView.getChildAt(3).performClick()
    return main
}

/** The confirm popup shown over [activity], if any. */
fun confirmPopup(activity: Activity): com.lxj.xpopup.impl.ConfirmPopupView? = find(activity.window.decorView)

private fun find(view: android.view.View): com.lxj.xpopup.impl.ConfirmPopupView? = when (view) {
    is com.lxj.xpopup.impl.ConfirmPopupView -> view
    is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
    else -> null
}

