/*
 * Backs the phone login, code login, registration, password reset, phone binding, password setting
 * and WeChat login screens, with loginMode choosing which request a click sends and which field
 * checks enable submit. Form input lives in three MutableLiveData fields and is read, with null
 * treated as empty, inside viewModelScope coroutines that call UserModel. A successful login
 * stores the token and user id as ApiClient headers and the user on ILoginService, then
 * checkHasPickIdol decides between the idol picker and the main page. Failures only show the
 * server message as a toast, and click handlers disable their button for 1.5 seconds or until the
 * countdown ends.
 */
package unnamed

import android.text.SpannableString
import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.bean.UserBean
import com.evlarix.common.services.ILoginService
import com.rensanix.ringme.R
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserLoginViewModel : BaseViewModel<BaseView, UserModel>() {
    /**
     * Values 1 to 6 select a flow; any other value makes isSubmitEnabled false and the click
     * handlers send no request.
     */
    @JvmField
    var loginMode = 0
    /**
     * True from a code request until the countdown ends; while set, isPhoneValid returns false
     * even for an 11-character number.
     */
    var codeSending = false
    /**
     * Set only by sendValidCode on failure; the countdown reads it once per second to stop early,
     * then clears it.
     */
    var codeSent = false
    // WeChatShareManager holds its listeners weakly; this keeps the one waiting for WeChat's answer.
    private var wxAuthListener: AuthListener? = null

    /**
     * Replaces model with a fresh UserModel, which every request method except checkHasPickIdol
     * calls.
     */
    fun initLoginMode(mode: Int = 0) {
        model = UserModel()
        loginMode = mode
    }

    /**
     * Modes 2 and 4 map to no code type, so they send nothing but still run the countdown and
     * disable the button.
     */
    fun clickValidCode(view: View) {
        codeSending = true
        view.setEnabled(false)
        // the code type sent depends on the current mode
        when (loginMode) {
            1 -> sendValidCode(101)
            3 -> sendValidCode(102)
            5 -> sendValidCode(103)
            6 -> sendValidCode(100)
        }
        // Counting from 59, each tick shows "59s后重发", then 58 and so on, waiting one second; at i
        // == 0 the label and button are restored, so the wait is about 59 seconds. codeSent is
        // checked before each wait, so a failed send ends it within a second.
        viewModelScope.launch {
            for (i in 59 downTo 0) {
                if (codeSent) {
                    codeButtonText.value = "获取验证码"
                    view.setEnabled(true)
                    codeSending = false
                    codeSent = false
                    break
                }
                if (i == 0) {
                    codeButtonText.value = "获取验证码"
                    view.setEnabled(true)
                    codeSending = false
                } else {
                    codeButtonText.value = "${i}s后重发"
                    delay(1000)
                }
            }
        }
    }

    /**
     * The button is re-enabled after 1.5 s whether or not WeChat answers; on an answer the
     * listener passes the code to loginByWx.
     */
    fun clickWxLogin(view: View) {
        view.setEnabled(false)
        wxAuthListener = object : AuthListener {

            override fun onAuthSuccess(code: String) {
                loginByWx(code)
                view.setEnabled(true)
            }
        }
        WeChatShareManager.getInstance().addListener(wxAuthListener)
        WeChatShareManager.getInstance().login()
        viewModelScope.launch {
            delay(1500)
            view.setEnabled(true)
        }
    }

    /**
     * Checks only the length, not that every character is a digit.
     */
    fun isPhoneValid(phoneNum: String): Boolean {
        return phoneNum.length == 11 && !codeSending
    }

    /**
     * isPasswordValid reads passWord rather than pwd, so pwd matters only in mode 2, where any
     * non-empty text passes; clickBindPhone then applies the full password rule.
     */
    fun isSubmitEnabled(phoneNum: String, code: String, pwd: String): Boolean {
        return when (loginMode) {
            // bind phone
            1 -> phoneNum.length == 11 && code.length > 0 && isPasswordValid()
            // set password
            2 -> pwd.length > 0

            // login by code
            3 -> phoneNum.length == 11 && code.length > 0
            // login by password
            4 -> phoneNum.length == 11 && isPasswordValid()

            // register / reset password
            5 -> phoneNum.length == 11 && code.length > 0 && isPasswordValid()
            6 -> phoneNum.length == 11 && code.length > 0 && isPasswordValid()
            else -> false
        }
    }

    /**
     * If the returned user has no login password, the improve-info page opens with 2 instead of
     * the idol check.
     */
    fun loginByPhoneCode() {
        viewModelScope.launch {
            val phoneNum = phoneNum.value ?: ""
            val code = validateCode.value ?: ""
            when (val response = model.loginByPhoneCode(phoneNum, code)) {
                is Result.Success -> {
                    val user = response.data
                    saveLoginSession(user)
                    if (user.isSetLoginPwd()) {
                        checkHasPickIdol()
                    } else {
                        NavigationRoutes.openImproveInfo(2)
                    }
                }
                is Result.Failure -> {
                    ToastUtils.show(response.message)
                }
            }
        }
    }

    fun loginByPhonePwd() {
        viewModelScope.launch {
            val phoneNum = phoneNum.value ?: ""
            val pwd = passWord.value ?: ""
            when (val response = model.loginByPhonePwd(phoneNum, pwd)) {
                is Result.Success -> {
                    val user = response.data
                    saveLoginSession(user)
                    checkHasPickIdol()
                }
                is Result.Failure -> {
                    ToastUtils.show(response.message)
                }
            }
        }
    }

    /**
     * The code comes from the WeChat auth callback; a user with no bound phone is sent to the
     * improve-info page with 1.
     */
    fun loginByWx(code: String) {
        viewModelScope.launch {
            when (val response = model.loginByWx(code)) {
                is Result.Success -> {
                    val user = response.data
                    saveLoginSession(user)
                    if (user.isBindPhone()) {
                        checkHasPickIdol()
                    } else {
                        NavigationRoutes.openImproveInfo(1)
                    }
                }
                is Result.Failure -> {
                    ToastUtils.show(response.message)
                }
            }
        }
    }

    /**
     * ARouter resolves the ILoginService provider by interface, and the user is stored there for
     * other modules to read.
     */
    private fun saveUserToService(user: UserBean) {
        val userService = ARouter.getInstance().navigation(ILoginService::class.java)
        userService.user = user
    }

    fun registerByPhone() {
        viewModelScope.launch {
            val phoneNum = phoneNum.value ?: ""
            val code = validateCode.value ?: ""
            val pwd = passWord.value ?: ""
            when (val response = model.registerByPhone(phoneNum, code, pwd)) {
                is Result.Success -> {
                    val user = response.data
                    saveLoginSession(user)

                    checkHasPickIdol()
                }
                is Result.Failure -> {
                    ToastUtils.show(response.message)
                }
            }
        }
    }

    /**
     * No session is saved here; after the toast, finishEvent closes the screen so the user can log
     * in again.
     */
    fun resetPassWord() {
        viewModelScope.launch {
            val phoneNum = phoneNum.value ?: ""
            val code = validateCode.value ?: ""
            val pwd = passWord.value ?: ""
            when (val response = model.resetPassWord(phoneNum, code, pwd)) {
                is Result.Success -> {
                    response.data
                    ToastUtils.show("重置成功，请登录")
                    finishEvent().call()
                }
                is Result.Failure -> {
                    ToastUtils.show(response.message)
                }
            }
        }
    }


    /**
     * Headers are set before routing, so later ApiClient calls, including the idol list request in
     * checkHasPickIdol, carry this user's token and id.
     */
    private fun saveLoginSession(user: UserBean) {
        ApiClient.instance.setHeader("X-Token", user.token)
        ApiClient.instance.setHeader("User-Id", user.userId.toString())
        saveUserToService(user)
    }

    /**
     * type is 100 to 103, chosen by clickValidCode from loginMode. Success changes nothing, so the
     * countdown keeps running.
     */
    fun sendValidCode(type: Int) {
        viewModelScope.launch {
            val phoneNum = phoneNum.value ?: ""
            when (val response = model.sendValidCode(phoneNum, type)) {
                is Result.Success -> {
                    response.data
                }
                is Result.Failure -> {
                    codeSent = true
                    ToastUtils.show(response.message)
                }
            }
        }
    }

    /**
     * Unlike initLoginMode, keeps the current model.
     */
    fun setLoginMode(mode: Int) {
        this.loginMode = mode
    }

    /**
     * Opens the main page first, then finishes this screen.
     */
    fun resetLoginState() {
        NavigationRoutes.openMain()
        finishEvent().call()
    }

    /**
     * On success the stored user's passwordSetStatus is set to 1 and written back to the service
     * before routing.
     */
    fun supplyPassWord() {
        viewModelScope.launch {
            val pwd = passWord.value ?: ""
            when (val response = model.supplyPassWord(pwd)) {
                is Result.Success -> {
                    response.data
                    val userService = ARouter.getInstance().navigation(ILoginService::class.java)
                    val user = userService.user
                    user.passwordSetStatus = 1
                    saveUserToService(user)
                    checkHasPickIdol()
                }
                is Result.Failure -> {
                    ToastUtils.show(response.message)
                }
            }
        }
    }

    /**
     * Marks both the password and the phone as set on the stored user, since this request sends
     * both.
     */
    fun bindPhone() {
        viewModelScope.launch {
            val phoneNum = phoneNum.value ?: ""
            val code = validateCode.value ?: ""
            val pwd = passWord.value ?: ""
            when (val response = model.bindPhone(phoneNum, code, pwd)) {
                is Result.Success -> {
                    response.data
                    val userService = ARouter.getInstance().navigation(ILoginService::class.java)
                    val user = userService.user
                    user.passwordSetStatus = 1
                    user.phoneBindStatus = 1
                    saveUserToService(user)


                    checkHasPickIdol()
                }
                is Result.Failure -> {
                    ToastUtils.show(response.message)
                }
            }
        }
    }

    /**
     * Holds the form input; each request reads it with ?: "", so a null value is sent as an empty
     * string.
     */
    val phoneNum = MutableLiveData<String>("")

    val validateCode = MutableLiveData<String>("")

    val passWord = MutableLiveData<String>("")

    /**
     * Shows the countdown text while a code request is pending.
     */
    val codeButtonText = MutableLiveData<String>("获取验证码")

    /**
     * Created on first use, which is the first checkHasPickIdol call.
     */
    private val idolModel: IdolModel by lazy {
        IdolModel()
    }

    /**
     * A null or empty list opens the idol picker; a non-empty list or a failed request goes to the
     * main page, so a failure never blocks entry.
     */
    fun checkHasPickIdol() {
        viewModelScope.launch {
            when (val response = idolModel.getUserPickIdolList()) {
                is Result.Success -> {
                    val data = response.data.getList()
                    if (data.isNullOrEmpty()) {
                        NavigationRoutes.openPickIdolLogin()
                    } else {
                        resetLoginState()
                    }
                }
                is Result.Failure -> {
                    resetLoginState()
                }

            }
        }
    }

    /**
     * matches() needs the whole string to fit: "abc123" passes, "abc12" is too short and "abc_123"
     * has a disallowed character.
     */
    fun isPasswordValid(showToast: Boolean = false): Boolean {
        val pattern = Pattern.compile("[0-9A-Za-z]{6,20}")
        if (!pattern.matcher(passWord.value ?: "").matches()) {
            if (showToast) {

                ToastUtils.show("密码格式有误，应为6-20个英文或数字")
            }

            return false
        }
        return true
    }

    /**
     * The password check comes before disabling, so bad input shows a toast and leaves the button
     * enabled.
     */
    fun clickBindPhone(view: View) {
        if (!isPasswordValid(true)) return
        view.setEnabled(false)
        if (loginMode == 1) {
            bindPhone()
        } else if (loginMode == 2) {
            supplyPassWord()
        }
        viewModelScope.launch {
            delay(1500)
            view.setEnabled(true)
        }

    }

    /**
     * No password format check here, so mode 4 relies on isSubmitEnabled having applied it.
     */
    fun clickLoginByCodeOrPwd(view: View) {
        view.setEnabled(false)
        if (loginMode == 3) {
            loginByPhoneCode()
        } else if (loginMode == 4) {
            loginByPhonePwd()
        }
        viewModelScope.launch {
            delay(1500)
            view.setEnabled(true)
        }
    }

    /**
     * Mode 5 registers and mode 6 resets; other modes send nothing but still disable the button
     * for 1.5 s.
     */
    fun clickRegisterOrResetPwd(view: View) {
        if (!isPasswordValid(true)) return
        view.setEnabled(false)
        if (loginMode == 5) {
            registerByPhone()
        } else if (loginMode == 6) {
            resetPassWord()
        }
        viewModelScope.launch {
            delay(1500)
            view.setEnabled(true)
        }
    }


    /**
     * Built once, on first access, for the lifetime of this ViewModel.
     */
    val agreementText: SpannableString by lazy {
        // If buildHighlightText returns null, the plain text is used with no links. Each bracketed
        // title maps to the URL of page 5 or page 6.
        AppUpdateHelper.buildHighlightText(
            R.color.ff875def,
            "登录即代表您同意《用户协议》和《隐私政策》", ArrayMap<String, String>().apply {
                put("《隐私政策》", AppVersionHolder.getHelpPage(5).link)
                put("《用户协议》", AppVersionHolder.getHelpPage(6).link)
            }
        ) ?: SpannableString("登录即代表您同意《用户协议》和《隐私政策》")
    }
}
