package com.rensanix.ringme.net

import com.evlarix.common.bean.UserBean
import com.rensanix.ringme.AppTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ApiClient
import unnamed.Result
import unnamed.UserModel

/** The one network client against the backend stand-in, through the app's own models. */
class ApiClientTest : AppTest() {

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
        val login = call { model.loginByPhoneCode(phone, backend.lastSmsCode(phone)) }
        val user = (login as Result.Success<UserBean>).data
        assertTrue(user.token.isNotEmpty())

        ApiClient.instance.setHeader("X-Token", user.token)
        ApiClient.instance.setHeader("User-Id", user.userId.toString())
        assertTrue(call { model.getUserInfo() } is Result.Success)

        ApiClient.instance.clearSession()
        assertEquals(Result.Failure(1001, ""), call { model.getUserInfo() })
    }

    @Test
    fun failureEnvelopeReachesTheCallerWithItsMessage() {
        val failure = call { UserModel().loginByPhonePwd("13800138000", "wrong-pass1") } as Result.Failure
        assertEquals(2002, failure.code)
        assertTrue(failure.message.isNotEmpty())
    }
}
