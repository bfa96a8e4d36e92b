package unnamed

/**
 * The circle screen's helpers: a dimension in pixels, and sharing the circle to WeChat as the
 * mini program's page of its idol.
 */
object ShareUtils {

    fun getDimension(resId: Int) = AppUpdateHelper.pixelDimen(resId)

    fun share(circle: IdolCircleInfoVm) {
        // The page path carries the idol id; idolId 12 gives /pages/index/index?idolId=12.
        val sharePath = "/pages/index/index?idolId=" + circle.idolId
        WeChatShareManager.getInstance().shareMiniProgramFromUrl(
            "http://www.share.example/", "MINI_PROGRAM_ID", sharePath, circle.name, circle.getNumsText(),
            AppUpdateHelper.resizeImageUrl(circle.cover, 640)
        )
    }
}
