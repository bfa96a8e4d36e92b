package unnamed

import java.io.IOException
import okhttp3.Connection
import okhttp3.Request
import okhttp3.Response

/**
 * Observes, modifies, and potentially short-circuits requests going out and the corresponding
 * responses coming back in.
 */
interface Interceptor {
    /**
     * Returns the response for the request of [chain].
     */
    @Throws(IOException::class)
    fun intercept(chain: Chain): Response

    /**
     * Hands the current request to an interceptor. proceed passes a possibly changed request on
     * and returns its response.
     */
    interface Chain {
        @Throws(IOException::class)
        fun proceed(request: Request): Response

        /**
         * May return null, so callers must cope with having no connection.
         */
        fun connection(): Connection?
        fun request(): Request
        fun b(): Int
        fun c(): Int
        fun e(): Int
    }

    companion object
}
