package unnamed

/**
 * What a view model may ask of its screen. Every member has an empty default, so a screen
 * implements only the calls its view model makes; MvvmBaseActivity and BaseVmFragment implement
 * this contract and hand themselves to their view model.
 */
interface BaseView {

    /**
     * Every default is a no-op, so a call the screen does not implement is silently dropped.
     */
    fun showToast(message: String) {}

    fun showLoading() {}

    fun hideLoading() {}

    fun showContent() {}

    fun hideContent() {}

    fun showEmpty() {}

    /**
     * Empty state with its own text and picture; screens without one show their plain empty
     * state.
     */
    fun showEmpty(message: String, iconRes: Int) {
        // The message and icon are dropped unless the screen overrides this.
        showEmpty()
    }

    fun showError(message: String) {}

    /**
     * An operation (publish, upload, config load) failed.
     */
    fun onFailure(message: String) {}

    /**
     * The work of the screen is done (saved, published, deleted): the screen closes itself.
     */
    fun onComplete() {}
}
