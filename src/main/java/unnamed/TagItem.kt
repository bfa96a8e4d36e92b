package unnamed

import androidx.databinding.ObservableBoolean
import com.rensanix.ringme.bean.user.UserDynamicInfo

/**
 * One user dynamic in a list (a card's dynamics, a person's timeline); type 8 is a day without
 * dynamics.
 */
class TagItem : ListItem() {
    var id = 0
    var dynamicId = 0
    var date = 0
    var type = 0
    /** The card of the dynamic's event. */
    var eventId = 0
    val event = IdolEventInfoVm()
    /** The topic of a topic dynamic. */
    var commentId = 0
    var desc = ""
    var cover = ""
    var isPicture = false
    var status = 0
    val selectState = ObservableBoolean(false)

    override fun bind(source: BindableSource?): ListItem {
        // Sources other than UserDynamicInfo leave every field as it was and still return this
        // item.
        if (source is UserDynamicInfo) {
            id = source.id
            // id and dynamicId both take the dynamic's id.
            dynamicId = source.id
            date = source.date
            type = source.type
            eventId = source.icId
            event.bindEvent(source.idolEvent)
            commentId = source.userTopicId
            desc = source.desc
            // Only the first snapshot is used as the cover; with no snapshots, isPicture is false
            // and null goes to resizeImageUrl.
            isPicture = !source.imgSnap.isNullOrEmpty()
            cover = AppUpdateHelper.resizeImageUrl(source.imgSnap?.firstOrNull())
            status = source.deleteStatus
        }
        return this
    }
}
