package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.circle.CircleBean
import com.rensanix.ringme.bean.circle.IdolCircleListInfo
import com.rensanix.ringme.bean.comment.CommentInfo
import com.rensanix.ringme.bean.idol.IdolCommentDetailsBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The idol circle (blog): ApiClient.instance.circleApi.
 */
interface CircleApi {

    /**
     * Paths start with "/", so Retrofit resolves them against the host root and ignores any path
     * in the base URL. enqueue callbacks arrive on the main thread through ApiClient's executor,
     * while execute() blocks the calling thread.
     */
    @GET("/circle/info")
    fun getCircleInfo(@Query("idolId") idolId: Int): Call<ApiResultBean<CircleBean>>

    /** The circle's posts, newest first. */
    @GET("/circle/list")
    fun getCircleList(@Query("idolId") idolId: Int, @Query("offset") offset: Int): Call<ApiResultBean<ResultBaseListBean<IdolCircleListInfo>>>

    /** The circle's comments, newest first, with their first replies. */
    @GET("/circle/opinion/list")
    fun getCommentList(@Query("idolId") idolId: Int, @Query("offset") offset: Int): Call<ApiResultBean<ResultBaseListBean<CommentInfo>>>

    /** A comment (info) and its replies (list). */
    @GET("/circle/opinion/info")
    fun getCommentInfo(@Query("id") opinionId: Int): Call<ApiResultBean<IdolCommentDetailsBean>>

    /** A reply to the comment replyId; the new one comes back under "opinion". */
    @FormUrlEncoded
    @POST("/circle/opinion/add")
    fun sendComment(@Field("replyId") replyId: Int, @Field("content") content: String): Call<ApiResultBean<Map<String, CommentInfo>>>

    /** JSON {"opinionId"}. */
    @POST("/circle/opinion/delete")
    fun deleteComment(@Body body: RequestBody): Call<ApiResultBean<Any>>

    /** JSON {idolId, content, type (1 images, 2 video), urls}. */
    @POST("/circle/publish")
    fun publish(@Body body: RequestBody): Call<ApiResultBean<Any>>
}
