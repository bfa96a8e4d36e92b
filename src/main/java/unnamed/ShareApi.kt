package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sharing: ApiClient.instance.shareApi.
 */
interface ShareApi {

    /** JSON {shareOutId, idolId, name, desc, inShareMode, type, ieIds | dynamicIds} (IdolEventModel.giveIdolEventShare). */
    @POST("/share/add")
    fun share(@Body body: RequestBody): Call<ApiResultBean<Any>>

    /** Counts one share of an event (AppUpdateHelper.reportShare). */
    @FormUrlEncoded
    @POST("/idolEvent/share/report")
    fun reportShare(@Field("id") eventId: Int): Call<ApiResultBean<Any>>
}
