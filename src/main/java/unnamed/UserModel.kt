/*
 * Wraps each user or idol API request in a suspend function that switches to ioDispatcher with
 * withContext, so callers on another dispatcher are suspended rather than blocked while the
 * request runs. Every method follows one path: take the call from ApiClient.instance, await it,
 * then unwrap it with result(), whose value the method returns. The class declares no fields;
 * ioDispatcher comes from BaseModel, and the calls are independent, with no required order.
 */
package unnamed

import kotlinx.coroutines.withContext

class UserModel : BaseModel() {

    /**
     * All three arguments are forwarded unchanged, with no checks on empty strings.
     */
    suspend fun bindPhone(phone: String, pwd: String, bindCode: String) =
        withContext(ioDispatcher) {
            ApiClient.instance.userApi
                .bindPhone(phone, pwd, bindCode)
                .await().result()
        }

    suspend fun getUserIdolRole(idolId: Int) = withContext(ioDispatcher) {
        ApiClient.instance.userApi
            .userIdolRole(idolId)
            .await().result()
    }

    suspend fun getUserInfo() = withContext(ioDispatcher) {
        ApiClient.instance.userApi
            .userInfo()
            .await().result()
    }

    suspend fun getUserMediaLibInfo() = withContext(ioDispatcher) {
        ApiClient.instance.userApi
            .mediaLibInfo()
            .await().result()
    }

    /**
     * Unlike every other method here, this goes through idolApi instead of userApi.
     */
    suspend fun getUserPickIdolList() = withContext(ioDispatcher) {
        ApiClient.instance.idolApi
            .getUserPickIdolList()
            .await().result()
    }

    suspend fun loginByPhoneCode(phone: String, code: String) =
        withContext(ioDispatcher) {
            ApiClient.instance.userApi
                .loginByPhoneCode(phone, code)
                .await().result()
        }

    suspend fun loginByPhonePwd(phone: String, pwd: String) = withContext(ioDispatcher) {
        ApiClient.instance.userApi
            .loginByPhonePwd(phone, pwd)
            .await().result()
    }

    suspend fun loginByWx(token: String) = withContext(ioDispatcher) {
        ApiClient.instance.userApi
            .loginByWx(token)
            .await().result()
    }

    suspend fun registerByPhone(phone: String, pwd: String, code: String) =
        withContext(ioDispatcher) {
            ApiClient.instance.userApi
                .registerByPhone(phone, pwd, code)
                .await().result()
        }

    suspend fun resetPassWord(phone: String, newPwd: String, code: String) =
        withContext(ioDispatcher) {
            ApiClient.instance.userApi
                .resetPassWord(phone, newPwd, code)
                .await().result()
        }

    /**
     * The type value is passed through unchanged; this class puts no range check on it.
     */
    suspend fun sendValidCode(phone: String, type: Int) = withContext(ioDispatcher) {
        ApiClient.instance.userApi
            .sendValidCode(phone, type)
            .await().result()
    }

    suspend fun supplyPassWord(newPwd: String) = withContext(ioDispatcher) {
        ApiClient.instance.userApi
            .supplyPassWord(newPwd)
            .await().result()
    }

    /**
     * Both fields are sent in one request; nothing here skips an empty name or headImg.
     */
    suspend fun updateUserInfo(name: String, headImg: String) = withContext(ioDispatcher) {
        ApiClient.instance.userApi
            .updateUserInfo(name, headImg)
            .await().result()
    }
}
