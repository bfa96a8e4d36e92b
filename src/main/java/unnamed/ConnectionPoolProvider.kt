/*
 * Wraps an OkHttp ConnectionPool built from the given limits. The no-argument constructor allows 5
 * idle connections, each kept alive for 5 minutes.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool

class ConnectionPoolProvider(maxIdleConnections : Int, keepAliveDuration :Long, timeUnit :TimeUnit ){

    constructor():this(5,5,TimeUnit.MINUTES)

    val pool:ConnectionPool = ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit)
}
