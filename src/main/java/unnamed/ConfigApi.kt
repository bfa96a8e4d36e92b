package unnamed

import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.config.ConfigInfo
import com.rensanix.ringme.bean.config.OssConfigInfo
import retrofit2.Call
import retrofit2.http.GET

/**
 * App configuration and the OSS upload credentials: ApiClient.instance.configApi, called by ConfigRepo.
 */
interface ConfigApi {

    /** Event categories, help pages and the app update info. */
    @GET("/config")
    fun fetchConfig(): Call<ApiResultBean<ConfigInfo>>

    /** Temporary (STS) OSS credentials with the bucket, CDN domain and endpoint; needs the login. */
    @GET("/config/oss")
    fun getOssConfig(): Call<ApiResultBean<OssConfigInfo>>
}
