package unnamed

/**
 * Pixel size marking the upper edge of the header fill bar.
 */
object HeaderOffsetDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(2131165688)
    }
}
