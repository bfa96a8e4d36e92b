package com.rensanix.ringme.star

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.AuthFansClubActivity
import com.rensanix.ringme.ui.activity.CreateTimelineActivity
import com.rensanix.ringme.ui.activity.TimelineActivity
import com.rensanix.ringme.ui.activity.FansClubListActivity
import com.rensanix.ringme.ui.activity.IdolSearchActivity
import com.rensanix.ringme.ui.activity.JoinFansClubActivity
import com.rensanix.ringme.ui.activity.circle.IdolCircleActivity
import com.rensanix.ringme.ui.activity.gallery.TitleInputActivity
import com.rensanix.ringme.ui.activity.circle.IdolCircleCommentDetailsActivity
import com.rensanix.ringme.ui.activity.circle.IdolCirclePublishActivity
import com.rensanix.ringme.ui.fragment.circle.IdolCircleLastNewCommentFragment
import com.rensanix.ringme.ui.fragment.circle.IdolCircleLastNewDynamicFragment
import com.huantansheng.easyphotos.models.album.entity.Photo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.CreateIdolTimelineFragment
import unnamed.IdolTimelineFragment
import unnamed.PersonTimelineFragment
import unnamed.StarFragment
import unnamed.StarIdolTimelineFragment
import java.io.File

/** Signs in as a seeded user (password ringme123), or as a new WeChat user when [phone] is null, and keeps the session as the app does. */
fun signIn(phone: String? = null) {
    val api = ApiClient.instance.userApi
    val call = if (phone != null) api.loginByPhonePwd(phone, "ringme123") else api.loginByWx("code-" + System.nanoTime())
    val user = call.execute().body()!!.data!!
    ARouter.getInstance().navigation(ILoginService::class.java).setUser(user)
    ApiClient.instance.setHeader("X-Token", user.token)
    ApiClient.instance.setHeader("User-Id", user.userId.toString())
    starRoutes()
}

/** The star group's screens, until its route table (which also names the card and gallery screens) compiles in the build. */
class StarScreens : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        mapOf("/star/star" to StarFragment::class.java, "/star/pick_idol" to IdolSearchActivity::class.java,
            "/star/fans_clue_list" to FansClubListActivity::class.java, "/star/auth_fans_club" to AuthFansClubActivity::class.java,
            "/star/join_fans_club" to JoinFansClubActivity::class.java, "/star/time_line" to TimelineActivity::class.java,
            "/star/idol_timeline" to StarIdolTimelineFragment::class.java, "/star/person/timeline" to PersonTimelineFragment::class.java,
            "/star/create_time_line" to CreateTimelineActivity::class.java, "/star/create_idol_timeline" to CreateIdolTimelineFragment::class.java,
            "/star/create_person_timeline" to IdolTimelineFragment::class.java, "/star/idol/circle" to IdolCircleActivity::class.java,
            "/star/circle/comment" to IdolCircleLastNewCommentFragment::class.java, "/star/circle/dynamic" to IdolCircleLastNewDynamicFragment::class.java,
            "/star/idol/circle/publish" to IdolCirclePublishActivity::class.java, "/star/comment/details" to IdolCircleCommentDetailsActivity::class.java,
            "/star/gallery/upload/title" to TitleInputActivity::class.java).forEach { (path, cls) ->
            val type = if (Fragment::class.java.isAssignableFrom(cls)) RouteType.FRAGMENT else RouteType.ACTIVITY
            atlas[path] = RouteMeta.build(type, cls, path, "star", null, -1, Int.MIN_VALUE)
        }
    }
}

fun starRoutes() {
    // ARouter keeps the Application it was initialised with in a static; each test has a new one.
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    if (runCatching { LogisticsCenter.completion(ARouter.getInstance().build("/star/star")) }.isFailure) {
        ARouter.getInstance().addRouteGroup(StarScreens())
    }
}

/** The activity the app starts next (navigation may finish on a later main-loop turn), created and shown. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> AppTest.started(): T {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    waitUntil { app.peekNextStartedActivity() != null }
    val intent = app.nextStartedActivity
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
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

/** Taps the view showing [text] under [root]. */
fun tap(root: View, text: String) {
    fun find(x: View): View? = if (x is TextView && x.text.toString() == text) x
    else (x as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    find(root)!!.performClick()
}

/** A small picture file, as the album picker hands it over. */
fun picture(name: String): Photo {
    val f = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
    f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(name.hashCode()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Photo(name, null, f.path, 0, 8, 8, f.length(), 0, "image/png")
}
