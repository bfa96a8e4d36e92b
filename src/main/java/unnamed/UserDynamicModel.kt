/*
 * Wraps calls to the user dynamic API. Each call is a suspend function that switches to
 * Dispatchers.IO, awaits the call and returns it converted by result(). The date-list and
 * user-list requests pass their arguments straight through. The topic detail, publish and delete
 * requests send a JSON body serialized with GsonUtils and tagged as UTF-8 JSON.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.rensanix.ringme.bean.user.UserDynamicDetailsPageBean
import com.rensanix.ringme.bean.user.UserDynamicListPageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 功能：动态模块网络请求model
 */
class UserDynamicModel : BaseModel() {
    /**
     * 获取用户动态日期列表
     * @param userId ：id
     * @param type ：类型
     */
    suspend fun getDynamicDateList(
        userId: Int,
        type: Int
    ): Result<Map<String, MutableList<Int>>?>  {
       return withContext(Dispatchers.IO) {
           ApiClient.instance.userDynamicApi.getDynamicDateList(userId,type)
               .await()
               .result()
       }
    }


    /**
     * 获取话题动态详情
     * @param dynamicId ： 话题id
     */
    suspend fun getTopicDynamicDetail(
        dynamicId: Int
    ): Result<UserDynamicDetailsPageBean?>  {
        return withContext(Dispatchers.IO) {
            // The body is a one-key JSON object, e.g. dynamicId 12 becomes {"topicId":12}, so the
            // key differs from the parameter name.
            val map = mutableMapOf<String, Any>()
            map["topicId"] = dynamicId
            val body = GsonUtils.toJson(map)
                .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
            ApiClient.instance.userDynamicApi.getTopicDynamicDetail(body)
                .await()
                .result()
        }
    }

    /**
     * 获取用户动态列表信息
     * @param userId ：id
     * @param page ： 页码
     * @param size ：size
     * @param type ：type
     * @param sort ： 排序
     */
    suspend fun getUserDynamicList(userId: Int, page: Int, size: Int,type: Int,sort: Int): Result<UserDynamicListPageBean?> {
        return withContext(Dispatchers.IO) {
            // The arguments go to the API in this order, and page and size are not checked here.
            ApiClient.instance.userDynamicApi.getUserDynamicList(userId,page,size,type,sort)
                .await()
                .result()
        }
    }
    /**
     * 发布话题
     * @param map ：请求参数
     */
    suspend fun publishTopicDynamic(map: MutableMap<String, Any?>): Result<Any?> {
        return withContext(Dispatchers.IO) {
            // The caller's map is serialized whole, so its keys become the request's field names.
            val body = GsonUtils.toJson(map)
                .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
            ApiClient.instance.userDynamicApi.publishTopic(body)
                .await()
                .result()
        }
    }

    /**
     * 删除话题
     * @param dynamicId ：动态id
     */
    suspend fun delUserDynamic(dynamicId : Int): Result<Any?> {
        return withContext(Dispatchers.IO) {
            val map = mutableMapOf<String, Any>()
            // The id is sent under the key dynamicId, e.g. 7 becomes {"dynamicId":7}.
            map["dynamicId"] = dynamicId
            val body = GsonUtils.toJson(map)
                .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
            ApiClient.instance.userDynamicApi.deleteDynamic(body)
                .await()
                .result()
        }
    }

}
