package unnamed

/**
 * Pixel size used as the top offset for every item.
 */
object TopOffsetDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return DimenResolver.getDimensionPixelSize(2131165290)
    }
}
