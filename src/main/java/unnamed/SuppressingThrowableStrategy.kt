package unnamed

/**
 * Records an exception as suppressed by its cause.
 */
public open class SuppressingThrowableStrategy : ThrowableStrategy() {

    /**
     * Attaches the exception to its cause instead of reporting it elsewhere.
     */
    override fun reportSuppression(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
