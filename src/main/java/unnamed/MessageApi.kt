package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.message.MessageListPageBean
import com.rensanix.ringme.bean.message.NotifyMsgPageBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Notifications: ApiClient.instance.messageApi, called by MessageModel.
 */
interface MessageApi {

    /** One group per message type: the latest message and the unread count. */
    @GET("/message/group/latest")
    fun getLatestNotifyGroupList(@Query("offset") offset: Int): Call<ApiResultBean<NotifyMsgPageBean>>

    /** Messages of one type (1 = comments and replies, 2 = likes), with the unread groups. */
    @GET("/message/list")
    fun getNotifyMsgList(
        @Query("offset") offset: Int,
        @Query("type") type: Int
    ): Call<ApiResultBean<MessageListPageBean>>

    /** Marks every message of the type read. */
    @FormUrlEncoded
    @POST("/message/readAll")
    fun remindReadAll(@Field("type") type: Int): Call<ApiResultBean<Any>>
}
