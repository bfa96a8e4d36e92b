package unnamed

/**
 * The icon at the start of a title bar (MvvmBaseActivity.initTitleBar).
 */
enum class NavIcon {
    /**
     * BACK is the only value, so a when over NavIcon needs just one branch.
     */
    BACK
}
