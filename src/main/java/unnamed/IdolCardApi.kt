package unnamed

import android.util.ArrayMap
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idolCard.IdolCardInfo
import com.rensanix.ringme.bean.idolCard.IdolCardManagerPageBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Idol cards (one date of an idol's timeline): ApiClient.instance.idolCardApi, called by IdolCardModel.
 */
interface IdolCardApi {

    /** Cards of an idol; null filters are left out of the query. */
    @GET("/idolCard/list")
    fun getCardList(
        @Query("idolId") idolId: Int,
        @Query("offset") offset: Int,
        @Query("keyword") keyword: String?,
        @Query("type") type: Int?,
        @Query("status") status: Int?,
        @Query("limit") limit: Int = 10
    ): Call<ApiResultBean<ResultBaseListBean<IdolCardInfo>>>

    /** The card under the key "card". */
    @GET("/idolCard/info")
    fun cardInfo(@Query("id") cardId: Int): Call<ApiResultBean<ArrayMap<String, IdolCardInfo>>>

    /** content is the cover URL, status the lock status. */
    @FormUrlEncoded
    @POST("/idolCard/publish")
    fun publishCard(
        @Field("idolId") idolId: Int,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("status") status: Int,
        @Field("type") type: Int
    ): Call<ApiResultBean<Any>>

    /**
     * Sends id, title, content and status only. The type is set only when the card is published.
     */
    @FormUrlEncoded
    @POST("/idolCard/edit")
    fun editCard(
        @Field("id") cardId: Int,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("status") status: Int
    ): Call<ApiResultBean<Any>>

    /**
     * Form-encoded, with the card id as the only field.
     */
    @FormUrlEncoded
    @POST("/idolCard/delete")
    fun deleteCard(@Field("id") cardId: Int): Call<ApiResultBean<Any>>

    /** date: yyyyMM (a calendar month) or yyyyMMdd (an anchor day); loadType from an anchor: 1 newer, 2 older. */
    @GET("/idolCard/calendar")
    fun cardCalendar(
        @Query("idolId") idolId: Int,
        @Query("date") date: Int,
        @Query("loadType") loadType: Int? = null
    ): Call<ApiResultBean<ResultBaseListBean<IdolCardInfo>>>

    /**
     * The answer is a map of string keys to ints.
     */
    @GET("/idolCard/dateCheck")
    fun cardDateCheck(
        @Query("idolId") idolId: Int,
        @Query("date") date: Int
    ): Call<ApiResultBean<MutableMap<String, Int>>>

    /** Cards for the manage screen, filtered by year and month (0: all). */
    @GET("/idolCard/manage/list")
    fun getManageList(
        @Query("idolId") idolId: Int,
        @Query("offset") offset: Int,
        @Query("year") year: Int,
        @Query("month") month: Int,
        @Query("limit") limit: Int = 10
    ): Call<ApiResultBean<IdolCardManagerPageBean>>
}
