/*
 * Fetches and submits cloud editing data for template-based highlight clips: templates, their
 * materials, drafts, composition results, the user's records and the gallery collection. Each
 * suspend method moves to Dispatchers.IO, calls the matching cloudApi endpoint on the shared
 * ApiClient.instance, awaits it and hands the response to result() so callers get a Result. No
 * state is kept between calls. Saving a draft and starting a composition post the same JSON shape.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.cloud.RecordInfo
import com.rensanix.ringme.bean.cloud.TemplateInfo
import com.rensanix.ringme.bean.cloud.TemplateMaterialInfo
import com.rensanix.ringme.bean.gallery.GalleryListBean
import com.rensanix.ringme.bean.gallery.ImageVideoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.GET
import retrofit2.http.Query

class CloudCutModel: BaseModel() {
    /**
     * 精彩瞬间模板的列表
     */
    suspend fun getTemplateList(idolId: Int): Result<ResultBaseListBean<TemplateInfo>> =
        withContext(Dispatchers.IO) {
            // idolId is sent as is, and the list comes back in ResultBaseListBean rather than the
            // GalleryListBean used by the paged calls.
            ApiClient.instance.cloudApi.templateList(idolId).await().result()
        }

    /**
     * 精彩瞬间模板的列表
     */
    suspend fun getTemplateDetailsList(
        idolId: Int,
        before: Int,
        after: Int
    ): Result<GalleryListBean<TemplateInfo>> = withContext(Dispatchers.IO) {
        // before and after are forwarded unchanged, and no range check is done here.
        ApiClient.instance.cloudApi.templateDetailsList(idolId, before, after).await().result()
    }

    /**
     * 精彩瞬间模板的详情
     */
    suspend fun getTemplateDetailsInfo(templateId: Int): Result<ResultBaseListBean<TemplateMaterialInfo>> =
        withContext(Dispatchers.IO) {
            ApiClient.instance.cloudApi.templateDetailsInfo(templateId).await().result()
        }

    /**
     * 点击精彩瞬间获取草稿信息
     */
    suspend fun getTemplateDraftInfo(recordId: Int): Result<ResultBaseListBean<TemplateMaterialInfo>> =
        withContext(Dispatchers.IO) {
            ApiClient.instance.cloudApi.templateDraftInfo(recordId).await().result()
        }

    /**
     * 保存精彩瞬间草稿
     */
    suspend fun saveTemplateDraft(
        templateId: Int,
        idolId: Int,
        recordId: Int,
        list: List<TemplateMaterialInfo>
    ): Result<Map<String, Int>> = withContext(Dispatchers.IO) {
        // The body is a JSON object with keys data, templateId, idolId and recordId. For example,
        // two materials with templateId 3 give {"data":[two
        // items],"templateId":3,"idolId":…,"recordId":…}. The value type is Any because the map
        // holds both a list and ints.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["data"] = list
        map["templateId"] = templateId
        map["idolId"] = idolId
        map["recordId"] = recordId
        // GsonUtils turns the map into a string, which is sent with a UTF-8 JSON media type.
        val requestBody: RequestBody =
            GsonUtils.toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        ApiClient.instance.cloudApi.saveTemplateDraft(requestBody).await().result()
    }

    /**
     * 获取精彩瞬间合成的结果
     */
    suspend fun getTemplateResult(recordId: Int): Result<RecordInfo> = withContext(Dispatchers.IO) {
        ApiClient.instance.cloudApi.templateResult(recordId).await().result()
    }

    /**
     * 合成精彩瞬间剪辑操作
     */
    suspend fun templateComposition(
        templateId: Int,
        idolId: Int,
        recordId: Int,
        list: List<TemplateMaterialInfo>
    ): Result<Map<String, Int>> = withContext(Dispatchers.IO) {
        // This builds the same body as saveTemplateDraft and only the endpoint differs, so a
        // change to the keys must be made in both methods.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["data"] = list
        map["templateId"] = templateId
        map["idolId"] = idolId
        map["recordId"] = recordId
        val requestBody: RequestBody =
            GsonUtils.toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
        ApiClient.instance.cloudApi.templateComposition(requestBody).await().result()
    }

    /**
     * 获取剪辑合成的信息
     */
    suspend fun getMineRecordList(status: Int): Result<ResultBaseListBean<RecordInfo>> =
        withContext(Dispatchers.IO) {
            ApiClient.instance.cloudApi.mineRecordList(status).await().result()
        }

    /**
     * 获取相簿里面偶像的数据
     */
    @GET("/videoClip/mine/collection")
    suspend fun getMineCollection(
        @Query("before") before: Int,
        @Query("after") after: Int,
        @Query("mediaId") mediaId: Int,
        @Query("mediaType") mediaType: Int,
        @Query("idolId") idolId: Int
    ): Result<GalleryListBean<ImageVideoInfo>> = withContext(Dispatchers.IO) {
        // The five query values are passed by position, so their order here must match the
        // parameter order of mineCollection.
        ApiClient.instance.cloudApi.mineCollection(before, after, mediaId, mediaType, idolId).await()
            .result()
    }
}
