package unnamed

/**
 * Answer of WeChat to a sign-in or a share, delivered by WXEntryActivity to the listeners of WeChatShareManager.
 */
interface AuthListener {
    fun onAuthSuccess(code: String)

    /**
     * Empty default, so a sign-in-only listener need not override it.
     */
    fun onShareSuccess() {}
}
