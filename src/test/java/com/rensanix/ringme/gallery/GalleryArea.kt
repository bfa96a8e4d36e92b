package com.rensanix.ringme.gallery

import android.app.Activity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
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
    galleryRoutes()
}

/** The screen the app started last, created and shown. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> started(): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("nothing started")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}

/**
 * The gallery's entries of the star route table (ARouter$$Group$$star), registered here only while that
 * table is not in the app's root yet (it also lists other areas' screens); once it is, this does nothing.
 */
private fun galleryRoutes() {
    if (runCatching { LogisticsCenter.completion(ARouter.getInstance().build("/star/gallery/video/home")) }.isSuccess) return
    val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
    register.isAccessible = true
    register.invoke(null, GalleryRoot::class.java.name)
}

class GalleryRoot : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["star"] = GalleryGroup::class.java
    }
}

class GalleryGroup : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        fun add(path: String, type: RouteType, name: String) {
            atlas[path] = RouteMeta.build(type, Class.forName(name), path, "star", null, -1, Int.MIN_VALUE)
        }
        val a = "com.rensanix.ringme.ui.activity.gallery."
        add("/star/gallery/video/home", RouteType.ACTIVITY, a + "GalleryVideoHomeActivity")
        add("/star/gallery/video", RouteType.ACTIVITY, a + "GalleryVideoActivity")
        add("/star/gallery/upload", RouteType.ACTIVITY, a + "GalleryUploadActivity")
        add("/star/gallery/upload/next", RouteType.ACTIVITY, a + "GalleryUploadNextActivity")
        add("/star/gallery/upload/title", RouteType.ACTIVITY, a + "TitleInputActivity")
        add("/star/search_gallery_video", RouteType.ACTIVITY, a + "GallerySearchActivity")
        add("/star/gallery/categories/gif", RouteType.ACTIVITY, a + "GalleryGifActivity")
        add("/star/gallery/categories", RouteType.ACTIVITY, a + "GalleryCategoriesActivity")
        add("/star/gallery_categories_image_list", RouteType.FRAGMENT, "unnamed.GalleryImageListFragment")
        add("/star/gallery_categories_video_list", RouteType.FRAGMENT, "unnamed.GalleryCategoriesVideoListFragment")
        add("/star/gallery_image_list", RouteType.FRAGMENT, "unnamed.GalleryImageListFragment2")
        add("/star/gallery_video_list", RouteType.FRAGMENT, "unnamed.GalleryVideoListFragment")
    }
}
