/*
 * Describes one connection route: the target address, the proxy to go through and the socket
 * address to reach.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy

class Route2(val address: k71, val proxy: Proxy, val socketAddress: InetSocketAddress) {

    /** Returns true if this route has to tunnel through an HTTP proxy. */
    fun requiresTunnel(): Boolean {
        // Tunnelling is needed only when address.k() is non-null and the proxy is HTTP. Direct and
        // SOCKS proxies never tunnel.
        return address.k() != null && proxy.type() == Proxy.Type.HTTP
    }

    override fun equals(other: Any?): Boolean {
        return other is Route2 && other.address == address && other.proxy == proxy && other.socketAddress == socketAddress
    }

    override fun hashCode(): Int {
        // The hash starts at 17 and folds in each of the three fields that equals compares, using
        // a multiplier of 31.
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String = "Route{$socketAddress}"
}
