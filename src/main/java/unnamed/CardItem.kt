package unnamed

/**
 * The dynamic being written: its text and its time (seconds).
 */
class CardItem : ListItem() {
    var title: String? = ""
    var time: Long = 0

    /**
     * Shows a toast and returns false at the first failed rule. Blank covers null, empty and
     * whitespace-only text. For the materials, ["", ""] fails and ["", "url"] passes.
     */
    fun validate(materials: List<String>): Boolean {
        if (title.isNullOrBlank()) {
            ToastUtils.show("动态内容不能为空！")
            return false
        }
        // No picture or video uploaded (a deleted video leaves an empty URL).
        if (materials.none { it.isNotEmpty() }) {
            ToastUtils.show("请上传图片或视频！")
            return false
        }
        return true
    }
}
