package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.circle.BlogMaterialResponseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The idol circle (blog): ApiClient.instance.circleApi.
 */
interface CircleApi {

    /** The images/videos of one circle post, with its author. */
    @GET("/circle/materials")
    fun getBlogMaterials(@Query("blogId") blogId: Int): Call<ApiResultBean<BlogMaterialResponseBean>>
}
