/*
 * Gathers the app's update prompt, APK and video downloads, image-URL resizing, gallery saving and
 * mini-program share helpers in one companion object. The update path runs from checkUpdate to
 * showUpdateDialog, which picks a forced or an optional popup. Confirming either popup requests
 * storage permissions and then calls downloadWithDialog or downloadWithNotification. Each download
 * writes a timestamped APK, compares its signer with the installed app in isSignedLikeThisApp, and
 * then installs or deletes it. The MMKV int "key_cancel_update_app_code" is shared state: the
 * optional popup's cancel button writes it, and showUpdateDialog and shouldCheckUpdate read it.
 */
package unnamed

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Gravity
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.base.base.BaseApplication
import com.evlarix.common.services.ILoginService
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.rensanix.ringme.R
import io.reactivex.functions.Consumer
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.Utils
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.config.UpdateAppInfo
import com.rensanix.ringme.ui.widget.dialog.SaveVideoProgressPopup
import com.tbruyelle.rxpermissions2.RxPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.util.Calendar
import java.util.Locale

/**
 * The class itself has no members. Everything sits on the companion UpdateShareHelper, so callers
 * use AppUpdateHelper.member directly or through helper.
 */
class AppUpdateHelper {
    companion object UpdateShareHelper {
        /**
         * Returns the companion object itself, so AppUpdateHelper.helper.checkUpdate(...) and
         * AppUpdateHelper.checkUpdate(...) reach the same code.
         */
        val helper get() = this

        /**
         * Posts the share event and ignores the result, because both callbacks are empty.
         * shareEventDetail calls it right after handing the share to the share manager.
         */
        fun reportShare(eventId: Int) {
            ApiClient.instance.shareApi
                .reportShare(eventId)
                .enqueue(object : Callback<ApiResultBean<Any>> {
                    override fun onFailure(call: Call<ApiResultBean<Any>>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<ApiResultBean<Any>>, response: Response<ApiResultBean<Any>>) {

                    }
                })
        }

        /**
         * This is the non-forced entry point, so the stored declined version can keep an optional
         * prompt from appearing.
         */
        fun checkUpdate(context: Context, updateAppInfo: UpdateAppInfo) {
            showUpdateDialog(context, updateAppInfo, false)
        }

        /**
         * Shows a popup only when the server version code is above the installed one. With
         * needUpgrade true, the first guard never returns, even when force is false.
         */
        fun showUpdateDialog(context: Context, updateAppInfo: UpdateAppInfo, force: Boolean) {
            // A forced call skips the skip-version check. A normal call is silent when the offered
            // version is optional and not newer than the one the user declined.
            if (!force && !updateAppInfo.needUpgrade &&
                updateAppInfo.currentVersionCode <= MmkvHelper.getInstance().mmkv.getInt("key_cancel_update_app_code", 0)
            ) {
                return
            }
            val appCode = AppUtils.getAppVersionCode()
            // Worked example: installed 40 and server 42 shows a prompt. Installed 42 and server
            // 42 shows nothing, even with force set.
            if (updateAppInfo.currentVersionCode > appCode) {
                if (updateAppInfo.needUpgrade) {
                    // The forced popup turns off dismissal by outside touch and by back press, so
                    // confirming is the only way out of it.
                    val builder = XPopup.Builder(context)
                    builder.dismissOnTouchOutside(false)
                    builder.hasShadowBg(false)
                    builder.dismissOnBackPressed(false)
                    // The final true argument to asConfirm hides the cancel button, so the empty
                    // cancel text is never shown.
                    val confirmPopupView = builder.asConfirm("强制升级", updateAppInfo.description, "", "立即升级", object :
                        OnConfirmListener {
                        override fun onConfirm() {
                            // The caller must pass a FragmentActivity as context. Any other
                            // Context type makes this cast throw when the user confirms.
                            RxPermissions(context as FragmentActivity)
                                .request(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .subscribe(object : Consumer<Boolean> {
                                    override fun accept(isGranted: Boolean) {
                                        downloadWithDialog(context, updateAppInfo.apkUrl)
                                    }
                                })
                        }
                    }, null, true)
                    // The content view is adjusted after asConfirm builds it and before show, so
                    // the text appears left-aligned from the first frame.
                    val contentTextView = confirmPopupView.contentTextView
                    contentTextView.gravity = Gravity.LEFT
                    confirmPopupView.show()
                } else {
                    // The optional popup keeps XPopup's default dismissal by outside touch and
                    // back press. Its false argument keeps the cancel button visible.
                    val builder = XPopup.Builder(context)
                    builder.hasShadowBg(false)
                    val confirmPopupView = builder.asConfirm("升级提示", updateAppInfo.description, "暂不升级", "立即升级", object :
                        OnConfirmListener {
                        override fun onConfirm() {
                            RxPermissions(context as FragmentActivity)
                                .request(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .subscribe(object : Consumer<Boolean> {
                                    override fun accept(isGranted: Boolean) {
                                        downloadWithNotification(context, updateAppInfo.apkUrl)
                                    }
                                })
                        }
                    }, object : OnCancelListener {
                        override fun onCancel() {
                            // The declined version is stored here. Optional prompts for it or a
                            // lower version are then hidden, so a higher server version prompts
                            // again.
                            MmkvHelper.getInstance().mmkv.putInt("key_cancel_update_app_code", updateAppInfo.currentVersionCode)
                        }
                    }, false)
                    val contentTextView = confirmPopupView.contentTextView
                    contentTextView.gravity = Gravity.LEFT
                    confirmPopupView.contentTextView.setLineSpacing(0f, 1.2f)
                    confirmPopupView.show()
                }
            }
        }

        fun resizeImageUrl(imgUrl: String?, px: Int = 200): String {
            var imgUrl = imgUrl
            if (imgUrl == null || imgUrl.isEmpty()) {
                return ""
            }
            // indexOf returns -1 when there is no "?", so only a "?" after the first character
            // counts as an existing query.
            if (imgUrl.indexOf("?") > 0) {
                return imgUrl
            }
            if (imgUrl.startsWith("https://img-a.example/app")
                || imgUrl.startsWith("http://img-a.example/app")
            ) {
                imgUrl = "$imgUrl?imageView2/2/w/$px"
            } else if (imgUrl.startsWith("http://img-b.example/app")
                || imgUrl.startsWith("https://img-b.example/app")
            ) {
                imgUrl = "$imgUrl?x-oss-process=image/resize,w_$px/auto-orient,1/quality,q_90/format,src"
            }
            return imgUrl
        }

        fun resizeImageUrlSize(imgUrl: String?, width: Int, height: Int): String {
            var imgUrl = imgUrl
            if (imgUrl == null || imgUrl.isEmpty()) {
                return ""
            }
            if (imgUrl.indexOf("?") > 0) {
                return imgUrl
            }
            if (imgUrl.startsWith("https://img-a.example/app")
                || imgUrl.startsWith("http://img-a.example/app")
            ) {
                // The img-a host uses mode 1 here, where resizeImageUrl uses mode 2.
                imgUrl = "$imgUrl?imageView2/1/w/$width/h/$height"
            } else if (imgUrl.startsWith("http://img-b.example/app")
                || imgUrl.startsWith("https://img-b.example/app")
            ) {
                imgUrl =
                    "$imgUrl?x-oss-process=image/resize,w_$width,h_$height/auto-orient,1/quality,q_90/format,src"
            }
            return imgUrl
        }

        /**
         * Downloads the APK while an ongoing notification with a fixed id shows progress. On
         * success the notification is removed before the signature check, and a matching APK is
         * handed to the installer.
         */
        fun downloadWithNotification(context: Context, url: String) {
            //消息在桌面上的唯一标识
            val tag = 10001
            val channelId = "download"
            val manager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // On Android O and later, a notification must be posted to an existing channel, so the
            // channel is registered before the first notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId, "下载",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.shouldShowLights()
                channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                channel.enableVibration(false)
                channel.setSound(null, null)
                channel.setBypassDnd(true)
                channel.setShowBadge(true)
                channel.description = "更新下载"
                manager.createNotificationChannel(channel)
            }
            val builder = NotificationCompat.Builder(context, channelId)
            builder.setSmallIcon(R.color.whiteFF)
            builder.setSmallIcon(R.mipmap.ic_logo)
            builder.setContentTitle("下载")
            builder.setContentText("正在下载")
            builder.setOngoing(true)
            // The first post has no progress bar. The setProgress below only shows up when
            // onProgress calls notify again with the same tag.
            manager.notify(tag, builder.build())
            builder.setProgress(100, 0, false)
            // The millisecond timestamp gives each download its own file name, so an earlier APK
            // is not overwritten.
            val fileName = "appupdate" + System.currentTimeMillis() + ".apk"
            val apkDir = context.getExternalFilesDir("apk")
            // getExternalFilesDir returns null when external storage is unavailable, and the !!
            // then throws before any download starts.
            var savePath = apkDir!!.absolutePath
            // Files go to the app-specific "apk" directory by default and on Q and later. The
            // public Downloads folder is used only below Q and only when the SD card is reported
            // enabled.
            if (SDCardUtils.isSDCardEnableByEnvironment()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    savePath = context.getExternalFilesDir("apk")!!.absolutePath
                } else {
                    val externalPublicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    externalPublicDir.mkdir()
                    savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

                }
            }
            val request = Downloader.newRequest(url)
            request.setSavePath(savePath)
            request.setFileName(fileName)
            request.start(object : DownloadCallback<String>() {
                override fun onStart() {}
                override fun onSuccess(s: String) {
                    manager.cancel(tag)
                    LogUtils.d("下载地址 = $s")
                    // A file whose package name or signer set differs from this app is deleted and
                    // reported with the same toast as a network failure.
                    if (!isSignedLikeThisApp(context, s)) {
                        File(s).delete()
                        ToastUtils.show("下载失败")
                        return
                    }
                    AppUtils.installApp(s)
                }

                override fun onFailure(e: DownloadException) {
                    ToastUtils.show("下载失败")
                }

                override fun onProgress(downloaded: Long, total: Long, done: Boolean) {
                    // The Long multiply happens before the divide, so 512 of 2048 bytes gives
                    // 512*100/2048 = 25. Dividing first would give 0.
                    val progress = (downloaded * 100 / total).toInt()
                    builder.setProgress(100, progress, false)
                    manager.notify(tag, builder.build())
                    builder.setContentText("下载" + progress + "%")
                }
            })
        }

        /**
         * Reports download progress as a percentage through mListener. It sends 100 just before
         * the gallery save and -1 on failure, so the listener can tell a failure apart from
         * progress values.
         */
        fun downloadVideo(context: Context, url: String, mListener: SaveVideoProgressPopup.ProgressListener) {
            // Names carry second precision and the 12-hour hh, so two downloads in the same
            // second, or twelve hours apart, get the same name. The extension gives the gallery
            // its video type.
            val fileName: String = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.getDefault())).toString() + ".mp4"
            // See imageSavePath: this resolves to shared storage below Q and to the app's Pictures
            // directory from Q on.
            val savePath: String = imageSavePath

            val request = Downloader.newRequest(url)
            request.setSavePath(savePath)
            request.setFileName(fileName)
            request.start(object : DownloadCallback<String>() {
                override fun onStart() {}
                override fun onSuccess(s: String) {
                    mListener.onProgress(100)
                    // The gallery save runs after the listener has already received 100, so the
                    // listener hears nothing about the result of the copy.
                    saveFileToGallery(File(s), context)
                }

                override fun onFailure(e: DownloadException) {
                    mListener.onProgress(-1)
                }

                override fun onProgress(downloaded: Long, total: Long, done: Boolean) {
                    val progress = (downloaded * 100 / total).toInt()
                    mListener.onProgress(progress)
                }
            })
        }

        /**
         * Picks the save path the same way as downloadWithNotification, but shows a non-cancelable
         * ProgressDialog. Its max of 100 matches the percentage computed in onProgress.
         */
        fun downloadWithDialog(context: Context, url: String) {
            val fileName = "appupdate" + System.currentTimeMillis() + ".apk"
            val apkDir = context.getExternalFilesDir("apk")
            var savePath = apkDir!!.absolutePath
            if (SDCardUtils.isSDCardEnableByEnvironment()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    savePath = context.getExternalFilesDir("apk")!!.absolutePath
                } else {
                    val externalPublicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    externalPublicDir.mkdir()
                    savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                }
            }
            val dialog = ProgressDialog(context)
            dialog.setTitle("下载")
            dialog.setMessage("正在下载中")
            dialog.max = 100
            dialog.setCancelable(false)
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            val request = Downloader.newRequest(url)
            request.setSavePath(savePath)
            request.setFileName(fileName)
            request.start(object : DownloadCallback<String>() {
                // The dialog is shown only when the download actually starts, and both success and
                // failure dismiss it.
                override fun onStart() {
                    dialog.show()
                }

                override fun onSuccess(s: String) {
                    LogUtils.d("下载地址 = $s")
                    // The dialog is dismissed before the signature check, so a rejected file only
                    // produces the toast.
                    dialog.dismiss()
                    if (!isSignedLikeThisApp(context, s)) {
                        File(s).delete()
                        ToastUtils.show("下载失败")
                        return
                    }
                    AppUtils.installApp(s)
                }

                override fun onFailure(e: DownloadException) {
                    ToastUtils.show("下载失败")
                    dialog.dismiss()
                }

                override fun onProgress(downloaded: Long, total: Long, done: Boolean) {
                    val progress = (downloaded * 100 / total).toInt()
                    dialog.progress = progress
                }
            })
        }

        @Suppress("DEPRECATION")
        private fun isSignedLikeThisApp(context: Context, apkPath: String): Boolean {
            return try {
                val pm = context.packageManager
                val archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES) ?: return false
                if (archive.packageName != context.packageName) return false
                val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val archiveSigs = archive.signatures
                val installedSigs = installed.signatures
                if (archiveSigs.isNullOrEmpty() || installedSigs.isNullOrEmpty()) return false
                archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Adds a MaterialLinkSpan to the first occurrence of each map key, passing the key's value
         * and the color. Example: "Read terms" with key "terms" gets a span over indices 5 to 10.
         * Empty text or an empty or null map returns an unstyled copy.
         */
        fun buildHighlightText(color: Int, strContent: String, paramsMap: Map<String, String>?): SpannableString {
            if (TextUtils.isEmpty(strContent) || paramsMap == null || paramsMap.isEmpty()) {
                return SpannableString(strContent)
            }
            val content = SpannableString(strContent)
            try {
                for ((key, value) in paramsMap) {
                    // A missing key makes indexOf return -1, so setSpan throws. Because the loop
                    // sits inside the try, the catch also skips every key after that one, and
                    // spans set before it are kept.
                    val start = strContent.indexOf(key)
                    val param = MaterialLinkSpan(value, color)
                    content.setSpan(
                        param, start, start + key.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return content
        }

        /**
         * Compares the declined version code with the installed one. The default 0 means nothing
         * was declined, which returns true. Example: declined 42 while 40 is installed returns
         * false; once 42 is installed it returns true again.
         */
        fun shouldCheckUpdate(): Boolean {
            val store = MmkvHelper.getInstance()
            val cancelCode = store.mmkv.getInt("key_cancel_update_app_code", 0)
            return cancelCode <= AppUtils.getAppVersionCode()
        }

        /**
         * Uses the application instance, so callers need no Activity. getDimensionPixelSize rounds
         * the dimension to whole pixels.
         */
        fun pixelDimen(resId: Int): Int {
            val context: Application = BaseApplication.getInstance()
            return context.resources.getDimensionPixelSize(resId)
        }

        /**
         * Recomputed on each access and not created here. Below Q it points into shared external
         * storage; from Q on it points into the app-specific Pictures directory, which needs no
         * storage permission.
         */
        val imageSavePath: String
            get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Environment.getExternalStorageDirectory().absolutePath + "/ringme/image"
            } else {
                BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/ringme/image"
            }

        /**
         * Resolves the login service through ARouter on every call. If navigation yields nothing,
         * the non-null cast throws.
         */
        fun getUserId2(): Int {
            val service = ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService
            return service.user.userId
        }

        /**
         * The type is looked up from the file name's extension only, and the file's bytes are
         * never read.
         */
        fun getMimeType(file: File): String {
            return URLConnection.getFileNameMap().getContentTypeFor(file.name)
        }

        /**
         * From Q on, the file is copied into a new MediaStore row under DCIM, in the image or
         * video collection chosen by a substring of the MIME type. A type matching neither gets no
         * row, and the method returns. Below Q the file stays where it is, and only the media
         * scanner indexes it, with an empty completion callback.
         */
        fun saveFileToGallery(file: File, context: Context) {
            val mineType = getMimeType(file)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val filename = file.name
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mineType)
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                val resolver = context.contentResolver
                var insertUri: Uri? = null
                if (mineType.contains("image")) {
                    //保存图片
                    insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                } else if (mineType.contains("video")) {
                    //保存视频
                    insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                }
                if (insertUri == null) {
                    return
                }
                // If the copy throws, the streams opened above are not closed, and the inserted
                // row stays in place.
                try {
                    val os = resolver.openOutputStream(insertUri)
                    val input: InputStream = FileInputStream(file)
                    FileUtils.copy(input, os!!)
                    input.close()
                    os.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                MediaScannerConnection.scanFile(
                    Utils.getApp(),
                    arrayOf(file.path),
                    arrayOf(mineType),
                    object : MediaScannerConnection.OnScanCompletedListener {
                        override fun onScanCompleted(path: String?, uri: Uri?) {
                        }
                    })
            }
        }

        /**
         * The inner page path with its query is percent-encoded with Uri.encode, so its ? and &
         * stay inside the sharePath value. Example: card 7, idol 3 and user 9 encode
         * "/pages/eventList/eventList?id=7&idolId=3&shareUserId=9".
         */
        fun shareIdolCard(
            vm: IdolCardViewModel,
            idolId: Int,
            idolName: String,
            title: String
        ) {
            val sharePath = "/pages/index/index?sharePath=" + Uri.encode(
                "/pages/eventList/eventList?" +
                        "id=" + vm.cardId +
                        "&idolId=" + idolId +
                        "&shareUserId=" + getUserId2()
            )
            WeChatShareManager.getInstance()
                .shareMiniProgramFromUrl(
                    "http://www.share.example/",
                    "MINI_PROGRAM_ID",
                    sharePath,
                    vm.buildPickTitle(idolName),
                    "",
                    vm.coverUrl
                )
        }

        /**
         * Stops with a toast when the share API reports that the client app is not installed. If
         * the share is handed off, the event is reported right after, whether or not the user
         * finishes sharing.
         */
        fun shareEventDetail(
            vm: IdolEventInfoVm,
            cardId: Int,
            idolId: Int
        ) {
            if (!WeChatShareManager.getInstance().api.isWXAppInstalled) {
                ToastUtils.show("您未安装微信")
                return
            }
            val sharePath = "/pages/index/index?sharePath=" + Uri.encode(
                "/pages/eventDetail/eventDetail" +
                        "?id=" + vm.eventId +
                        "&cardId=" + cardId +
                        "&idolId=" + idolId +
                        "&from=share" +
                        "&shareUserId=" + getUserId2()
            )
            val cover = vm.getCoverUrl()
            // An empty cover falls back to a fixed image resized to width 640.
            val shareCover = if (TextUtils.isEmpty(cover))
                resizeImageUrl("https://img-a.example/app/617b066e756c91658a614bc6025324cb.png", 640) else cover
            WeChatShareManager.getInstance()
                .shareMiniProgramFromUrl(
                    "http://www.share.example/",
                    "MINI_PROGRAM_ID",
                    sharePath,
                    vm.title, "",
                    shareCover
                )
            reportShare(vm.eventId)
        }


        /**
         * Unlike the idol-card and event shares, this path carries no shareUserId. The cover goes
         * through resizeImageUrl, so a URL that already has a query, or is on another host, is
         * passed on unchanged.
         */
        fun shareVideo(
            idolId: Int,
            title: String,
            desc: String,
            videoId: Int,
            imageUrl: String
        ) {
            //正常分享
            val sharePath = "/pages/index/index?sharePath=" + Uri.encode(
                "/video_pkg/pages/videoShow/videoShow" +
                        "?idolId=" + idolId +
                        "&id=" + videoId
            )
            val shareCover = resizeImageUrl(imageUrl, 640)
            WeChatShareManager.getInstance()
                .shareMiniProgramFromUrl(
                    "http://www.share.example/",
                    "MINI_PROGRAM_ID",
                    sharePath,
                    title,
                    desc,
                    shareCover
                )
        }

        /**
         * Uses a fixed cover image resized to width 640. The caller supplies shareOutId, and it is
         * placed unencoded inside the inner query before the whole inner path is encoded.
         */
        fun shareTimeLine(
            idolId: Int,
            shareOutId: String,
            title: String,
            desc: String
        ) {
            //正常分享
            val sharePath = "/pages/index/index?sharePath=" + Uri.encode(
                "/pages/shareTimeLine/shareTimeLine" +
                        "?shareOutId=" + shareOutId +
                        "&idolId=" + idolId
            )

            val shareCover =
                resizeImageUrl("https://img-a.example/app/4D5C7AD54EA9EE7D44E6A40900677397", 640)

            WeChatShareManager.getInstance()
                .shareMiniProgramFromUrl(
                    "http://www.share.example/",
                    "MINI_PROGRAM_ID",
                    sharePath,
                    title,
                    desc,
                    shareCover
                )
        }

        /**
         * Builds a string from the user id, type, title, current millis and a random Double in
         * [1000, 2000), then MD5-hashes it. The first 16 of the 32 hex characters follow the
         * "shareOutId_" prefix, so the result is always 27 characters long.
         */
        fun createShareOutId(vmType: Int, shareTitle: String): String {
            val userId = getUserId2()
            val random = 1000 * Math.random() + 1000
            val shareId = EncryptUtils.encryptMD5ToString(
                userId.toString() +
                        "" + vmType + "" + shareTitle + "" + System.currentTimeMillis() + "" + random
            ).substring(0, 16)
            return "shareOutId_$shareId"
        }

    }


}
