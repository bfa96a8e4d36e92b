package unnamed

import com.rensanix.ringme.bean.circle.IdolCircleListInfo

/**
 * A circle post: its writer, text, time, comment count and media (its pictures, or its videos).
 */
class CirclePostItem : ListItem() {
    var name = ""
    var content = ""
    var time = ""
    var opinionNums = 0
    var isImage = true
    var media = listOf<String>()

    override fun bind(source: BindableSource?): ListItem {
        if (source is IdolCircleListInfo) {
            name = source.user?.nickname ?: ""
            content = source.content ?: ""
            time = source.createTimeFormat ?: ""
            opinionNums = source.opinionNums ?: 0
            // A post with any video counts as a video post; otherwise it shows its images, which
            // may be none.
            isImage = source.videoSnap.isNullOrEmpty()
            // A missing list becomes an empty one, so media is never null.
            media = (if (isImage) source.imageSnap else source.videoSnap) ?: listOf()
        }
        return this
    }
}
