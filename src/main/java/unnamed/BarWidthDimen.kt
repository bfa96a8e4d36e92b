package unnamed

/**
 * Pixel size used for the horizontal offset and header bar width.
 */
object BarWidthDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(2131165279)
    }
}
