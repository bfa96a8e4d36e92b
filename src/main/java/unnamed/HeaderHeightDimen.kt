package unnamed

/**
 * Pixel size marking the lower edge of the header fill bar.
 */
object HeaderHeightDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(2131165466)
    }
}
