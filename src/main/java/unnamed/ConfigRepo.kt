/*
 * Fetches the app configuration and the upload credentials, each as a Result, by running the
 * config API call on the IO dispatcher and awaiting it.
 */
package unnamed

import com.rensanix.ringme.bean.config.ConfigInfo
import com.rensanix.ringme.bean.config.OssConfigInfo
import kotlinx.coroutines.withContext

/**
 * The app configuration (AppVersionHolder) and the OSS credentials (uploads).
 */
class ConfigRepo : BaseModel() {

    suspend fun fetchConfig(): Result<ConfigInfo> = withContext(ioDispatcher) {
        ApiClient.instance.configApi.fetchConfig().await().result()
    }

    suspend fun getOssConfig(): Result<OssConfigInfo> = withContext(ioDispatcher) {
        ApiClient.instance.configApi.getOssConfig().await().result()
    }
}
