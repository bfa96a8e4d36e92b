package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idol.FanClubCanAuthBean
import com.rensanix.ringme.bean.idol.FanClubInfo
import com.rensanix.ringme.bean.idol.IdolBean
import com.rensanix.ringme.bean.idol.IdolDetailInfo
import com.rensanix.ringme.bean.idol.IdolDynamicInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 星球数据API
 */
interface IdolApi {
    /**
     * 我的星球
     */
    @GET("/idol/mine")
    fun getUserPickIdolList(): Call<ApiResultBean<ResultBaseListBean<IdolDetailInfo>>>


    /**
     * 明星列表
     */
    @GET("/idol/list")
    fun getIdolList(
        @Query("offset") offset: Int,
        @Query("keyWord") query: String? = "",
        @Query("limit") limit: Int = 21
    ): Call<ApiResultBean<ResultBaseListBean<IdolDetailInfo>>>


    /**
     * 添加为我的星球
     * 取消关注我的星球
     */
    @POST("/idol/pick")
    @FormUrlEncoded
    fun followIdol(
        @Field("id") id: Int,
        @Field("pick") pick: Int,
        @Field("inviteUserId") inviteUserId: Int = 0
    ): Call<ApiResultBean<Any>>

    /**
     * 明星信息
     */
    @GET("/idol/info")
    fun getIdolInfo(@Query("id") id: Int): Call<ApiResultBean<IdolBean>>


    /**
     * 明星动态
     */
    @GET("/idol/dynamic")
    fun getIdolDynamic(
        @Query("idolId") idolId: Int
    ): Call<ApiResultBean<ResultBaseListBean<IdolDynamicInfo>>>


    /**
     * 明星的粉丝团列表
     */
    @GET("/idol/fanClubs")
    fun getIdolFanClubs(
        @Query("offset") offset: Int,
        @Query("id") idolId: Int,
        @Query("limit") limit: Int = 10
    ): Call<ApiResultBean<ResultBaseListBean<FanClubInfo>>>


    /**
     * 是否能申请粉丝团认证
     */
    @GET("/idol/fanClub/canAuth")
    fun getFanClubCanAuth(
        @Query("idolId") idolId: Int
    ): Call<ApiResultBean<FanClubCanAuthBean>>


    /**
     * 申请粉丝团认证
     */
    @POST("/idol/fanClubAuth")
    @FormUrlEncoded
    fun setFanClubAuth(
        @Field("idolId") idolId: Int,
        @Field("name") name: String?,
        @Field("weibo") weibo: String?,
        @Field("weiboLogo") weiboLogo: String?,
        @Field("phoneNumber") phoneNumber: String?,
        @Field("wechat") wechat: String?,
        @Field("introduction") introduction: String?,
        @Field("logo") logo: String?,
        @Field("email") email: String?,
        @Field("position") position: String?,
        @Field("fanClubId") fanClubId: Int?
    ): Call<ApiResultBean<Any>>


    /**
     * 加入粉丝团
     */
    @POST("/idol/fanClub/join")
    @FormUrlEncoded
    fun joinFanClub(
        @Field("clubId") clubId: Int,
        @Field("name") name: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("wechat") wechat: String,
        @Field("weibo") weibo: String,
        @Field("email") email: String,
        @Field("position") position: String,
        @Field("introduction") introduction: String,
        @Field("logo") logo: String
    ): Call<ApiResultBean<Any>>


    /**
     * 偶像卡列表
     */
    @GET("/idolCard/images")
    fun getIdolTimeLineImages(
        @Query("idolId") idolId: Int
    ): Call<ApiResultBean<Map<String, List<String>>>>


}
