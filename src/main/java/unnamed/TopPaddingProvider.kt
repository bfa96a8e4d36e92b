package unnamed

internal object TopPaddingProvider : Function0<Int> {
    /**
     * Supplies the lazy topPadding used for the first row in GridPaddingAdapter.
     */
    override operator fun invoke(): Int = AppUpdateHelper.pixelDimen(2131165333)
}
