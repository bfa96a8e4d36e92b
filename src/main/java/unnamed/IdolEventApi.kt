package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.comment.CommentInfo
import com.rensanix.ringme.bean.idol.IdolCommentDetailsBean
import com.rensanix.ringme.bean.idol.IdolEventInfo
import com.rensanix.ringme.bean.idol.IdolEventMaterialsInfo
import com.rensanix.ringme.bean.idolCard.IdolCardInfo
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Idol events, their materials, comments ("opinions") and likes: ApiClient.instance.idolEventApi.
 * The Kotlin parameter names are those IdolEventModel passes by name; the query/field names are the wire names.
 */
interface IdolEventApi {

    /** Events of a card. */
    @GET("/idolEvent/list")
    fun getEventList(
        @Query("icId") cardId: Int,
        @Query("offset") page: Int
    ): Call<ApiResultBean<ResultBaseListBean<IdolEventInfo>>>

    /** Published events of a card. */
    @GET("/idolEvent/published/list")
    fun getPublishedList(
        @Query("icId") cardId: Int,
        @Query("offset") page: Int
    ): Call<ApiResultBean<ResultBaseListBean<IdolEventInfo>>>

    /** The event under the key "event". */
    @GET("/idolEvent/info")
    fun getEventInfo(@Query("id") eventId: Int): Call<ApiResultBean<Map<String, IdolEventInfo>>>

    /** Cards of an idol that hold published events: eventId carries the idol id. */
    @GET("/idolEvent/date/list")
    fun getDateList(
        @Query("idolId") eventId: Int,
        @Query("offset") page: Int
    ): Call<ApiResultBean<ResultBaseListBean<IdolCardInfo>>>

    /** type: 1 image, 2 video. */
    @GET("/idolEvent/materials")
    fun getMaterials(
        @Query("ieId") eventId: Int,
        @Query("offset") page: Int,
        @Query("type") type: Int,
        @Query("limit") pageSize: Int
    ): Call<ApiResultBean<ResultBaseListBean<IdolEventMaterialsInfo>>>

    /** Top-level comments with their first replies; cursor is the sort order ("asc" or "desc"). */
    @GET("/idolEvent/opinion/list")
    fun getCommentList(
        @Query("ieId") eventId: Int,
        @Query("offset") page: Int,
        @Query("sort") cursor: String
    ): Call<ApiResultBean<ResultBaseListBean<CommentInfo>>>

    /**
     * One comment's details by its id, returned directly as IdolCommentDetailsBean. getEventInfo
     * and sendComment instead wrap their result in a map under a key. Like every call here it
     * returns a Retrofit Call, so nothing is sent until the caller executes or enqueues it. In the
     * list calls the "offset" wire parameter takes the page argument.
     */
    @GET("/idolEvent/opinion/info")
    fun getCommentInfo(@Query("id") commentId: Int): Call<ApiResultBean<IdolCommentDetailsBean>>

    /** A null replyid is left out (a top-level comment). The new comment comes back under "opinion". */
    @FormUrlEncoded
    @POST("/idolEvent/opinion/add")
    fun sendComment(
        @Field("ieId") eventId: Int,
        @Field("content") content: String,
        @Field("replyId") replyid: Int?
    ): Call<ApiResultBean<Map<String, CommentInfo>>>

    /** JSON {"opinionId"}. */
    @POST("/idolEvent/opinion/delete")
    fun deleteComment(@Body body: RequestBody): Call<ApiResultBean<Any>>

    /** JSON {icId, title, desc, eventTime, category, type, urls, source, ...}. */
    @POST("/idolEvent/publish")
    fun publish(@Body body: RequestBody): Call<ApiResultBean<Any>>

    /** JSON {ieId, type, urls, source, ...}. */
    @POST("/idolEvent/materials/add")
    fun uploadMaterials(@Body body: RequestBody): Call<ApiResultBean<Any>>

    /** action: 1 like, 2 unlike. */
    @FormUrlEncoded
    @POST("/idolEvent/like")
    fun toggleLike(
        @Field("id") eventId: Int,
        @Field("action") action: Int
    ): Call<ApiResultBean<Any>>

    /** Published events of an idol on a day (yyyyMMdd), filtered by keyword (the select-event list's rows). */
    @GET("/idolEvent/filter")
    fun getFilterCardEvents(
        @Query("idolId") idolId: Int,
        @Query("keyWord") keyWord: String,
        @Query("date") date: Int,
        @Query("offset") offset: Int
    ): Call<ApiResultBean<ResultBaseListBean<IdolEventInfo>>>
}
