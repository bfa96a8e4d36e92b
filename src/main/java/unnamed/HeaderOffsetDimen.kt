package unnamed

/**
 * Pixel size marking the upper edge of the header fill bar.
 */
object HeaderOffsetDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return DimenResolver.getDimensionPixelSize(2131165688)
    }
}
