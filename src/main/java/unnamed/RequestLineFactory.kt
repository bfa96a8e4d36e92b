/*
 * Builds an HTTP/1.1 request line of the form method, target, version. getRequestLine chooses the
 * target's form through shouldUseAbsoluteForm and otherwise uses getRequestPath.
 */
package unnamed

import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.Request

object RequestLineFactory {
    fun getRequestLine(request: Request, proxyType: Proxy.Type): String {
        val sb = StringBuilder()
        sb.append(request.method)
        sb.append(' ')
        if (shouldUseAbsoluteForm(request, proxyType)) {
            sb.append(request.url)
        } else {
            sb.append(getRequestPath(request.url))
        }
        sb.append(" HTTP/1.1")
        return sb.toString()
    }

    /**
     * The full URL is written for plain HTTP requests sent through an HTTP proxy.
     */
    fun shouldUseAbsoluteForm(request: Request, proxyType: Proxy.Type): Boolean {
        return !request.isHttps && proxyType == Proxy.Type.HTTP
    }

    fun getRequestPath(url: HttpUrl): String {
        val path = url.encodedPath
        val query = url.encodedQuery
        // Example: path "/b" with query "c=1" gives "/b?c=1". A null query gives just "/b".
        return if (query != null) "$path?$query" else path
    }
}
