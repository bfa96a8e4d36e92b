package unnamed

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's uploader: each picked file goes to the object store (Aliyun OSS, with the STS credentials
 * of the config) under ringme/<md5><ext>, one after the other; the callback gets each file's URL
 * (cdnDomain/key) and MD5, on the main thread.
 */
class UploadManager(private val context: Context, private val callback: UploadCallback) {

    interface UploadCallback {
        fun onStart() {}
        fun onProgress() {}
        fun onSuccess(url: String, hash: String)
        fun onFailure() {}
        fun onCancel() {}
        fun onComplete() {}
    }

    fun upload(list: List<MediaItem>) {
        callback.onStart()
        EmptyCoroutineScope.launch(Dispatchers.Main) {
            val config = ConfigRepo().getOssConfig()
            if (config !is Result.Success) {
                callback.onFailure()
                return@launch
            }
            val oss = OssConfigVm().applyConfig(config.data)
            val client = OSSClient(context.applicationContext, oss.endPoint,
                OSSStsTokenCredentialProvider(oss.accessKeyId, oss.accessKeySecret, oss.securityToken), ClientConfiguration())
            for (item in list) {
                val hash = FileUtils.getFileMD5ToString(item.path)
                val key = "ringme/$hash${FileUtils.getFileExtension(item.path).let { if (it.isEmpty()) "" else ".$it" }}"
                val sent = withContext(Dispatchers.IO) {
                    runCatching { client.putObject(PutObjectRequest(oss.bucketName, key, item.path)) }.isSuccess
                }
                if (!sent) {
                    callback.onFailure()
                    return@launch
                }
                callback.onSuccess("${oss.cdnDomain}/$key", hash)
            }
            callback.onComplete()
        }
    }
}
