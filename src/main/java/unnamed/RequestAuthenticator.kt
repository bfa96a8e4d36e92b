/*
 * Interface for producing a follow-up Request from an OkHttp response. It may throw IOException,
 * and NO_AUTHENTICATOR always returns null.
 */
package unnamed

import java.io.IOException
import okhttp3.Request
import okhttp3.Response as Response2
import okhttp3.Route

interface RequestAuthenticator {
    companion object {
        @JvmField
        val NO_AUTHENTICATOR: RequestAuthenticator = object : RequestAuthenticator {
            override fun authenticate(route: Route?, response: Response2): Request? {
                return null
            }
        }
    }

    @Throws(IOException::class)
    fun authenticate(route: Route?, response: Response2): Request?
}
