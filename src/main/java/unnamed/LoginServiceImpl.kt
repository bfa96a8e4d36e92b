package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.common.bean.UserBean
import com.evlarix.common.services.ILoginService
import com.google.gson.Gson

/**
 * The saved login: the signed-in user, kept in the app's key-value store. ARouter creates it once, at
 * the first lookup; that puts the saved session's headers back on the API client after a restart.
 */
@Route(path = "/service/login")
class LoginServiceImpl : ILoginService {

    override fun init(context: Context?) {
        val user = getUser() ?: return
        // Headers are restored only when a saved user exists; a start with no saved user sends
        // neither header.
        ApiClient.instance.setHeader("X-Token", user.token)
        ApiClient.instance.setHeader("User-Id", user.userId.toString())
    }

    /**
     * A saved user with a null or empty token counts as logged out.
     */
    override fun isLoggedIn(): Boolean = !getToken().isNullOrEmpty()

    override fun setUser(user: UserBean) {
        // Only saves the user; the headers are set in init here and cleared in logout.
        MmkvHelper.getInstance().mmkv.encode(KEY_USER, Gson().toJson(user))
    }

    override fun getUser(): UserBean? {
        // Each call reads and parses the stored JSON again; malformed JSON makes Gson throw
        // JsonSyntaxException.
        val json = MmkvHelper.getInstance().mmkv.decodeString(KEY_USER, null) ?: return null
        return Gson().fromJson(json, UserBean::class.java)
    }

    override fun getToken(): String? = getUser()?.token

    override fun logout() {
        // Removing the saved user makes isLoggedIn false from now on; clearSession then drops the
        // client's session.
        MmkvHelper.getInstance().mmkv.removeValueForKey(KEY_USER)
        ApiClient.instance.clearSession()
    }

    companion object {
        private const val KEY_USER = "key_login_user"
    }
}
