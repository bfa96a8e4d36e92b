/*
 * Holds one event category's id, name and icon for list display, filled through bind, which
 * forwards to applyInfo.
 */
package unnamed

import com.rensanix.ringme.bean.idol.IdolEventCategoryInfo

class IdolEventCategoryVm : ListItem() {
    var categoryId: Int = 0
        private set
    var categoryName = ""
        private set
    var categoryIcon = ""
        private set
    override fun bind(any: BindableSource?): ListItem {
        return applyInfo(any)
    }

    /**
     * 应用信息
     */
    fun applyInfo(any: BindableSource?): IdolEventCategoryVm {
        // A null source, or any type other than IdolEventCategoryInfo, leaves every field
        // unchanged and returns this same instance.
        if (any == null) return this
        when (any) {
            is IdolEventCategoryInfo -> {
                this.categoryId = any.id
                this.categoryName = any.name
                this.categoryIcon = AppUpdateHelper.helper.resizeImageUrl(any.icon)
            }
        }
        return this
    }
}
