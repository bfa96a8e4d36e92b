package unnamed

/**
 * True when the Android framework classes can be loaded.
 */
val isAndroidPlatform: Boolean = runCatching { Class.forName("android.os.Build") }.isSuccess
