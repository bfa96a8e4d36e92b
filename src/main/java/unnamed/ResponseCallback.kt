/*
 * Callback for an OkHttp call. onFailure gets the IOException, and onResponse may throw one.
 */
package unnamed

import java.io.IOException
import okhttp3.Call as Call2
import okhttp3.Response as Response2

interface ResponseCallback {
    fun onFailure(call: Call2, e: IOException)

    @Throws(IOException::class)
    fun onResponse(call: Call2, response: Response2)
}
