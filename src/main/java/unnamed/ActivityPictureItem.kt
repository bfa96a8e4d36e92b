/*
 * Holds one activity picture entry for a list. bind delegates to setData, which copies the id,
 * name and media count out of an ActivityPictureInfo and sets the pager page size to 16.
 * changeCount moves an observable counter that bound views can watch.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.rensanix.ringme.bean.PagerInfo
import com.rensanix.ringme.bean.gallery.ActivityPictureInfo

class ActivityPictureItem : ListItem() {
    var id: Int = 0
        private set
    var name: String = ""
        private set
    var mediaNum = 0
        private set
    var idolList: List<GalleryVideoItemViewModel> = arrayListOf()
        private set
    val pagerInfo = PagerInfo()
    var checkedObservable = ObservableBoolean(false)
        private set
    var countObservable = ObservableInt(0)
        private set
    var selectedObservable = ObservableBoolean(false)
        private set

    override fun bind(o: BindableSource?): ListItem {
        setData(o)
        return this
    }

    fun changeCount(plus: Boolean) {
        if (plus) {
            // Each call moves the count by exactly one, and there is no bounds check in either
            // direction.
            countObservable.set(countObservable.get() + 1)
        } else {
            countObservable.set(countObservable.get() - 1)
        }
    }

    fun setData(o: BindableSource?): ActivityPictureItem {
        // A null source leaves the item unchanged. A source that isn't an ActivityPictureInfo also
        // passes through the when untouched, so the fields keep their earlier values.
        o ?: return this
        when (o) {
            is ActivityPictureInfo -> {
                // A missing id or media count becomes 0 and a missing name becomes empty, so these
                // fields are never null.
                id = o.id?.toInt() ?: 0
                name = o.name ?: ""
                o.dateFormat
                o.coverImage
                mediaNum = o.mediaNum?.toInt() ?: 0
                o.formatedMediaNum
                pagerInfo.limit = 16
            }
        }
        return this
    }

}
