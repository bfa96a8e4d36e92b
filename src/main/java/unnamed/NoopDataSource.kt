package unnamed

/**
 * Data source whose hasMoreData always answers false.
 */
open class NoopDataSource : BaseDataSource() {
    override fun hasMoreData(): Boolean {
        return false
    }
}
