/*
 * Uploads the user's selected photos to Alibaba Cloud OSS one at a time, then either stops (save
 * mode) or asks a cloud service to compose a template video from the uploaded URLs and polls until
 * it finishes. startUpload collects files and their sizes and MD5s into pendingPhotos, then
 * requestOssToken fetches STS credentials and applyOssConfig builds or refreshes the client.
 * uploadNext is the loop driver: each successful upload removes its item and calls uploadNext
 * again until the queue is empty. totalSize and uploadedSize feed the shared progress popup, and
 * the cached result lets a repeat call skip all work once a video has been produced.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.evlarix.base.base.BaseApplication
import com.blankj.utilcode.util.FileUtils
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.cloud.TemplateMaterialInfo
import com.rensanix.ringme.ui.widget.dialog.CreateVideoProgressPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import java.io.File
import java.util.concurrent.ThreadLocalRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudCutUploadUtil(
    private val context: Context,
    private val templateId: Int,
    private val idolId: Int,
    private val recordId: Int,
    private val uploadResultCallback: UploadResultCallback
) {
    private val localRepository by lazy { ConfigRepo() }
    private val cloudRepository by lazy { CloudCutModel() }
    /**
     * Created once by applyOssConfig; later token fetches only swap its credential provider.
     */
    private var ossClient: OSSClient? = null
    /**
     * Work queue of items still to upload; an item leaves it only when its upload succeeds.
     */
    private val pendingPhotos = mutableListOf<PhotoSelectionItem>()
    /**
     * Sum of byte lengths of the queued files, used as the denominator for upload progress.
     */
    private var totalSize = 0L
    /**
     * Bytes of files that have fully finished, so a file's progress is added on top of the earlier
     * ones.
     */
    private var uploadedSize = 0L
    private val result = CommentItem()
    private var bucketName = ""
    private var domain = ""
    private var isSaveMode = false
    /**
     * Built lazily with the XPopup builder so it cannot be closed by an outside touch or the back
     * button while work is running.
     */
    private val progressPopup by lazy {
        CreateVideoProgressPopup(context).apply popup@{
            XPopup.Builder(this@CloudCutUploadUtil.context).apply {
                dismissOnTouchOutside(false)
                dismissOnBackPressed(false)
                popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                asCustom(this@popup)
            }
        }
    }

    fun startUpload(isSaveMode: Boolean = false) {
        this.isSaveMode = isSaveMode
        // Shortcut for repeat calls: requestTemplateResult sets lastIndex to 1 and fills result on
        // success, so a later call reports that result again without uploading or composing.
        if (SelectionManager.lastIndex != 0 && result.recordId > 0 && !TextUtils.isEmpty(result.videoUrl)) {
            if (this.isSaveMode)
                uploadResultCallback.onSaveSuccess(this.isSaveMode)
            else
                uploadResultCallback.onUploadSuccess(result)
        } else {
            val selectionList = SelectionManager.selectionList
            if (selectionList.isEmpty()) {
                ToastUtils.show("您未选择图片")
                return
            }

            pendingPhotos.clear()

            selectionList.forEach { item ->
                val photo = item.currentPhoto
                // Items without a photo or whose file is missing are skipped and never counted in
                // totalSize.
                if (item.hasPhoto() && photo != null) {
                    val file = File(photo.path)
                    if (FileUtils.isFileExists(file)) {
                        val fileSize = FileUtils.getLength(file)
                        // The MD5 becomes part of the OSS object key in uploadPhoto, so identical
                        // file contents map to the same key.
                        photo.fileMd5 = FileUtils.getFileMD5ToString(file)
                        photo.size = fileSize
                        totalSize += fileSize
                        pendingPhotos.add(item)
                    }
                }
            }

            uploadResultCallback.onStart()

            // With nothing to upload, save mode finishes at once; otherwise composition runs
            // directly on the URLs already stored on the selection items.
            if (pendingPhotos.isEmpty()) {
                if (this.isSaveMode){
                    uploadResultCallback.onSaveSuccess(this.isSaveMode)
                } else {
                    progressPopup.show()
                    progressPopup.setProgress(0)
                    requestCompositionTemplate()
                }
                return
            } else {
                requestOssToken()
            }
        }
    }

    fun uploadNext() {
        // Always takes the first remaining item; because onSuccess removes that item before
        // calling back here, each call moves to the next photo.
        if (pendingPhotos.iterator().hasNext()) {
            uploadPhoto(pendingPhotos.iterator().next())
        } else {
            if (isSaveMode){
                // Posted so the callback and dismiss run on the popup's UI thread, since this
                // method is also reached from a background coroutine after the token fetch.
                progressPopup.post {
                    uploadResultCallback.onSaveSuccess(isSaveMode)
                    progressPopup.dismiss()
                }
            } else
                requestCompositionTemplate()
        }
    }

    private fun applyOssConfig(mConfig: OssConfigVm) {
        bucketName = mConfig.bucketName
        domain = mConfig.cdnDomain

        // Local copy allows the null check; the run block executes only when no client exists yet.
        val ossClient = ossClient
        ossClient?.updateCredentialProvider(
            OSSStsTokenCredentialProvider(
                mConfig.accessKeyId,
                mConfig.accessKeySecret,
                mConfig.securityToken
            )
        ) ?: run {
            val credentialProvider = OSSStsTokenCredentialProvider(
                mConfig.accessKeyId,
                mConfig.accessKeySecret,
                mConfig.securityToken
            )

            val conf = ClientConfiguration().apply {
                connectionTimeout = 15 * 1000 // 连接超时，15秒
                socketTimeout = 15 * 1000 // Socket超时，15秒
                maxConcurrentRequest = 5 // 最大并发请求数，5个
                maxErrorRetry = 3 // 失败后最大重试次数，3次
            }

            OSSLog.enableLog()
            this.ossClient =
                OSSClient(BaseApplication.instance, mConfig.endPoint, credentialProvider, conf)
        }
    }

    private fun uploadPhoto(item: PhotoSelectionItem) {
        val photo = item.currentPhoto
        // Key is the "ringme/" prefix plus the file's MD5 and its mime type name; the same key
        // builds the public URL after upload.
        val objectKey = "ringme/${photo?.fileMd5}${photo?.mimeTypeName}"

        val putRequest = PutObjectRequest(bucketName, objectKey, photo?.path)

        // 异步获取进度时使用
        putRequest.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
            val progress = ((uploadedSize + currentSize) * 100f / this.totalSize) * 1.0f
            if (isSaveMode){
                progressPopup.setProgress(progress.toInt())
            } else
                progressPopup.setProgress((progress * 0.3).toInt())
            // When a file reports its full length, its bytes are folded into uploadedSize for the
            // next file's calculation.
            if (currentSize == totalSize) uploadedSize += currentSize
        }
        ossClient?.asyncPutObject(putRequest,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    successRequest: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    // OSS callbacks are moved onto the popup view's UI thread before they touch
                    // items and callbacks.
                    progressPopup.post {
                        if (successRequest != null) {
                            // Public URL is the CDN domain joined with the object key; the
                            // thumbnail URL is derived from it.
                            item.materialInfo.url = "${domain}/${objectKey}"
                            item.materialInfo.thumbnailUrl =
                                AppUpdateHelper.helper.resizeImageUrl(item.materialInfo.url)
                            if (item.hasPhotoPath()) {
                                FileUtils.delete(item.selectedPhoto?.path ?: "")
                            }
                            // Must happen before uploadNext, or the same item would be picked and
                            // uploaded again.
                            pendingPhotos.remove(item)
                            uploadNext()
                        } else {
                            uploadResultCallback.onUploadFailed(isSaveMode)
                        }
                    }

                }

                override fun onFailure(
                    failRequest: PutObjectRequest?,
                    clientError: ClientException?,
                    serviceError: ServiceException?
                ) {
                    // Failure ends the chain; the remaining items stay queued, and a fresh
                    // startUpload clears and rebuilds the queue.
                    progressPopup.post {
                        uploadResultCallback.onUploadFailed(isSaveMode)
                        ToastUtils.show(R.string.own_40)
                        progressPopup.dismiss()
                    }

                }
            })
    }

    private fun startProgressAnimation() {
        GlobalScope.launch(Dispatchers.Main) {
            // Simulated progress: every 500 ms adds 1 or 2 points (nextInt's upper bound is
            // exclusive), capped at 99, and stops once the popup is dismissed.
            while (progressPopup.isShow && progressPopup.getProgress() < 99) {
                delay(500)
                var currentProgress = progressPopup.getProgress()
                currentProgress += ThreadLocalRandom.current().nextInt(1, 3) // 每次增加1到2个百分点
                if (currentProgress > 99) currentProgress = 99
                progressPopup.setProgress(currentProgress)
            }
        }
    }

    /**
     * 模板合成
     */
    private fun requestCompositionTemplate() {
        // Runs on the default background dispatcher and builds materials from every selection
        // item, including ones that needed no upload this time.
        GlobalScope.launch {
            val materials = mutableListOf<TemplateMaterialInfo>()
            val list = SelectionManager.selectionList
            for (item in list) {
                // Trimmed URL is sized to each material's stored width and height.
                item.materialInfo.urlTrim = AppUpdateHelper.resizeImageUrlSize(
                    item.materialInfo.url,
                    item.materialInfo.width,
                    item.materialInfo.height
                )
                materials.add(item.materialInfo.toTemplateMaterialInfo())
            }
            when (val result =
                cloudRepository.templateComposition(templateId, idolId, recordId, materials)) {
                is Result.Success -> {
                    // A missing id falls back to 0, which is still passed on as the record to
                    // poll.
                    val id = (result.data["id"] as Int?) ?: 0
                    requestTemplateResult(id)
                }

                is Result.Failure -> {
                    ToastUtils.show(result.message)
                    withContext(Dispatchers.Main) {
                        progressPopup.dismiss()
                        uploadResultCallback.onUploadFailed(isSaveMode)
                    }
                }
            }
        }
        // Started right after launching the request, so the fake progress runs while composition
        // and polling are in flight.
        startProgressAnimation()
    }

    /**
     * 获取上传Token
     */
    private fun requestOssToken() {
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                progressPopup.show()
                progressPopup.setProgress(0)
                if (isSaveMode)
                    progressPopup.setHintText("保存中")
            }
            // Failure toasts the message, closes the popup on the main thread and reports failure
            // with the current mode.
            when (val tokenResult = localRepository.getOssConfig()) {
                is Result.Success -> {
                    val config = OssConfigVm().apply {
                        applyConfig(tokenResult.data)
                    }
                    // The client is configured and the first upload started from this background
                    // coroutine; the OSS put itself is asynchronous.
                    applyOssConfig(config)
                    uploadNext()
                }

                is Result.Failure -> {
                    ToastUtils.show(tokenResult.message)
                    withContext(Dispatchers.Main) {
                        progressPopup.dismiss()
                        uploadResultCallback.onUploadFailed(isSaveMode)
                    }
                }
            }
        }
    }

    /**
     * 轮询切图结果
     */
    private fun requestTemplateResult(recordId: Int) {
        GlobalScope.launch {
            when (val result = cloudRepository.getTemplateResult(recordId)) {
                is Result.Success -> {
                    val data = result.data
                    // Status 2 is treated as still running: wait 2 seconds and launch a fresh
                    // poll; 3 is success; any other status ends as failure.
                    if (data.status == 2) {
                        delay(2000)
                        requestTemplateResult(recordId)
                    } else if (data.status == 3) {
                        withContext(Dispatchers.Main) {
                            // Enables the repeat-call shortcut in startUpload.
                            SelectionManager.lastIndex = 1
                            progressPopup.dismiss()
                            result.data.let {
                                this@CloudCutUploadUtil.result.setRecord(it)
                            }
                            uploadResultCallback.onUploadSuccess(this@CloudCutUploadUtil.result)
                        }
                    } else {
                        ToastUtils.show("生成视频失败，稍后再试！")
                        withContext(Dispatchers.Main) {
                            progressPopup.dismiss()
                            uploadResultCallback.onUploadFailed(isSaveMode)
                        }
                    }

                }

                is Result.Failure -> {
                    ToastUtils.show(result.message)
                    withContext(Dispatchers.Main) {
                        progressPopup.dismiss()
                        uploadResultCallback.onUploadFailed(isSaveMode)
                    }
                }
            }
        }
    }

    /**
     * onStart fires once the files are scanned, before any network call; onSaveSuccess only occurs
     * in save mode, and onUploadFailed carries the mode so the caller can tell a failed save from
     * a failed composition.
     */
    interface UploadResultCallback {
        fun onStart()
        fun onUploadSuccess(item: CommentItem)
        fun onUploadFailed(isSaveMode: Boolean)
        fun onSaveSuccess(isSaveMode: Boolean)
    }
}
