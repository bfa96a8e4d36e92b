/*
 * Checks the main screen's bottom bar. It should show four tabs in a fixed order, a tapped tab
 * should select the pager page with the same index, and a tab event posted by another screen
 * should switch the page.
 */
package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import com.rensanix.ringme.open
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.MainActivity
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MainTest : AppTest() {

    @Test
    fun mainShowsFourTabsAndSwitchesOnTapAndOnEvent() {
        loginAs("13800138000")
        val main = open<MainActivity>("/main/Main")
        val bar = main.viewDataBinding.bottomView
        assertEquals(listOf("星球", "云剪辑", "消息", "我的"), (0 until bar.childCount).map { (bar.getChildAt(it) as BaseTabItem).title })
        bar.getChildAt(3).performClick()
        assertEquals(3, main.viewDataBinding.viewPage.currentItem)
        // the gallery home's "go home" posts the tab event
        Robolectric.buildActivity(com.rensanix.ringme.ui.activity.gallery.GalleryVideoHomeActivity::class.java).setup().get().viewDataBinding.btnGoHome.performClick()
        assertEquals(1, main.viewDataBinding.viewPage.currentItem)
    }
}
