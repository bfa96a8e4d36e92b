package unnamed

/**
 * Pixel size returned as Float; used as the segment stride height.
 */
object SegmentHeightDimen: () -> Float {
    override fun invoke(): Float {
       return getDimension()
    }

    private fun getDimension(): Float {
        return AppUpdateHelper.pixelDimen(2131165964).toFloat()
    }
}
