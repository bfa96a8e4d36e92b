/*
 * Opens the settings screen by its route for a logged-in user. It checks that confirming logout in
 * the popup clears the saved login and closes the screen.
 */
package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import com.rensanix.ringme.open
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.mine.SettingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The settings screen, which only its route reaches (the Mine tab has its rows). */
class OrphanScreensTest : AppTest() {

    @Test
    fun settingsLogOut() {
        loginAs("13800138000")
        val settings = open<SettingActivity>("/mine/setting")
        settings.viewDataBinding.tvLogout.performClick()
        // The !! fails the test at once if tapping logout attached no confirm popup to the
        // settings window.
        confirmPopup(settings)!!.tv_confirm.performClick()
        assertFalse(ARouter.getInstance().navigation(ILoginService::class.java).isLoggedIn())
        assertTrue(settings.isFinishing)
    }
}
