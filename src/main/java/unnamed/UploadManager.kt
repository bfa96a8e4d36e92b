/*
 * Uploads picked media files to OSS one after another. addMedia fetches the OSS config, builds a
 * client with STS credentials from it, then starts a chain in which each successful upload, back
 * on the main thread, reports its CDN url and MD5 hash and starts the next file. The callback
 * hears onStart, then per file onUploadSuccess and onProgress, and finally onComplete. A failure
 * stops the chain.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.launch
import java.io.File

/**
 * The app's one uploader: each picked file goes through the OSS SDK (STS credentials from ConfigRepo's OSS
 * config) under "ringme/<md5><.ext>"; [UploadCallback.onUploadSuccess] gets its CDN url and its hash (the
 * file's MD5), on the main thread, file by file.
 */
class UploadManager(private val activity: FragmentActivity, private val callback: UploadCallback) {

    /**
     * Only onUploadSuccess and onUploadFailed must be implemented; the other hooks do nothing by
     * default.
     */
    interface UploadCallback {
        fun onStart() {}
        fun onProgress() {}
        fun onUploadSuccess(url: String, hash: String)
        fun onUploadFailed()
        fun onComplete() {}
        fun onCancel() {}
    }

    private var client: OSSClient? = null
    private var config = OssConfigVm()

    fun addMedia(items: List<MediaItem>) {
        // An empty pick cancels at once, before any config request or onStart.
        if (items.isEmpty()) {
            callback.onCancel()
            return
        }
        callback.onStart()
        activity.lifecycleScope.launch {
            // The config and client are fetched again on every addMedia call.
            ConfigRepo().getOssConfig().onSuccess {
                config = OssConfigVm().applyConfig(it)
                client = OSSClient(activity.applicationContext, config.endPoint,
                    OSSStsTokenCredentialProvider(config.accessKeyId, config.accessKeySecret, config.securityToken),
                    ClientConfiguration().apply {
                        // Timeouts are in milliseconds: 15 * 1000 gives 15 seconds.
                        connectionTimeout = 15 * 1000
                        socketTimeout = 15 * 1000
                        maxConcurrentRequest = 5
                        maxErrorRetry = 3
                    })
                // Starts the chain at the first file.
                upload(items, 0)
            }.onFailure { _, _ -> callback.onUploadFailed() }
        }
    }

    private fun upload(items: List<MediaItem>, index: Int) {
        // Reached after the last success: with 3 files, index 3 ends the chain.
        if (index == items.size) {
            callback.onComplete()
            return
        }
        val path = items[index].path
        val hash = FileUtils.getFileMD5ToString(path).lowercase()
        // The key depends on the content, so the same file gives the same key; for a hash "ab12"
        // and "photo.JPG" it is "ringme/ab12.JPG", keeping the extension's case.
        val key = "ringme/$hash." + File(path).extension
        client!!.asyncPutObject(PutObjectRequest(config.bucketName, key, path),
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The SDK reports on its own thread; the callback and the next upload run on
                    // the main thread.
                    activity.runOnUiThread {
                        callback.onUploadSuccess("${config.cdnDomain}/$key", hash)
                        callback.onProgress()
                        // The next file starts only after this one succeeds, so files go up in
                        // list order, one at a time.
                        upload(items, index + 1)
                    }
                }

                override fun onFailure(request: PutObjectRequest?, client: ClientException?, service: ServiceException?) {
                    // After a failure the remaining files are not uploaded and onComplete is not
                    // called.
                    activity.runOnUiThread { callback.onUploadFailed() }
                }
            })
    }
}
