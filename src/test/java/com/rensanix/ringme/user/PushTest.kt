/*
 * Feeds a push message to MipushActivity and checks that the url in its JSON extra opens in
 * WebActivity. The class-level config instruments the push SDK's packages and installs a shadow
 * for UmengNotifyClickActivity.
 */
package com.rensanix.ringme.user

import android.content.Intent
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.WebActivity
import com.rensanix.third.activity.MipushActivity
import com.umeng.message.UmengNotifyClickActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The push SDK is instrumented (its bytecode has no stack maps) and its click tracking (Umeng common SDK, not served) skipped. */
@Config(instrumentedPackages = ["com.umeng", "com.taobao"], shadows = [PushTest.NoClickTracking::class])
class PushTest : AppTest() {

    @Implements(UmengNotifyClickActivity::class)
    class NoClickTracking : org.robolectric.shadows.ShadowActivity() {
        @Implementation
        fun onMessage(intent: Intent) = Unit
    }

    @Test
    fun pushTapOpensItsUrlInTheWebScreen() {
        val push = Robolectric.buildActivity(MipushActivity::class.java).setup().get()
        // The body is JSON whose extra.url names the page to open. The same url must come out as
        // the web view's url.
        push.onMessage(Intent().putExtra("body", """{"extra":{"url":"https://cdn.example/pages/news.html"}}"""))
        assertEquals("https://cdn.example/pages/news.html", nextActivity<WebActivity>(push).viewDataBinding.webView.url)
    }
}
