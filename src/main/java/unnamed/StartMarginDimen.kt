package unnamed

/**
 * Pixel size returned as Float for direct use in drawing coordinates.
 */
object StartMarginDimen: () -> Float {
    override fun invoke(): Float {
       return getDimension()
    }

    private fun getDimension(): Float {
        return AppUpdateHelper.pixelDimen(2131165959).toFloat()
    }
}
