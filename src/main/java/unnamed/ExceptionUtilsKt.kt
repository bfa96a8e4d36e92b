package unnamed

/**
 * Adds the specified exception to the list of exceptions that were
 * suppressed to deliver this exception, unless both are the same object.
 */
public fun Throwable.addSuppressed(exception: Throwable) {
    // Uses a reference check, so passing the same throwable leaves it without a self reference.
    if (this !== exception) {
        PlatformSupport.instance.addSuppressed(this, exception)
    }
}
