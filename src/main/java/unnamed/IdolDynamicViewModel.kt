/*
 * Copies the name, description and official flag from an IdolDynamicInfo into this list item; bind
 * just delegates to populate.
 */
package unnamed

import com.rensanix.ringme.bean.idol.IdolDynamicInfo

class IdolDynamicViewModel : ListItem() {
    var official: Int = 0
        private set
    var name: String = ""
        private set
    var desc: String = ""
        private set

    override fun bind(source: BindableSource?): ListItem {
        populate(source)
        return this
    }

    fun populate(baseBean: BindableSource?): IdolDynamicViewModel {
        // Null or any other source type leaves the previous values unchanged.
        if (baseBean is IdolDynamicInfo) {
            val info: IdolDynamicInfo = baseBean
            val id = info.id
            name = info.name
            desc = info.desc
            // The integer isOfficial is copied as it is.
            official = info.isOfficial
            val shareOutId = info.shareOutId
        }

        return this
    }
}
