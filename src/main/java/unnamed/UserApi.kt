/*
 * Retrofit declarations for account endpoints: SMS codes, login by password, SMS code or an app
 * login code, phone sign-up, password reset and supply, phone binding, and reading and updating
 * the profile. Every method returns an unexecuted Call whose body is an ApiResultBean. The POST
 * methods send form-encoded fields, and the only parameterised GET sends idolId as a query
 * parameter.
 */
package unnamed

import com.evlarix.common.bean.UserBean
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.idol.FanClubInfo
import com.rensanix.ringme.bean.user.MinePageBean
import com.rensanix.ringme.bean.user.UserInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each path starts with '/', so Retrofit resolves it from the host root and ignores any path in
 * the base URL. Nothing is sent until a returned Call is executed or enqueued.
 */
interface UserApi {

    // 发送验证码
    @FormUrlEncoded
    @POST("/v2/user/sms/send")
    fun sendValidCode(
        @Field("phone") phone: String,
        @Field("scene") scene: Int
    ): Call<ApiResultBean<Any>>

    // 手机号密码登录
    @FormUrlEncoded
    @POST("/v2/user/login/phone/password")
    fun loginByPhonePwd(
        @Field("phone") phone: String,
        @Field("password") password: String
    ): Call<ApiResultBean<UserBean>>

    // 手机号验证码登录
    @FormUrlEncoded
    @POST("/v2/user/login/phone/code")
    fun loginByPhoneCode(
        @Field("phone") phone: String,
        @Field("validateCode") code: String
    ): Call<ApiResultBean<UserBean>>

    // 微信注册/ 登录
    @FormUrlEncoded
    @POST("/v2/user/login/app/wx")
    fun loginByWx(@Field("code") code: String): Call<ApiResultBean<UserBean>>

    // 手机号注册
    @FormUrlEncoded
    @POST("/v2/user/phone/signup")
    fun registerByPhone(
        @Field("phone") phone: String,
        @Field("validateCode") code: String,
        @Field("password") password: String
    ): Call<ApiResultBean<UserBean>>

    // 重置密码
    @FormUrlEncoded
    @POST("/v2/user/password/reset")
    fun resetPassWord(
        @Field("phone") phone: String,
        @Field("validateCode") code: String,
        @Field("password") password: String
    ): Call<ApiResultBean<Any>>

    // 补充密码
    @FormUrlEncoded
    @POST("/v2/user/password/supply")
    fun supplyPassWord(
        @Field("password") password: String
    ): Call<ApiResultBean<Any>>

    // 绑定手机号
    @FormUrlEncoded
    @POST("/v2/user/phone/bind")
    fun bindPhone(
        @Field("phone") phone: String,
        @Field("validateCode") code: String,
        @Field("password") password: String
    ): Call<ApiResultBean<Any>>

    // 获取用户信息
    @GET("/user/info")
    fun userInfo(): Call<ApiResultBean<MinePageBean>>


    /**
     * The result data is a map from String keys to Int values, and this interface does not fix
     * which keys appear.
     */
    @GET("/user/mediaLibInfo")
    fun mediaLibInfo(): Call<ApiResultBean<Map<String, Int>>>

    /**
     * Looks up the user's role for one idol. The data maps String keys to FanClubInfo.
     */
    @GET("/user/role")
    fun userIdolRole(@Query("idolId") idolId: Int): Call<ApiResultBean<Map<String, FanClubInfo>>>

    /**
     * Both nickname and avatar are non-null parameters, so every call sends both fields.
     */
    @FormUrlEncoded
    @POST("/user/updateInfo")
    fun updateUserInfo(
        @Field("nickname") nickname: String,
        @Field("avatar") avatar: String
    ): Call<ApiResultBean<Map<String, UserInfo>>>
}
