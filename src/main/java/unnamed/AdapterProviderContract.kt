/*
 * Declares a default create method that wraps a BaseQuickAdapter in a new AdapterHelper.
 */
package unnamed

interface AdapterProviderContract {
    fun create(baseQuickAdapter: BaseQuickAdapter<*, *>): AdapterHelper {
        return AdapterHelper(baseQuickAdapter)
    }
}
