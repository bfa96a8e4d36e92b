/*
 * Row model for an idol card. bindCard copies an IdolCardInfo into the fields and resizes the
 * cover URL twice. It also registers two callbacks that keep allSelected, selectedCount and each
 * loaded item's selectedState in step. selectedCount is clamped to 0..ieIds.size by its own
 * callback. turnPage and adjustPageIndex change it only while loaded is true. isLoading mutes the
 * allSelected callback so that clearing select-all keeps the count. The validators show a toast
 * for the first missing field only.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.PagerInfo
import com.rensanix.ringme.bean.idolCard.IdolCardInfo

class IdolCardViewModel : ListItem() {

    var cardId: Int = 0
    var title: String = ""
    var coverUrl: String = ""
    var smallCoverUrl: String = ""
        private set
    var date: Int = 0
    var eventNums: Int = 0
        private set
    var imageNums: Int = 0
        private set
    var videoNums: Int = 0
        private set
    var lockStatus: Int = 0
    var lockUser: Int = 0
        private set
    var fanClub: FanClubItem = FanClubItem()
        private set

    var keyWord: String = ""
    /** [keyWord], as the select-event list sets it. */
    var keyword: String by this::keyWord

    var isSelected: Boolean = false
    var isLoading: Boolean = false
        private set

    var layoutId: Int = R.layout.item_idol_card_search_layout
        private set

    /**
     * Event ids of the card; their count is the upper bound for selectedCount and the total that
     * hasMore compares items against.
     */
    val ieIds = mutableListOf<Int>()

    /**
     * Event rows loaded so far, whose selectedState the allSelected callback sets in bulk.
     */
    val items: MutableList<IdolEventInfoVm> = mutableListOf()
    val tagItems: MutableList<TagItem> = mutableListOf()

    val selectedItems: MutableList<IdolEventInfoVm> = mutableListOf()

    var tag: String = ""

    var pagerInfo: PagerInfo = PagerInfo()
        private set

    /**
     * Gates turnPage and adjustPageIndex: while false they change nothing.
     */
    val loaded = ObservableBoolean(false)
    val allSelected = ObservableBoolean(false)
    val selectedCount = ObservableInt(0)
    val hasMore = ObservableBoolean(false)


    val formattedDate: String
        get() = TimeUtils.millis2String(TimeUtils.string2Millis(date.toString(), "yyyyMMdd"), "yyyy/MM/dd")

    fun buildPickTitle(idolName: String): String {
        return "快来pick「$idolName」,$title"
    }

    val isLocked: Boolean
        get() = lockStatus == 1//1：锁卡，0：未锁卡

    /**
     * 卡片是否可交互（未锁卡，或当前用户为锁卡人）
     */
    val isPlayable: Boolean
        get() = this.lockStatus == 0 || this.lockUser == 1

    override fun bind(bindableSource: BindableSource?): ListItem {
        bindCard(bindableSource)
        return this
    }

    fun updateMoreState() {
        // True only when some rows are loaded but not all; for example, 5 items of 12 ids gives
        // true, while 0 items gives false.
        hasMore.set(items.isNotEmpty() && items.size < ieIds.size)
    }

    /**
     * 已加载时按翻页方向调整选中数目，并同步全选状态
     */
    fun turnPage(forward: Boolean) {
        if (loaded.get() && selectedCount.get() <= ieIds.size) {
            if (forward) {
                selectedCount.set(selectedCount.get() + 1)
                // With 3 ids and a count of 2, a forward step reaches 3 and sets allSelected,
                // whose callback then marks every loaded item selected.
                if (items.isNotEmpty() && selectedCount.get() == ieIds.size) {
                    allSelected.set(true)
                }
            } else {
                // isLoading is raised while allSelected is cleared so its callback returns early
                // and does not zero the count or deselect items. The previous value is restored
                // afterwards, and then only one selection is removed.
                val wasLoading = isLoading
                isLoading = true
                allSelected.set(false)
                isLoading = wasLoading
                selectedCount.set(selectedCount.get() - 1)
            }
        }
    }

    /**
     * 已加载时按方向增减选中数目
     */
    fun adjustPageIndex(forward: Boolean) {
        if (loaded.get()) {
            if (forward) {
                // An overshoot past ieIds.size or below 0 is pulled back by the clamp callback
                // registered in bindCard.
                selectedCount.set(selectedCount.get() + 1)
            } else {
                selectedCount.set(selectedCount.get() - 1)
            }
        }
    }

    fun isValidCard(): Boolean {
        // The title is checked before the cover, so at most one toast appears per call.
        if (title.isNullOrEmpty()) {
            ToastUtils.show("卡片标题不能为空！")
            return false
        }

        if (coverUrl.isNullOrEmpty()) {
            ToastUtils.show("请上传卡片封面图！")
            return false
        }

        return true
    }

    fun isValidForSubmit(): Boolean {
        // A date of 0 means no time was chosen.
        if (date == 0) {
            ToastUtils.show("请选择时间！")
            return false
        }

        if (title.isNullOrEmpty()) {
            ToastUtils.show("卡片标题不能为空！")
            return false
        }

        if (coverUrl.isNullOrEmpty()) {
            ToastUtils.show("请上传卡片封面图！")
            return false
        }

        return true
    }

    fun bindCard(bindableSource: BindableSource?): IdolCardViewModel {
        // A null or non-IdolCardInfo source leaves every field unchanged and registers no
        // callbacks.
        if (bindableSource == null) return this
        if (bindableSource is IdolCardInfo) {
            cardId = bindableSource.id
            title = bindableSource.title
            // One source image gives a 640-wide cover and a 200-wide thumbnail.
            coverUrl = AppUpdateHelper.helper.resizeImageUrl(bindableSource.coverOrigin, 640)
            smallCoverUrl = AppUpdateHelper.helper.resizeImageUrl(bindableSource.coverOrigin, 200)
            date = bindableSource.date
            eventNums = bindableSource.eventNums
            imageNums = bindableSource.imageNums
            videoNums = bindableSource.videoNums
            lockStatus = bindableSource.lockStatus
            bindableSource.deleteStatus
            lockUser = bindableSource.isLockUser
            fanClub.bindFanClub(bindableSource.fanClub)
            keyWord = bindableSource.keyWord
            // Ids are appended to any already held rather than replacing them.
            bindableSource.ieIds?.forEach {
                ieIds.add(it)
            }

            allSelected.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    if (isLoading) return

                    if (allSelected.get()) {
                        // The count is set to all ids, not just loaded items, so unloaded events
                        // count as selected too.
                        selectedCount.set(ieIds.size)
                        items.forEach {
                            it.selectedState.set(true)
                        }
                    } else {
                        selectedCount.set(0)
                        items.forEach {
                            it.selectedState.set(false)
                        }
                    }
                }
            })

            selectedCount.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    // With 4 ids, setting 5 resets the count to 4. That reset fires this callback
                    // again, which then finds the value in range.
                    if (selectedCount.get() > ieIds.size) {
                        selectedCount.set(ieIds.size)
                    } else if (selectedCount.get() < 0) {
                        selectedCount.set(0)
                    }
                }
            })
        }

        return this
    }

    fun getHighlightedTitle(): SpannableString {
        val keyword = keyWord ?: ""
        val spannableString = SpannableString(title)
        // Only the first occurrence of the keyword gets the background span; with no match the
        // title is returned plain.
        val start = spannableString.indexOf(keyword)
        if (start >= 0) {
            spannableString.setSpan(BackgroundColorSpan(ColorUtils.getColor(R.color.select_background)),
                    start,
                    start + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}

/** The select-event screen's name for this row model. */
typealias IdolCardItem = IdolCardViewModel

/** The select-event rows read and set [IdolCardViewModel.loaded] (expanded) as `value`. */
var ObservableBoolean.value: Boolean
    get() = get()
    set(value) = set(value)
