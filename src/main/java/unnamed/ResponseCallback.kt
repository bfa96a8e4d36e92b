package unnamed

import java.io.IOException

interface ResponseCallback {
    fun onFailure(call: Call2, e: IOException)

    /**
     * onResponse may throw IOException, unlike onFailure.
     */
    @Throws(IOException::class)
    fun onResponse(call: Call2, response: Response2)
}
