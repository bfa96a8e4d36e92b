/*
 * Checks the Mine tab of the main screen for a logged-in user: the profile and count rows,
 * clearing the image cache through a confirm popup, and logging out. Each test opens main on the
 * fourth tab with openMine. Popups are located with confirmPopup, which searches the activity
 * window's views.
 */
package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import com.rensanix.ringme.ui.activity.login.LoginActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class MineTest : AppTest() {

    @Test
    fun mineShowsNamePickedIdolsAndCounts() {
        loginAs("13800138000")
        val main = openMine()
        val nickname = main.findViewById<TextView>(R.id.tv_nickname)
        // The nickname is filled after the tab shows, so the wait comes first. The two count rows
        // are then read without waiting.
        waitUntil { nickname.text.isNotEmpty() }
        assertEquals("铃语小助手", nickname.text)
        assertEquals("2位明星", main.findViewById<TextView>(R.id.tv_mine_pick_num).text)
        assertEquals("收藏 2", main.findViewById<TextView>(R.id.tv_my_collection).text)
    }

    @Test
    fun clearCacheEmptiesItAfterConfirming() {
        loginAs("13800138000")
        // 2 KB of pictures in Glide's disk cache, which the row shows the first time the tab shows
        File(RuntimeEnvironment.getApplication().cacheDir, "image_manager_disk_cache").apply { mkdirs() }.resolve("0.0").writeBytes(ByteArray(2048))
        val main = openMine()
        // 2048 bytes divided by 1024 gives 2, shown with three decimals as 2.000KB.
        assertEquals("2.000KB", main.findViewById<TextView>(R.id.tv_clean_cache_num).text)
        main.findViewById<View>(R.id.layout_clean_cache).performClick()
        confirmPopup(main)!!.tv_confirm.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已清空缓存", ShadowToast.getTextOfLatestToast())
        // After clearing, the row uses another unit: an empty cache reads 0.0MB, not 0.000KB.
        assertEquals("0.0MB", main.findViewById<TextView>(R.id.tv_clean_cache_num).text)
    }

    @Test
    fun logoutClearsTheSavedLoginAndOpensLogin() {
        loginAs("13800138000")
        val main = openMine()
        main.findViewById<View>(R.id.layout_logout).performClick()
        // These checks run with no wait after the click, so clearing the login and starting
        // LoginActivity both happen within the confirm click.
        confirmPopup(main)!!.tv_confirm.performClick()
        assertFalse(ARouter.getInstance().navigation(ILoginService::class.java).isLoggedIn())
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }
}
