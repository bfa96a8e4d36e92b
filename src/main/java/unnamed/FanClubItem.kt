/*
 * Row item for a fan club that copies id, name, member count and a resized logo from a FanClubInfo
 * when bound.
 */
package unnamed

import com.rensanix.ringme.bean.idol.FanClubInfo

class FanClubItem : ListItem() {
    var name: String = ""
    var logo: String = ""
    var id: Int = 0
    /** The club's member count, which its row shows. */
    var members: Int = 0
    override fun bind(item: BindableSource?): ListItem {
        bindFanClub(item)
        return this
    }

    /**
     * A null source, or one that is not a FanClubInfo, leaves every field unchanged and still
     * returns this item.
     */
    fun bindFanClub(item: BindableSource?): FanClubItem {
        if (null == item) return this
        if (item is FanClubInfo) {
            id = item.id
            logo = AppUpdateHelper.resizeImageUrl(item.logo)
            name = item.name
            members = item.members
        }
        return this
    }
}
