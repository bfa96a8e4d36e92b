/*
 * Reads coroutine debug settings from system properties once, when the object is first accessed.
 * debugEnabled maps the debug property's value to a flag, and stackTraceRecoveryEnabled can be
 * true only when debugging is on. debugIdSequence is a shared counter that starts at 0.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

/**
 * System properties which are accepted by coroutines
 */
object CoroutineDebugConfig {
    /**
     * = "kotlinx.coroutines.debug"
     */
    public const val DEBUG_PROPERTY_NAME = "kotlinx.coroutines.debug"

    /**
     * = "auto"
     */
    public const val DEBUG_PROPERTY_VALUE_AUTO = "auto"

    /**
     * = "on"
     */
    public const val DEBUG_PROPERTY_VALUE_ON = "on"

    /**
     * = "off"
     */
    public const val DEBUG_PROPERTY_VALUE_OFF = "off"

    /**
     * = "kotlinx.coroutines.stacktrace.recovery"
     */
    public const val RECOVER_PROPERTY_NAME = "kotlinx.coroutines.stacktrace.recovery"

    /**
     * Fixed at false.
     */
    public val assertionsEnabled: Boolean = false

    public val debugEnabled: Boolean = run {
        val value = systemProp(DEBUG_PROPERTY_NAME)
        when (value) {
            DEBUG_PROPERTY_VALUE_AUTO, null -> false
            // A property that is present with an empty value counts as on. Any unlisted value
            // throws while the object initializes.
            DEBUG_PROPERTY_VALUE_ON, "" -> true
            DEBUG_PROPERTY_VALUE_OFF -> false
            else -> error("System property '$DEBUG_PROPERTY_NAME' has unrecognized value '$value'")
        }
    }

    public val stackTraceRecoveryEnabled: Boolean = debugEnabled && systemProp(RECOVER_PROPERTY_NAME, true)

    public val debugIdSequence: AtomicLong = AtomicLong(0)
}
