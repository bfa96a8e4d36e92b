/*
 * Adapts a lambda into a cancel handler that forwards the cancellation cause.
 */
package unnamed

internal class InvokeOnCancel(
    @JvmField val handler: (Throwable?) -> Unit
) : CancelHandler() {
    override fun onCancel(cause: Throwable?) {
        handler.invoke(cause)
    }

    override fun toString(): String =
        "InvokeOnCancel[${DebugStrings.simpleNameOf(handler)}@${DebugStrings.identityHex(this)}]"
}
