package com.rensanix.ringme

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stub.backend.BackendStub
import unnamed.ApiClient
import com.evlarix.common.bean.UserBean
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Base of the app's tests: Robolectric runs the real RingMeApplication (from the manifest), and the
 * backend stand-in runs in this JVM, once for all tests, with the app's API setting pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startBackend() {
        // Reading the lazy starts the backend on first use only; later tests reuse the same one.
        backend
        // With RINGME_LOG set, Android log output goes to stdout; otherwise it is dropped.
        ShadowLog.stream = if (System.getenv("RINGME_LOG") != null) System.out else null
        // ARouter keeps the Application it was initialised with in a static; each test has a new one.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    @After
    fun resetRouter() {
        // ARouter keeps its tables and its Application in statics, which outlive this test's Application. destroy()
        // clears them (in debug mode only), so that the next test's Application registers and inits ARouter again.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        // openDebug above turned debug mode on for destroy(); this turns it off again for the next
        // test.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable")
            .apply { isAccessible = true }.setBoolean(null, false)
    }

    /** Runs the main looper until [done] holds, letting background calls to the stand-in finish. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // Checked before each turn, so the call fails with "timed out" only while done() is
            // still false.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // Real time passes so that background threads, such as HTTP calls, can finish.
            Thread.sleep(10)
        }
    }

    /** Lets [ms] of main-looper time pass (delayed posts, countdowns). */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** The screen the app started last through its router (application context), created and shown. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> started(): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The start may come only after a background call returns, so this waits for it.
        waitUntil { app.peekNextStartedActivity() != null }
        // Taking the intent removes it, so a second started() waits for a new start.
        val intent = app.nextStartedActivity
        // The class comes from the intent; a wrong T fails with ClassCastException in the caller.
        return org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** The activity the app started last from [from], created and shown. */
    inline fun <reified T : Activity> nextActivity(from: Activity): T {
        // Removes the intent it returns; fails if nothing was started from this activity.
        val intent = shadowOf(from).nextStartedActivity ?: error("no activity started")
        // Fails if a different screen was started than the one asked for.
        check(intent.component?.className == T::class.java.name) { "started ${intent.component}" }
        return org.robolectric.Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    companion object {
        val backend: BackendStub by lazy {
            // Port 0 takes any free port; the resulting base URL is published as the
            // ringme.api.baseUrl system property.
            BackendStub.start(0).also { System.setProperty("ringme.api.baseUrl", it.baseUrl()) }
        }
    }
}

/** Keeps [user] signed in as the app does after a login: the saved user and the request headers. */
fun keepLogin(user: UserBean) {
    ARouter.getInstance().navigation(ILoginService::class.java).setUser(user)
    // Set on the shared client, so every later request carries the token and the user id.
    ApiClient.instance.setHeader("X-Token", user.token)
    ApiClient.instance.setHeader("User-Id", user.userId.toString())
}

/** A small picture file of one [color], as the album picker hands it over. */
fun picture(name: String, color: Int = name.hashCode()): Photo {
    val f = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
    // An 8x8 PNG filled with one colour; by default the colour comes from the name's hash, so each
    // name gets its own.
    f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Photo(name, null, f.path, 0, 8, 8, f.length(), 0, "image/png")
}

/** The texts a view tree shows. */
fun texts(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

/** Clicks the first view under [root] that shows [text]. */
fun tap(root: View, text: String) {
    // Depth-first, first exact match of the whole text.
    fun find(x: View): View? = if (x is TextView && x.text.toString() == text) x
    else (x as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    // Throws NullPointerException when no view shows the text.
    find(root)!!.performClick()
}

/** Signs in as a seeded user of the stand-in (password ringme123) and keeps the session as the app does. */
fun signIn(phone: String = "13800138000") {
    // Fails at once if the login is refused or its reply has no data.
    val user = ApiClient.instance.userApi.loginByPhonePwd(phone, "ringme123").execute().body()!!.data!!
    keepLogin(user)
}

/** Signs in as a seeded user of the stand-in by SMS code (other tests change passwords) and keeps the session as the app does. */
fun loginAs(phone: String = "13800138000") {
    // The code must be requested first; the backend keeps it, and lastSmsCode reads it back.
    ApiClient.instance.userApi.sendValidCode(phone, 102).execute()
    val user = ApiClient.instance.userApi.loginByPhoneCode(phone, AppTest.backend.lastSmsCode(phone)).execute().body()!!.data!!
    keepLogin(user)
}

/** Opens the activity route [path] with [extras], as the app's navigation does, and returns the screen it started. */
fun <T : Activity> AppTest.open(path: String, vararg extras: Pair<String, Any>): T {
    val card = ARouter.getInstance().build(path)
    extras.forEach { (k, v) ->
        when (v) { is Int -> card.withInt(k, v); is Long -> card.withLong(k, v); is Boolean -> card.withBoolean(k, v); else -> card.withString(k, v.toString()) }
    }
    // ARouter keeps the context of the first test's Application; the current one is handed over
    card.navigation(RuntimeEnvironment.getApplication())
    return started()
}

/** Shows the fragment route [path] with [extras] in a screen, as the main screen shows its tabs. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> show(path: String, vararg extras: Pair<String, Int>): F {
    val card = ARouter.getInstance().build(path)
    extras.forEach { (k, v) -> card.withInt(k, v) }
    // For a fragment route, navigation() returns a new instance; the cast to F is unchecked.
    val fragment = card.navigation() as F
    val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // commitNow, so the fragment's view exists when this returns.
    screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}
