package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.cloud.RecordInfo
import com.rensanix.ringme.bean.cloud.TemplateInfo
import com.rensanix.ringme.bean.cloud.TemplateMaterialInfo
import com.rensanix.ringme.bean.gallery.GalleryListBean
import com.rensanix.ringme.bean.gallery.ImageVideoInfo
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Cloud edit: templates, drafts, compositions, the user's records and their export. ApiClient.instance.cloudApi,
 * called by CloudCutModel (and CommentTagAdapter / SaveVideoProgressPopup for records).
 */
interface CloudApi {

    /** Templates, paged by offset (CloudCutModel.getTemplateList's caller passes the offset). */
    @GET("/videoClip/template/list")
    fun templateList(@Query("offset") offset: Int): Call<ApiResultBean<ResultBaseListBean<TemplateInfo>>>

    /** The templates around one template (before/after counts), currentIdx = its index. */
    @GET("/videoClip/template/window")
    fun templateDetailsList(
        @Query("templateId") templateId: Int,
        @Query("before") before: Int,
        @Query("after") after: Int
    ): Call<ApiResultBean<GalleryListBean<TemplateInfo>>>

    /** A template's material slots. */
    @GET("/videoClip/template/materials")
    fun templateDetailsInfo(@Query("templateId") templateId: Int): Call<ApiResultBean<ResultBaseListBean<TemplateMaterialInfo>>>

    /** A saved draft's slots. */
    @GET("/videoClip/draft")
    fun templateDraftInfo(@Query("recordId") recordId: Int): Call<ApiResultBean<ResultBaseListBean<TemplateMaterialInfo>>>

    /** JSON {data, templateId, idolId, recordId}; answers {"id": recordId}. */
    @POST("/videoClip/draft/save")
    fun saveTemplateDraft(@Body body: RequestBody): Call<ApiResultBean<Map<String, Int>>>

    /** A record (draft or composition); status 2 while composing, 3 when done. */
    @GET("/videoClip/record/info")
    fun templateResult(@Query("recordId") recordId: Int): Call<ApiResultBean<RecordInfo>>

    /** JSON as saveTemplateDraft; starts composing, answers {"id": recordId}. */
    @POST("/videoClip/compose")
    fun templateComposition(@Body body: RequestBody): Call<ApiResultBean<Map<String, Int>>>

    /** The user's records, paged by offset (CloudCutModel.getMineRecordList's caller passes the offset). */
    @GET("/videoClip/record/mine")
    fun mineRecordList(@Query("offset") offset: Int): Call<ApiResultBean<ResultBaseListBean<RecordInfo>>>

    /** JSON {"recordId"}. */
    @POST("/videoClip/record/delete")
    fun deleteRecord(@Body body: RequestBody): Call<ApiResultBean<Any?>>

    /** JSON {"recordId", "name"}. */
    @POST("/videoClip/record/rename")
    fun renameRecord(@Body body: RequestBody): Call<ApiResultBean<Any?>>

    /** Reports the export of a finished record. */
    @FormUrlEncoded
    @POST("/videoClip/record/export")
    fun exportVideo(@Field("id") id: Int): Call<ApiResultBean<Any>>

    /** The user's collected media around an anchor (mediaId), for the cloud source library. */
    @GET("/videoClip/mine/collection")
    fun mineCollection(
        @Query("before") before: Int,
        @Query("after") after: Int,
        @Query("mediaId") mediaId: Int,
        @Query("mediaType") mediaType: Int,
        @Query("idolId") idolId: Int
    ): Call<ApiResultBean<GalleryListBean<ImageVideoInfo>>>
}
