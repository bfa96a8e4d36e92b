package unnamed

/**
 * Pixel size returned as Float; sets each segment's drawn height.
 */
object SegmentGapDimen: () -> Float {
    override fun invoke(): Float {
       return getDimension()
    }

    private fun getDimension(): Float {
        return AppUpdateHelper.pixelDimen(2131165333).toFloat()
    }
}
