/*
 * Drives the app's launch under Robolectric. Each test grants the two storage permissions, builds
 * SplashActivity through its whole lifecycle, and then checks three things: the privacy-consent
 * popup, the consent flag stored in MMKV, and which screen comes next. The tests read and write
 * the consent flag under the same key the app uses, so a test that sets it to true before launch
 * gets no popup. The popup is found by walking the window's view tree, not through any handle on
 * the activity.
 */
package com.rensanix.ringme.start

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.MainActivity
import com.rensanix.ringme.ui.activity.SplashActivity
import com.rensanix.ringme.ui.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MmkvHelper
import unnamed.StarFragment

/** The app's start: Application, then SplashActivity with its privacy consent. */
class StartTest : AppTest() {

    private fun consent(activity: Activity): ConfirmPopupView? = find(activity.window.decorView)

    /**
     * Depth-first search: returns the first ConfirmPopupView it meets, visiting a group's children
     * in index order. Returns null when no such view is attached under the given view.
     */
    private fun find(view: View): ConfirmPopupView? = when (view) {
        is ConfirmPopupView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun agreed() = MmkvHelper.getInstance().mmkv.getBoolean("key_app_privacy_dialog_flag", false)

    private fun start(): SplashActivity {
        // These are granted before the activity is built because setup() runs create, start and
        // resume at once. Any permission check during startup therefore already sees them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    @Test
    fun firstStartAsksForConsentAndAgreeingStoresIt() {
        val splash = start()
        val popup = consent(splash)!!
        assertTrue(popup.isShow)
        assertEquals("同意", popup.tv_confirm.text.toString())
        assertTrue(popup.tv_content.text.contains("《隐私政策》"))

        popup.tv_confirm.performClick()
        assertTrue(agreed())
        // Lets 3000 ms of scheduled work run, so the splash's delayed hand-off has happened before
        // the finish check and the look for the next activity.
        idleFor(3000)
        assertTrue(splash.isFinishing)
        // logged out, the login screen is next
        val login = nextActivity<LoginActivity>(splash)
        assertTrue(login.viewDataBinding.btnLogin.isShown)
    }

    @Test
    fun decliningClosesTheApp() {
        val splash = start()
        consent(splash)!!.tv_cancel.performClick()
        assertTrue(splash.isFinishing)
        assertFalse(agreed())
    }

    @Test
    fun secondStartSkipsTheConsent() {
        // With the flag already true before launch, the splash never attaches the popup, so the
        // search below finds nothing.
        MmkvHelper.getInstance().mmkv.encode("key_app_privacy_dialog_flag", true)
        val splash = start()
        assertNull(consent(splash))
        idleFor(3000)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun loggedInTheStartOpensTheMainScreenOnTheStarHome() {
        MmkvHelper.getInstance().mmkv.encode("key_app_privacy_dialog_flag", true)
        com.rensanix.ringme.loginAs("13800138000")
        val splash = start()
        idleFor(3000)
        val main = nextActivity<MainActivity>(splash)
        val star = main.supportFragmentManager.fragments.filterIsInstance<StarFragment>().single()
        // The idol info arrives later through the fragment's view model, so its name is read only
        // once the value is non-null.
        waitUntil { star.viewModel.idolInfo.value != null }
        assertEquals("林夏", star.viewModel.idolInfo.value!!.name)
    }
}
