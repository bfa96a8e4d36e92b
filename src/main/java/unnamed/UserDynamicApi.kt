/*
 * Declares Retrofit calls for user dynamics and topics, each returning a Call whose body is
 * wrapped in ApiResultBean. The list calls take form fields or queries with a default page size of
 * 10, while delete, topic detail and publish take a RequestBody that the caller builds.
 */
package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.user.UserDynamicDetailsPageBean
import com.rensanix.ringme.bean.user.UserDynamicListPageBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The user-dynamic (personal timeline) and topic calls: ApiClient.instance.userDynamicApi.
 */
interface UserDynamicApi {

    @FormUrlEncoded
    @POST("/userDynamic/list")
    fun getUserDynamicList(@Field("idolId") idolId: Int, @Field("date") date: Int, @Field("dateRange") dateRange: Int, @Field("offset") offset: Int, @Field("type") type: Int = 0, @Field("limit") limit: Int = 10): Call<ApiResultBean<UserDynamicListPageBean>>

    /**
     * The result map has string keys, each holding a list of ints.
     */
    @GET("/userDynamic/date/list")
    fun getDynamicDateList(@Query("idolId") idolId: Int, @Query("offset") offset: Int, @Query("limit") limit: Int = 10): Call<ApiResultBean<Map<String, MutableList<Int>>>>

    @POST("/userDynamic/delete")
    fun deleteDynamic(@Body body: RequestBody): Call<ApiResultBean<Any>>

    @POST("/userDynamic/topic/detail")
    fun getTopicDynamicDetail(@Body body: RequestBody): Call<ApiResultBean<UserDynamicDetailsPageBean>>

    @POST("/userDynamic/topic/publish")
    fun publishTopic(@Body body: RequestBody): Call<ApiResultBean<Any>>
}
