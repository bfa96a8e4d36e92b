/*
 * Wraps each request of the circle API: the Retrofit call runs on the IO dispatcher, is awaited
 * and is turned into a result through result(), so callers suspend instead of blocking.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The idol circle's calls (ApiClient.instance.circleApi), on the IO dispatcher.
 */
class CircleModel : BaseModel() {
    /**
     * This is a getter, so ApiClient.instance is read again on each call.
     */
    private val api get() = ApiClient.instance.circleApi

    suspend fun getCircleInfo(idolId: Int) = withContext(ioDispatcher) { api.getCircleInfo(idolId).await().result() }

    suspend fun getCircleList(idolId: Int, offset: Int) = withContext(ioDispatcher) { api.getCircleList(idolId, offset).await().result() }

    suspend fun getCommentList(idolId: Int, offset: Int) = withContext(ioDispatcher) { api.getCommentList(idolId, offset).await().result() }

    suspend fun getCommentInfo(opinionId: Int) = withContext(ioDispatcher) { api.getCommentInfo(opinionId).await().result() }

    suspend fun sendComment(replyId: Int, content: String) = withContext(ioDispatcher) { api.sendComment(replyId, content).await().result() }

    suspend fun deleteComment(opinionId: Int) = withContext(ioDispatcher) { api.deleteComment(json(mapOf("opinionId" to opinionId))).await().result() }

    /**
     * The caller's map goes out unchanged as the JSON body.
     */
    suspend fun publish(params: Map<String, Any>) = withContext(ioDispatcher) { api.publish(json(params)).await().result() }

    /**
     * Serializes the map with Gson into a JSON body; for example, deleteComment(42) sends
     * {"opinionId":42}.
     */
    private fun json(map: Map<String, Any>) = GsonUtils.toJson(map).toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
}
