/*
 * Streams one HTTP response body to a file on a new thread and reports start, progress, success or
 * failure on the main thread through DownloadCallback. A DownloadRequest takes the directory and
 * file name from its setters, which start reads when it runs. start posts onStart. The worker then
 * runs the call and copies the body in 8 KB chunks, posting progress after each chunk. It ends
 * with one onSuccess, or one onFailure carrying a DownloadException.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Plain HTTP download of one URL to savePath/fileName on a worker thread; the callback runs on the main thread.
 */
object Downloader {
    /**
     * One client is shared by every request.
     */
    private val client = OkHttpClient()

    fun newRequest(url: String) = DownloadRequest(url)

    class DownloadRequest(private val url: String) {
        private var savePath = ""
        private var fileName = ""

        fun setSavePath(path: String) { savePath = path }

        fun setFileName(name: String) { fileName = name }

        fun start(callback: DownloadCallback<String>) {
            val main = Handler(Looper.getMainLooper())
            main.post { callback.onStart() }
            Thread {
                try {
                    val file = File(savePath, fileName)
                    file.parentFile?.mkdirs()
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        val body = response.body
                        // A failed status or a missing body is raised as DownloadException, so the
                        // catch posts it unchanged.
                        if (!response.isSuccessful || body == null) throw DownloadException("HTTP ${response.code}")
                        val total = body.contentLength()
                        var done = 0L
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    val soFar = done
                                    // soFar freezes the count for this chunk's lambda. With total
                                    // 20000, the posts are 8192, 16384, then 20000 with done true.
                                    main.post { callback.onProgress(soFar, total, soFar == total) }
                                }
                            }
                        }
                    }
                    main.post { callback.onSuccess(file.absolutePath) }
                } catch (e: Exception) {
                    // Other exceptions are wrapped, keeping the original as cause.
                    val error = e as? DownloadException ?: DownloadException(e.message, e)
                    main.post { callback.onFailure(error) }
                }
            }.start()
        }
    }
}

abstract class DownloadCallback<T> {
    abstract fun onStart()
    abstract fun onProgress(downloaded: Long, total: Long, done: Boolean)
    abstract fun onSuccess(s: T)
    abstract fun onFailure(e: DownloadException)
}

class DownloadException(message: String?, cause: Throwable? = null) : Exception(message, cause)
