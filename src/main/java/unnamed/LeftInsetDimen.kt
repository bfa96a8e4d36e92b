package unnamed

/**
 * Pixel size used as the header inset and right offset.
 */
object LeftInsetDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(2131165600)
    }
}
