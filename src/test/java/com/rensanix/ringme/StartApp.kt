/*
 * Walks a first-time user through the app's start under Robolectric and prints each screen's
 * visible texts. walkThrough builds SplashActivity, prints it, taps the confirm button of its
 * consent popup if one is shown, lets three seconds of main-looper time pass, then builds whatever
 * activity the splash started and prints that. main runs this class through JUnit and exits with
 * its outcome.
 */
package com.rensanix.ringme

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.rensanix.ringme.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * The start command (README): the backend stand-in, then the app in Robolectric — RingMeApplication,
 * then SplashActivity — printing what each screen shows as a first-time user goes through it.
 */
class StartApp : AppTest() {

    /**
     * Hidden views and their children are skipped, and blank texts are dropped, so only what a
     * user would see is printed.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    /**
     * Depth-first search returning the first view of the given type, or null.
     */
    private fun <T> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun walkThrough() {
        println("backend stand-in: ${backend.baseUrl()}")
        // Granted up front, so storage permission checks pass during the walk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        println("-- tapping 同意")
        // The tap happens only if a ConfirmPopupView is in the splash's view tree.
        find(splash.window.decorView, ConfirmPopupView::class.java)?.tv_confirm?.performClick()
        // Runs the posts that the confirm tap or the splash delay queued within 3000 ms.
        idleFor(3000)
        // With no next screen the walk prints a note and ends without failing.
        val next = shadowOf(splash).nextStartedActivity ?: return println("(no next screen)")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        show(screen)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Exit code 0 when every test passed, otherwise 1 after printing each failure's trace.
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
