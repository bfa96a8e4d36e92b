/*
 * Wraps three message API calls as suspend functions. Each switches to the IO dispatcher, awaits
 * the call and converts the response with result(), so callers get a Success or Failure instead of
 * an exception.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import com.rensanix.ringme.bean.message.MessageListPageBean
import com.rensanix.ringme.bean.message.NotifyMsgPageBean
import kotlinx.coroutines.withContext

class MessageModel : BaseModel() {
    suspend fun getNotifyGroupList(offset: Int): Result<NotifyMsgPageBean> {
        return withContext(Dispatchers.IO) {
            ApiClient.instance.messageApi.getLatestNotifyGroupList(offset).await().result()
        }
    }

    /**
     * type defaults to 1 here and in getRemindReadAll.
     */
    suspend fun getNotifyMsgList(offset: Int, type: Int = 1): Result<MessageListPageBean> {
        return withContext(Dispatchers.IO) {
            ApiClient.instance.messageApi.getNotifyMsgList(offset, type).await().result()
        }
    }

    suspend fun getRemindReadAll(type: Int = 1): Result<Any?> {
        return withContext(Dispatchers.IO) {
            ApiClient.instance.messageApi.remindReadAll(type).await().result()
        }
    }
}
