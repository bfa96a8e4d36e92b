/*
 * DNS lookup abstraction whose SYSTEM instance delegates to InetAddress.getAllByName. A
 * NullPointerException from that call is rethrown as UnknownHostException with the original as its
 * cause, so callers handle a single exception type.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

interface HostResolver {
    @Throws(UnknownHostException::class)
    fun lookup(hostname: String): List<InetAddress>

    companion object {
        val SYSTEM: HostResolver = object : HostResolver {
            override fun lookup(hostname: String): List<InetAddress> {
                return try {
                    InetAddress.getAllByName(hostname).asList()
                } catch (e: NullPointerException) {
                    val ex = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                    ex.initCause(e)
                    throw ex
                }
            }
        }
    }
}
