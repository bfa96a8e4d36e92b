/*
 * Runs the account flows end to end: splash to login, SMS-code login, password login, WeChat
 * login, registration with the first idol pick, password reset, and input checks. Every test
 * starts logged out, because the @Before clears the API client's session. Each newly started
 * screen is taken off Robolectric's started-intent list with startedAs, which also asserts its
 * class. SMS codes are read back from the backend rather than a phone, and login state is read
 * through the ILoginService that ARouter resolves.
 */
package com.rensanix.ringme.user

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.IdolSearchLoginFirstActivity
import com.rensanix.ringme.ui.activity.MainActivity
import com.rensanix.ringme.ui.activity.SplashActivity
import com.rensanix.ringme.ui.activity.login.ImproveInfoActivity
import com.rensanix.ringme.ui.activity.login.LoginActivity
import com.rensanix.ringme.ui.activity.login.MobileLoginActivity
import com.rensanix.ringme.ui.activity.login.RegisterActivity
import com.rensanix.ringme.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.MmkvHelper
import unnamed.Result

/** The account jobs, from the login screen ("/mine/login", where the app's start leads when logged out). */
class LoginFlowTest : AppTest() {

    @Before
    fun loggedOut() {
        ApiClient.instance.clearSession()
    }

    /**
     * Takes the next started intent off the list, so each call consumes one launch. A screen that
     * was started but not taken here stays first in line and would make the next startedAs or
     * nextScreen see the wrong class. Fails at once when nothing was started.
     */
    private inline fun <reified T : Activity> startedAs(): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no activity started")
        assertEquals(T::class.java.name, intent.component?.className)
        // The activity is built from the captured intent so its extras reach onCreate, and setup()
        // drives it to resumed.
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun login(): LoginActivity {
        ARouter.getInstance().build("/mine/login").navigation()
        return startedAs()
    }

    private fun mobileLogin(): MobileLoginActivity {
        login().viewDataBinding.btnLogin.performClick()
        return startedAs()
    }

    /**
     * Idles 20 ms after setting the text so the screen's reaction to the change has run before the
     * next step or assertion.
     */
    private fun type(field: EditText, text: String) {
        field.setText(text)
        idleFor(20)
    }

    /**
     * The click asks the backend to send a code. The wait covers that asynchronous request, and
     * the value returned is the latest code stored for the phone.
     */
    private fun smsCode(phone: String, getCode: View): String {
        getCode.performClick()
        waitUntil { backend.lastSmsCode(phone) != null }
        return backend.lastSmsCode(phone)
    }

    /**
     * Resolved through ARouter on every call rather than kept, so each check reads the login state
     * as it is at that moment.
     */
    private fun saved() = ARouter.getInstance().navigation(ILoginService::class.java)

    /**
     * Logs in through the API directly, outside the UI, to prove which password the server now
     * holds. body()!! fails the test when the call returned no body.
     */
    private fun passwordLogin(phone: String, pwd: String) =
        ApiClient.instance.userApi.loginByPhonePwd(phone, pwd).execute().body()!!.result()

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun wechatAnswers(code: String): WXEntryActivity {
        // WeChat's part: its SendAuth answer, sent through the SDK's own channel to the app's WXEntryActivity.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }
        val app = RuntimeEnvironment.getApplication()
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            // The response is written into the bundle by toBundle, with the token key added next
            // to it.
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        return startedAs()
    }

    /**
     * Consumes the next started intent and gives its class name, or null when nothing was started.
     */
    private fun nextScreen() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun theStartLeadsALoggedOutUserToTheLoginScreen() {
        MmkvHelper.getInstance().mmkv.encode("key_app_privacy_dialog_flag", true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The consent flag set above means no popup, so after this wait the splash has only its
        // navigation to login left to do.
        idleFor(3000)
        val screen = startedAs<LoginActivity>()
        assertEquals("登录即代表您同意《用户协议》和《隐私政策》", screen.viewDataBinding.tvPrivacy.text.toString())
        screen.viewDataBinding.btnLogin.performClick()
        startedAs<MobileLoginActivity>()
    }

    @Test
    fun phoneAndSmsCodeLogsInANewUserWhoThenSetsAPassword() {
        val b = mobileLogin().viewDataBinding
        type(b.etPhone, "13911112001")
        val code = smsCode("13911112001", b.tvGetCode)
        // One second after the code request the label counts down and the button stays disabled
        // while the countdown runs.
        idleFor(1000)
        assertEquals("58s后重发", b.tvGetCode.text.toString())
        assertFalse(b.tvGetCode.isEnabled)
        type(b.etCode, code)
        b.btnSubmit.performClick()
        // A new user has no password yet: the profile screen asks for one only (tag 2).
        waitUntil { saved().isLoggedIn }
        val improve = startedAs<ImproveInfoActivity>().viewDataBinding
        assertEquals(View.GONE, improve.clImproveInfoLayout.visibility)
        type(improve.etPwd, "code1234")
        improve.btnSubmit.performClick()
        waitUntil { saved().user.isSetLoginPwd() }
        assertTrue(passwordLogin("13911112001", "code1234") is Result.Success)
        // the first-login pick opens next (no picks yet); let it open here rather than in the next test
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    }

    @Test
    fun phoneAndPasswordLogsInAUserWithPicksAndOpensMain() {
        val screen = mobileLogin()
        val b = screen.viewDataBinding
        // Switches the same screen from code mode to password mode, which reveals the password
        // field typed into below.
        b.tvAccountPwdLogin.performClick()
        type(b.etPhone, "13800138000")
        type(b.etPwd, "ringme123")
        b.btnSubmit.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(1, saved().user.userId)
        assertEquals(MainActivity::class.java.name, nextScreen())
    }

    @Test
    fun weChatLoginOfANewUserThenBindsAPhone() {
        // Under Robolectric no WeChat app is installed, so the tap only shows a toast. The test
        // then plays WeChat's answer itself.
        login().viewDataBinding.ivWxLogin.performClick()
        idleFor(10)
        assertEquals("您未安装微信", toast())
        // The entry activity has finished as soon as it has handled the response, before the login
        // request completes.
        assertTrue(wechatAnswers("wx-auth-new-user").isFinishing)
        waitUntil { saved().isLoggedIn }
        val b = startedAs<ImproveInfoActivity>().viewDataBinding
        // A WeChat user has no bound phone, so, unlike after an SMS-code login, the full block
        // with phone, code and password is shown.
        assertEquals(View.VISIBLE, b.clImproveInfoLayout.visibility)
        type(b.etPhone, "13911112004")
        type(b.etCode, smsCode("13911112004", b.tvGetCode))
        type(b.etPwd, "bind1234")
        b.btnSubmit.performClick()
        waitUntil { saved().user.isBindPhone() }
        // Binding the phone also stores the password, so passwordSetStatus is already 1 without a
        // separate step.
        assertEquals(1, saved().user.passwordSetStatus)
        assertTrue(passwordLogin("13911112004", "bind1234") is Result.Success)
        // the first-login pick opens next (no picks yet); let it open here rather than in the next test
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    }

    @Test
    fun registerThenPickOneToFiveIdolsThenMain() {
        val mobile = mobileLogin().viewDataBinding
        // Register is reached from the password mode of the mobile screen, so that mode is
        // switched on first.
        mobile.tvAccountPwdLogin.performClick()
        mobile.tvRegister.performClick()
        val b = startedAs<RegisterActivity>().viewDataBinding
        type(b.etPhone, "13911112003")
        type(b.etCode, smsCode("13911112003", b.tvGetCode))
        type(b.etPwd, "abc12345")
        b.tvRegister.performClick()
        // A new user has picked no idol: the first-login pick comes next.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val pick = startedAs<IdolSearchLoginFirstActivity>()
        assertEquals(1, saved().user.passwordSetStatus)
        val grid = pick.viewDataBinding.rvIdols
        // Six idols are expected in the grid, one more than may be picked, so the over-limit case
        // can be provoked below.
        waitUntil { grid.childCount == 6 }
        val confirm = pick.viewDataBinding.btnConfirm
        // Confirming with nothing picked only shows a toast. The 10 ms idle lets it post before it
        // is read.
        confirm.performClick()
        idleFor(10)
        assertEquals("请选择偶像", toast())
        // Picking all six goes over the limit of five, so the next confirm is refused with a toast
        // and the screen stays open.
        for (i in 0 until 6) grid.getChildAt(i).findViewById<View>(R.id.tv_pick).performClick()
        waitUntil { pick.selectedCount.value == 6 }
        confirm.performClick()
        idleFor(10)
        assertEquals("最多选择5位偶像", toast())
        // Tapping the sixth item again unpicks it, bringing the count down to the allowed five.
        grid.getChildAt(5).findViewById<View>(R.id.tv_pick).performClick()
        waitUntil { pick.selectedCount.value == 5 }
        confirm.performClick()
        assertTrue(pick.isFinishing)
        assertEquals(MainActivity::class.java.name, nextScreen())
        // The server is asked directly, bypassing the UI, to confirm that exactly five picks were
        // saved.
        assertEquals(5, ApiClient.instance.idolApi.getUserPickIdolList().execute().body()!!.data!!.getList().size)
    }

    @Test
    fun resetPasswordThenLogInWithTheNewOne() {
        val mobile = mobileLogin().viewDataBinding
        mobile.tvAccountPwdLogin.performClick()
        mobile.tvForgetPwd.performClick()
        // The forgot-password link opens the same RegisterActivity, told apart only by its title.
        val screen = startedAs<RegisterActivity>()
        val b = screen.viewDataBinding
        assertEquals("忘记密码", b.tvTitle.text.toString())
        type(b.etPhone, "13800138002")
        type(b.etCode, smsCode("13800138002", b.tvGetCode))
        type(b.etPwd, "newpass88")
        b.tvRegister.performClick()
        waitUntil { screen.isFinishing }
        assertEquals("重置成功，请登录", toast())
        assertTrue(passwordLogin("13800138002", "newpass88") is Result.Success)
    }

    @Test
    fun phoneRulesAndServerErrors() {
        val b = mobileLogin().viewDataBinding
        // Get-code starts disabled with an empty phone and stays disabled for a seven-digit
        // number. Submit is enabled only once an eleven-digit phone is entered and a code is
        // present.
        assertFalse(b.tvGetCode.isEnabled)
        type(b.etPhone, "1391111")
        type(b.etCode, "123456")
        assertFalse(b.tvGetCode.isEnabled)
        assertFalse(b.btnSubmit.isEnabled)
        type(b.etPhone, "13911112005")
        assertTrue(b.btnSubmit.isEnabled)
        // This code was never sent to the phone, so the server rejects it and the screen shows the
        // code error as a toast.
        b.btnSubmit.performClick()
        waitUntil { toast() == "验证码错误" }
        b.tvAccountPwdLogin.performClick()
        b.tvRegister.performClick()
        val register = startedAs<RegisterActivity>().viewDataBinding
        // Five letters is under the six-character minimum named in the toast, so the screen
        // refuses before any request.
        type(register.etPwd, "short")
        register.tvRegister.performClick()
        idleFor(10)
        assertEquals("密码格式有误，应为6-20个英文或数字", toast())
        // The answer has errCode ERR_OK but an empty code, and the app treats that as a failed
        // authorization.
        wechatAnswers("")
        idleFor(10)
        assertEquals("授权失败，请重试！", toast())
    }
}
