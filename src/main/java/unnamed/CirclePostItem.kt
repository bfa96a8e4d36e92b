package unnamed

import com.rensanix.ringme.bean.circle.IdolCircleListInfo

/**
 * A circle post: its writer, text, time and comment count.
 */
class CirclePostItem : ListItem() {
    var name = ""
    var content = ""
    var time = ""
    var opinionNums = 0

    override fun bind(source: BindableSource?): ListItem {
        if (source is IdolCircleListInfo) {
            name = source.user?.nickname ?: ""
            content = source.content ?: ""
            time = source.createTimeFormat ?: ""
            opinionNums = source.opinionNums ?: 0
        }
        return this
    }
}
