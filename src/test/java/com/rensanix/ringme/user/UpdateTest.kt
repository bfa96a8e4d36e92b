/*
 * Tests the update prompt. With a newer version published, start-up from SplashActivity reaches
 * MainActivity, which shows a confirm popup; cancelling it stores the declined version code, and a
 * later, higher version is offered again. Before starting, the test sets the privacy flag and
 * grants storage permissions. The finally block publishes version 1 again and reloads the config,
 * so the tests that follow see version 1 whatever the outcome.
 */
package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import android.Manifest
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.MainActivity
import com.rensanix.ringme.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppUpdateHelper
import unnamed.AppVersionHolder
import unnamed.MmkvHelper

class UpdateTest : AppTest() {

    @Test
    fun newerVersionShowsTheUpdateDialogAndDecliningIsRemembered() {
        loginAs("13800138000")
        // The privacy flag is stored before the splash starts, so the splash reads it as already
        // set.
        MmkvHelper.getInstance().mmkv.encode("key_app_privacy_dialog_flag", true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        backend.publishAppVersion(2)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The splash waits until AppVersionHolder has loaded version 2, then three idle
            // seconds let it hand over to MainActivity, which nextActivity returns.
            waitUntil { AppVersionHolder.appUpdate.currentVersionCode == 2 }
            idleFor(3000)
            val popup = confirmPopup(nextActivity<MainActivity>(splash))!!
            assertEquals("升级提示", popup.tv_title.text.toString())
            popup.tv_cancel.performClick()
            // Declining stores 2 under key_cancel_update_app_code, and shouldCheckUpdate then
            // returns false for that same version.
            assertEquals(2, MmkvHelper.getInstance().mmkv.getInt("key_cancel_update_app_code", 0))
            assertFalse(AppUpdateHelper.shouldCheckUpdate())
            // a version above the declined one is offered again
            backend.publishAppVersion(3)
            // loadConfig is called again so version 3 reaches AppVersionHolder; the splash is not
            // rerun, and a fresh MainActivity must show the popup for the higher version.
            AppVersionHolder.loadConfig()
            waitUntil { AppVersionHolder.appUpdate.currentVersionCode == 3 }
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleFor(3000)
            assertEquals("升级提示", confirmPopup(main)!!.tv_title.text.toString())
        } finally {
            backend.publishAppVersion(1)
            AppVersionHolder.loadConfig()
            waitUntil { AppVersionHolder.appUpdate.currentVersionCode == 1 }
        }
    }
}
