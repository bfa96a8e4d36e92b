package unnamed

import okhttp3.Route

/**
 * Remembers routes that failed.
 */
internal class RouteDatabase {
    /**
     * Insertion-ordered set, so recording a route twice keeps one entry. All access is
     * synchronized on this instance.
     */
    private val a: MutableSet<Route> = LinkedHashSet()

    /** Records a failure connecting to `failedRoute`.  */
    @Synchronized
    fun b(failedRoute: Route) {
        a.add(failedRoute)
    }

    /** Removes `route` from the failed routes.  */
    @Synchronized
    fun a(route: Route) {
        a.remove(route)
    }

    /** Returns true if `route` is recorded as failed.  */
    @Synchronized
    fun c(route: Route): Boolean {
        return a.contains(route)
    }
}
