/*
 * Copies an IdolCircleInfo's idol id, name, cover and counts into plain fields, with nulls
 * replaced by 0 or an empty string. Any other source leaves the fields unchanged.
 */
package unnamed

import com.rensanix.ringme.bean.circle.IdolCircleInfo

/**
 * The circle's header: its idol, cover and counts.
 */
class IdolCircleInfoVm : ListItem() {
    var idolId = 0
    var name = ""
    var cover = ""
    var contentNums = 0
    var readNums = 0

    override fun bind(source: BindableSource?): ListItem {
        if (source is IdolCircleInfo) {
            idolId = source.idol?.id ?: 0
            name = source.idol?.name ?: ""
            cover = source.cover ?: ""
            contentNums = source.contentNums ?: 0
            readNums = source.readNums ?: 0
        }
        return this
    }

    /**
     * For example, contentNums 12 and readNums 340 give "内容 12 · 浏览 340".
     */
    fun getNumsText() = "内容 $contentNums · 浏览 $readNums"
}
