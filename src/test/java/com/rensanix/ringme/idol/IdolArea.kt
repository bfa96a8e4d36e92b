package com.rensanix.ringme.idol

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import com.rensanix.ringme.ui.activity.IdolCardCalenderActivity
import com.rensanix.ringme.ui.activity.IdolCardManagerActivity
import com.rensanix.ringme.ui.activity.IdolCardSearchActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient

/** Signs in as the seeded user 1 (host of idol 1's fan club), keeping the session as the app does. */
fun signIn(phone: String = "13800138000") {
    val user = ApiClient.instance.userApi.loginByPhonePwd(phone, "ringme123").execute().body()!!.data!!
    ARouter.getInstance().navigation(ILoginService::class.java).setUser(user)
    ApiClient.instance.setHeader("X-Token", user.token)
    ApiClient.instance.setHeader("User-Id", user.userId.toString())
    cardRoutes()
}

/** The card screens of the star group, until that group's table compiles in the build. */
class CardScreens : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        mapOf("/star/card/sel/calender" to IdolCardCalenderActivity::class.java,
            "/star/manager_idol_card" to IdolCardManagerActivity::class.java,
            "/star/search_idol_card" to IdolCardSearchActivity::class.java).forEach { (path, cls) ->
            val type = if (Fragment::class.java.isAssignableFrom(cls)) RouteType.FRAGMENT else RouteType.ACTIVITY
            atlas[path] = RouteMeta.build(type, cls, path, "star", null, -1, Int.MIN_VALUE)
        }
    }
}

fun cardRoutes() {
    if (runCatching { LogisticsCenter.completion(ARouter.getInstance().build("/star/manager_idol_card")) }.isFailure) {
        ARouter.getInstance().addRouteGroup(CardScreens())
    }
}

/** The activity the app started last, created and shown. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> started(): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("nothing started")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}

/** Opens the activity route [path] with int [extras], as the app's navigation does. */
fun <T : Activity> open(path: String, vararg extras: Pair<String, Int>): T {
    val card = ARouter.getInstance().build(path)
    extras.forEach { (k, v) -> card.withInt(k, v) }
    card.navigation()
    return started()
}

/** The texts shown under [root]. */
fun texts(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}
