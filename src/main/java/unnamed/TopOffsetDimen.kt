package unnamed

/**
 * Pixel size used as the top offset for every item.
 */
object TopOffsetDimen: () -> Int {
    override fun invoke(): Int {
       return getDimension()
    }

    private fun getDimension(): Int {
        return AppUpdateHelper.pixelDimen(2131165290)
    }
}
