/*
 * Exercises ApiClient through UserModel: code login, the token and user-id headers that later
 * calls need, how a failure envelope reaches the caller, and a file upload through UploadManager
 * that is read back from the backend. Suspend calls run through call, which keeps the main looper
 * running until they finish.
 */
package com.rensanix.ringme.net

import com.evlarix.common.bean.UserBean
import com.rensanix.ringme.AppTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertArrayEquals
import org.robolectric.Robolectric
import unnamed.ApiClient
import unnamed.MediaItem
import unnamed.Result
import unnamed.UploadManager
import unnamed.UserModel
import java.io.File
import java.net.URL

/** The one network client against the backend stand-in, through the app's own models. */
class ApiClientTest : AppTest() {

    /**
     * Starts block on Dispatchers.Main and polls with waitUntil, so the main looper keeps running
     * until the Deferred completes. getCompleted then returns its value or rethrows its failure.
     */
    private fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.Main).async { block() }
        waitUntil { job.isCompleted }
        return job.getCompleted()
    }

    @Test
    fun loginTokenIsNeededByLaterCalls() {
        val model = UserModel()
        val phone = "13911110001"
        assertTrue(call { model.sendValidCode(phone, 101) } is Result.Success)
        // The code sent by sendValidCode is read back from backend.lastSmsCode.
        val login = call { model.loginByPhoneCode(phone, backend.lastSmsCode(phone)) }
        val user = (login as Result.Success<UserBean>).data
        assertTrue(user.token.isNotEmpty())

        // With the token and user-id headers set, getUserInfo succeeds. clearSession drops them,
        // and the same call then fails with code 1001 and an empty message.
        ApiClient.instance.setHeader("X-Token", user.token)
        ApiClient.instance.setHeader("User-Id", user.userId.toString())
        assertTrue(call { model.getUserInfo() } is Result.Success)

        ApiClient.instance.clearSession()
        assertEquals(Result.Failure(1001, ""), call { model.getUserInfo() })
    }

    @Test
    fun failureEnvelopeReachesTheCallerWithItsMessage() {
        // A wrong password fails with code 2002 and a non-empty message.
        val failure = call { UserModel().loginByPhonePwd("13800138000", "wrong-pass1") } as Result.Failure
        assertEquals(2002, failure.code)
        assertTrue(failure.message.isNotEmpty())
    }

    @Test
    fun ossUploadThroughTheSdkStoresTheBytesAndServesThemBack() {
        val model = UserModel()
        val user = (call { model.loginByPhonePwd("13800138001", "ringme123") } as Result.Success<UserBean>).data
        ApiClient.instance.setHeader("X-Token", user.token)
        ApiClient.instance.setHeader("User-Id", user.userId.toString())
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        var uploaded: String? = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Either callback sets uploaded, so the wait ends on failure as well as on success.
        UploadManager(activity, object : UploadManager.UploadCallback {
            override fun onUploadSuccess(url: String, hash: String) { uploaded = url }
            override fun onUploadFailed() { uploaded = "failed" }
        }).addMedia(listOf(MediaItem(0, file.path, "image/jpeg")))
        waitUntil { uploaded != null }

        // The object key is the URL with the backend base URL removed. Both the stored bytes and
        // the bytes fetched from the URL must match the file.
        val key = uploaded!!.substringAfter(backend.baseUrl())
        assertArrayEquals(file.readBytes(), backend.`object`(key))
        assertArrayEquals(file.readBytes(), URL(uploaded).readBytes())
    }
}
