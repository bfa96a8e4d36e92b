package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.gallery.ActivityPictureInfo
import com.rensanix.ringme.bean.gallery.GalleryListBean
import com.rensanix.ringme.bean.gallery.ImageVideoCollectionInfo
import com.rensanix.ringme.bean.gallery.ImageVideoInfo
import com.rensanix.ringme.bean.gallery.MediaCategoryInfo
import com.rensanix.ringme.bean.gallery.UploadInfo
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The media library (gallery): ApiClient.instance.mediaLibApi, called by GalleryRepository. The leading
 * parameters are in the order GalleryRepository passes them; the trailing optional ones (null = left out of
 * the query) are the other filters the server takes, for callers that page by cursor or by a window around
 * an anchor item.
 */
interface MediaLibApi {

    @GET("/mediaLib/category/list")
    fun getMediaLibCategoryList(@Query("idolId") idolId: Int): Call<ApiResultBean<ResultBaseListBean<MediaCategoryInfo>>>

    /** Media of one category (libId = the category type). */
    @GET("/mediaLib/category/detail")
    fun getMediaLibCategoryListInfo(
        @Query("libId") libId: Int,
        @Query("offset") page: Int,
        @Query("limit") pageSize: Int,
        @Query("sortType") sortType: Int?,
        @Query("timeType") timeType: Int?,
        @Query("mediaType") mediaType: Int?,
        @Query("idolId") idolId: Int? = null,
        @Query("cursor") cursor: Int? = null
    ): Call<ApiResultBean<GalleryListBean<ImageVideoInfo>>>

    /** The latest uploads grouped by day. */
    @GET("/mediaLib/lastUpload/collection")
    fun lastUploadCollection(
        @Query("idolId") idolId: Int,
        @Query("timeType") timeType: Int?,
        @Query("typeId") typeId: Int?,
        @Query("offset") offset: Int? = null
    ): Call<ApiResultBean<ResultBaseListBean<ImageVideoCollectionInfo>>>

    /** The user's collected media; collectType 1 image / 2 video, cursor = the last media id shown. */
    @GET("/mediaLib/mine/collect")
    fun mineCollectInfo(
        @Query("idolId") idolId: Int,
        @Query("offset") page: Int,
        @Query("limit") pageSize: Int,
        @Query("sortType") sortType: Int?,
        @Query("timeType") timeType: Int?,
        @Query("collectType") collectType: Int? = null,
        @Query("cursor") cursor: Int? = null,
        @Query("tab") tab: Int? = null
    ): Call<ApiResultBean<GalleryListBean<ImageVideoInfo>>>

    /** The user's uploads grouped by day (tab 2 = the collected ones). */
    @GET("/mediaLib/mine/upload")
    fun mineUpload(
        @Query("idolId") idolId: Int,
        @Query("lastTime") lastTime: Int,
        @Query("typeId") typeId: Int?,
        @Query("tab") tab: Int? = null,
        @Query("offset") offset: Int? = null
    ): Call<ApiResultBean<ResultBaseListBean<ImageVideoCollectionInfo>>>

    /**
     * A null keyword or a null filter is left out of the query, so the server sees no such filter.
     * Results come grouped like the upload collections.
     */
    @GET("/mediaLib/search")
    fun search(
        @Query("idolId") idolId: Int,
        @Query("timeType") timeType: Int?,
        @Query("typeId") typeId: Int?,
        @Query("keyword") keyword: String?,
        @Query("offset") offset: Int? = null
    ): Call<ApiResultBean<ResultBaseListBean<ImageVideoCollectionInfo>>>

    /** Days with published events, under the key "list" ("yyyy-MM-dd"). */
    @GET("/mediaLib/idolEvent/dateList")
    fun idolEventDateList(
        @Query("idolId") idolId: Int,
        @Query("startDate") startDate: String?,
        @Query("endType") endType: Int?,
        @Query("type") type: Int?,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): Call<ApiResultBean<Map<String, MutableList<String>>>>

    /** JSON {"mediaId"}. */
    @POST("/mediaLib/delete")
    fun deleteMediaLib(@Body body: RequestBody): Call<ApiResultBean<Any>>

    /** JSON {idolId, modeType, mediaId, action (1 collect / 2 uncollect)}. */
    @POST("/mediaLib/collect")
    fun collectMedia(@Body body: RequestBody): Call<ApiResultBean<Any>>

    /** JSON {idolId, urls, hashes, type, tags, title, desc, source, category}. */
    @POST("/mediaLib/upload")
    fun uploadSourceList(@Body body: RequestBody): Call<ApiResultBean<Any>>

    /** JSON {idolId, data: [{url, hash}]}; answers the accepted subset. */
    @POST("/mediaLib/upload/verify/accurate")
    fun verificationAccurateUploadList(@Body body: RequestBody): Call<ApiResultBean<List<UploadInfo>>>

    /** As verificationAccurateUploadList, the quick check. */
    @POST("/mediaLib/upload/verify/fast")
    fun verificationFastUploadList(@Body body: RequestBody): Call<ApiResultBean<List<UploadInfo>>>

    /**
     * Hot pictures page only by offset and limit; this request sends no sort, time or media
     * filters.
     */
    @GET("/mediaLib/hotPicture/list")
    fun hotPictureList(
        @Query("idolId") idolId: Int,
        @Query("offset") page: Int,
        @Query("limit") pageSize: Int
    ): Call<ApiResultBean<GalleryListBean<ActivityPictureInfo>>>

    /**
     * One list for every gallery "fromType". With an anchor (mediaId) the server answers the items from
     * `before` items ahead of it to `after` items behind it, and currentIdx = the anchor's index.
     */
    @GET("/mediaLib/media/list")
    fun getMediaLibDetailsListByFromType(
        @Query("fromType") fromType: Int,
        @Query("libId") libId: Int,
        @Query("sortType") sortType: Int?,
        @Query("timeType") timeType: Int?,
        @Query("mediaType") mediaType: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String?,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("idolId") idolId: Int? = null,
        @Query("mediaId") mediaId: Int? = null,
        @Query("before") before: Int? = null,
        @Query("after") after: Int? = null
    ): Call<ApiResultBean<GalleryListBean<ImageVideoInfo>>>

    /** The newest media, paged by offset or by cursor (the last media id shown). */
    @GET("/mediaLib/lastUpload")
    fun getMediaLibLastUpload(
        @Query("idolId") idolId: Int,
        @Query("sortType") sortType: Int?,
        @Query("timeType") timeType: Int?,
        @Query("mediaType") mediaType: Int?,
        @Query("offset") page: Int?,
        @Query("limit") pageSize: Int?,
        @Query("cursor") cursor: Int? = null
    ): Call<ApiResultBean<GalleryListBean<ImageVideoInfo>>>

    /**
     * mediaType defaults to null and is then omitted, so every media type is returned; the results
     * come grouped like the day collections.
     */
    @GET("/mediaLib/timeline")
    fun getMediaLibTimeLine(
        @Query("idolId") idolId: Int,
        @Query("offset") page: Int,
        @Query("limit") pageSize: Int,
        @Query("sortType") sortType: Int?,
        @Query("mediaType") mediaType: Int? = null
    ): Call<ApiResultBean<ResultBaseListBean<ImageVideoCollectionInfo>>>
}
