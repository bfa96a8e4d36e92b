/*
 * Wraps the idol-event network endpoints as suspend functions that callers can await from any
 * coroutine. Every call switches to Dispatchers.IO, goes through the shared ApiClient.instance,
 * awaits the call and hands back whatever result() yields. Read-style calls pass their arguments
 * straight to idolEventApi as named parameters. Write-style calls first build a JSON request body
 * with GsonUtils. The model keeps no state of its own, so its calls can be made in any order.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.comment.CommentInfo
import com.rensanix.ringme.bean.idol.IdolCommentDetailsBean
import com.rensanix.ringme.bean.idol.IdolEventInfo
import com.rensanix.ringme.bean.idol.IdolEventMaterialsInfo
import com.rensanix.ringme.bean.idolCard.IdolCardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.GET
import retrofit2.http.POST

class IdolEventModel : BaseModel() {

    /**
     * 获取偶像活动列表
     */
    suspend fun getIdolEventList(
        cardId: Int,
        page: Int,
    ): Result<ResultBaseListBean<IdolEventInfo>?> = withContext(Dispatchers.IO) {
        // cardId and page go through unchanged, so page numbering follows whatever the server
        // expects.
        ApiClient.instance.idolEventApi.getEventList(
            cardId = cardId,
            page = page,
        ).await().result()
    }

    /**
     * 获取偶像活动列表
     */
    @GET("/idolEvent/published/list")
    suspend fun getIdolEventPublishedList(
        cardId: Int,
        page: Int,
    ): Result<ResultBaseListBean<IdolEventInfo>?> = withContext(Dispatchers.IO) {
        ApiClient.instance.idolEventApi.getPublishedList(
            cardId = cardId,
            page = page,
        ).await().result()
    }

    /**
     * 获取活动详情
     * @param eventId 活动id
     */
    suspend fun getIdolEventInfo(
        eventId: Int
    ): Result<Map<String, IdolEventInfo>?> = withContext(Dispatchers.IO) {
        // The result is a map of IdolEventInfo keyed by String rather than a bare object, so
        // callers must pick the event out by key.
        ApiClient.instance.idolEventApi.getEventInfo(
            eventId = eventId
        ).await().result()
    }

    /**
     * 获取偶像活动日程列表
     */
    suspend fun getIdolEventDateList(
        eventId: Int,
        page: Int,
    ): Result<ResultBaseListBean<IdolCardInfo>> = withContext(Dispatchers.IO) {
        // The declared Result type is non-nullable here, unlike the list calls above, and its
        // items are IdolCardInfo rather than event objects.
        ApiClient.instance.idolEventApi.getDateList(
            eventId = eventId,
            page = page,
        ).await().result()
    }

    /**
     * 获取偶像活动素材
     * @param eventId 活动id
     * @param page 分页码
     * @param type 素材类型
     * @param limit 分页数量
     */
    suspend fun getIdolEventMaterials(
        eventId: Int,
        page: Int,
        type: Int,
        limit: Int = 10,
    ): Result<ResultBaseListBean<IdolEventMaterialsInfo>> = withContext(Dispatchers.IO) {
        // limit goes out as pageSize, so callers that omit it get pages of 10 items.
        ApiClient.instance.idolEventApi.getMaterials(
            eventId = eventId,
            page = page,
            type = type,
            pageSize = limit,
        ).await().result()
    }

    /**
     * 获取评论列表
     * @param eventId 活动id
     * @param page 分页码
     * @param cursor 标记指针
     */
    suspend fun getIdolEventCommentList(
        eventId: Int,
        page: Int,
        cursor: String,
    ): Result<ResultBaseListBean<CommentInfo>?> = withContext(Dispatchers.IO) {
        // The comment list is requested with both a page number and a cursor, and cursor is
        // non-null, so callers must always supply a value.
        ApiClient.instance.idolEventApi.getCommentList(
            eventId = eventId,
            page = page,
            cursor = cursor,
        ).await().result()
    }

    /**
     * 获取评论详情
     * @param commentId 评论id
     */
    suspend fun getIdolEventCommentInfo(
        commentId: Int,
    ): Result<IdolCommentDetailsBean?> = withContext(Dispatchers.IO) {
        ApiClient.instance.idolEventApi.getCommentInfo(
            commentId = commentId,
        ).await().result()
    }

    /**
     * 发布评论
     * @param eventId 活动id
     * @param content 评论内容
     * @param replyid 被回复的评论id，为0时不传
     */
    suspend fun sendEventComment(
        eventId: Int,
        content: String,
        replyid: Int?,
    ): Result<Map<String, CommentInfo>?> = withContext(Dispatchers.IO) {
        // 0 and null both become null, so a top-level comment can pass either: replyid 0 becomes
        // null, while replyid 5 stays 5.
        ApiClient.instance.idolEventApi.sendComment(
            eventId = eventId,
            content = content,
            replyid = replyid?.takeIf { it != 0 },
        ).await().result()
    }

    /**
     * 删除评论
     * @param opinionId 评论id
     */
    suspend fun deleteIdolEventComment(
        opinionId: Int
    ): Result<Any> = withContext(Dispatchers.IO) {
        // LinkedHashMap keeps insertion order, so the JSON body lists keys in put order; here that
        // is the single opinionId field.
        val map = LinkedHashMap<String, Any?>().apply {
            put("opinionId", opinionId)
        }
        var json = GsonUtils.toJson(map)
        // The body is declared as UTF-8 JSON, the same media type used by every body this model
        // builds.
        var body = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        ApiClient.instance.idolEventApi.deleteComment(
            body = body
        ).await().result()
    }

    /**
     * 发布活动
     */
    suspend fun publishIdolEvent(
        map: Map<String, Any>,
    ): Result<Any> = withContext(Dispatchers.IO) {
        // The caller's map is serialized as-is with no keys added or checked, so the caller owns
        // every field name and value.
        val json = GsonUtils.toJson(map)
        var body = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        ApiClient.instance.idolEventApi.publish(
            body = body
        ).await().result()
    }

    /**
     * 赠送助力
     */
    @POST("/share/add")
    suspend fun giveIdolEventShare(shareOutId: String, idolId: Int, name: String, desc: String = "", ieIds: List<Int>? = null, dynamicIds: List<Int>? = null): Result<Any> = withContext(Dispatchers.IO) {
        // Unlike the other calls, this body mixes caller values with fixed ones: inShareMode is
        // always 1 and type is always 0.
        var map = LinkedHashMap<String, Any?>().apply {
            put("shareOutId", shareOutId)
            put("idolId", idolId)
            put("name", name)
            put("desc", desc)
            put("inShareMode", 1)
            put("type", 0)
            // At most one id list is sent. If ieIds has entries, dynamicIds is dropped even when
            // non-empty. An empty list counts as absent, so with ieIds empty and dynamicIds [3],
            // only dynamicIds is added.
            if (!ieIds.isNullOrEmpty()) {
                put("ieIds", ieIds)
            } else if (!dynamicIds.isNullOrEmpty()) {
                put("dynamicIds", dynamicIds)
            }
        }

        val json = GsonUtils.toJson(map)
        var body = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        // This request goes through shareApi rather than idolEventApi, but it is wrapped and
        // awaited the same way.
        ApiClient.instance.shareApi.share(
            body = body
        ).await().result()
    }

    /**
     * 新增素材
     */
    suspend fun uploadIdolEventMaterials(
        map: Map<String, Any>
    ): Result<Any> = withContext(Dispatchers.IO) {
        // As with publishing, the map is serialized unchanged, so material fields must already
        // match the server's names.
        val json = GsonUtils.toJson(map)
        var body = json.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        ApiClient.instance.idolEventApi.uploadMaterials(
            body = body
        ).await().result()
    }
}
