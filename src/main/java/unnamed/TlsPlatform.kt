/*
 * Contract for configuring TLS sockets with a hostname and protocol list and reading the selected
 * protocol.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface TlsPlatform {

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun isSupportedSocket(sslSocket: SSLSocket): Boolean

    fun configureTls(sslSocket: SSLSocket, hostname: String, protocolArr: List<Protocol>)

    fun isSupported(): Boolean

}
