/*
 * Holds the display state of one idol event row. bindEvent copies an IdolEventInfo into plain
 * properties and observable fields. Derived getters format the event time, highlight the search
 * keyword in the title, pick a cover URL and choose the like icon. toggleLike asks the server for
 * the opposite of the current like state. Only after a successful response with code 0 does it
 * flip likeStatus and adjust the like count in snapVm. Under the alias EventShareVm, the same
 * class also serves as a selectable row carrying editable and last-row flags.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.idol.IdolEventInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IdolEventInfoVm : ListItem() {

    /**
     * Also exposed as cardId and returned by getEventType, so all three always hold the same
     * value.
     */
    var eventId: Int = 0
    /**
     * Held in milliseconds; bindEvent multiplies the server value by 1000, so 90 becomes 90000.
     */
    var eventTimeMillis: Long = 0
        private set
    /**
     * isOwner is true only when this holds exactly 1.
     */
    private var owner: Int = 0
    /**
     * bindEvent copies this into collectState, so both match right after a bind.
     */
    var collected: Boolean = false
    var title: String = ""
        private set
    var desc: String = ""
    var categoryVm = IdolEventCategoryVm()
    val snapVm = IdolEventSnapViewModel()
    /**
     * 0 means not liked and 1 means liked; toggleLike moves between these two values.
     */
    val likeStatus = ObservableInt(0)
    val collectState = ObservableBoolean(false)
    val selectedState = ObservableBoolean(false)
    var keyword = ""
    var visible = true
    /** Rows of the select-event list: the row ending an empty page is not editable (no check box); a page's last row is marked. */
    var rowEditable = true
    var rowLast = false

    /** The select-event list's names: an event is picked by its check box ([selectedState]); [cardId] is its id. */
    fun selectedState() = selectedState
    val cardId: Int get() = eventId
    fun getEventType() = eventId
    fun getEventName() = title
    fun setKeyWord(keyWord: String) { keyword = keyWord }
    fun setEditable(editable: Boolean) { rowEditable = editable }
    fun setLastItem(last: Boolean) { rowLast = last }

    /**
     * Returns this whether or not anything was copied; a null or non-IdolEventInfo source leaves
     * every field unchanged.
     */
    override fun bind(wl: BindableSource?): ListItem {
        bindEvent(wl)
        return this
    }

    fun toggleLike() {
        val api = ApiClient.instance.idolEventApi
        // 1 likes the event, 2 removes the like
        api.toggleLike(eventId, if (likeStatus.get() == 0) 1 else 2)
            .enqueue(object : Callback<ApiResultBean<Any>> {
                override fun onFailure(call: Call<ApiResultBean<Any>>, t: Throwable) {
                    ToastUtils.show("网络异常，操作失败！")
                }

                override fun onResponse(
                    call: Call<ApiResultBean<Any>>,
                    response: Response<ApiResultBean<Any>>
                ) {
                    // A null body also counts as a failure, because its code reads as null, which
                    // is not 0.
                    if (!response.isSuccessful || response.body()?.code != 0) {
                        ToastUtils.show(response.body()?.message)
                        return
                    }

                    // The new status is based on likeStatus as it is when the response arrives. A
                    // 0 becomes 1 and adds one like; any other value becomes 0 and removes one.
                    likeStatus.set(
                        if (likeStatus.get() == 0) {
                            snapVm.likeCount.set(snapVm.likeCount.get() + 1)
                            1
                        } else {
                            // The count is clamped at zero, so a count of 0 stays 0 instead of
                            // becoming -1.
                            if (snapVm.likeCount.get() - 1 < 0) {
                                snapVm.likeCount.set(0)
                            } else {
                                snapVm.likeCount.set(snapVm.likeCount.get() - 1)
                            }
                            0
                        }
                    )
                }
            })
    }

    fun bindEvent(wl: BindableSource?): IdolEventInfoVm {
        if (wl == null) return this
        if (wl is IdolEventInfo) {
            eventId = wl.id
            title = wl.title
            desc = wl.desc
            eventTimeMillis = wl.eventTime * 1000L
            categoryVm.applyInfo(wl.category)
            snapVm.bind(wl.eventSnap)
            // Only an isCollect of 1 counts as collected; any other value gives false.
            collected = wl.isCollect == 1
            collectState.set(collected)
            likeStatus.set(wl.isLike)
            owner = wl.owner
            wl.deleteStatus
            wl.timeFormat

            wl.IcId?.toInt()
        }
        return this
    }

    /**
     * hourText and minuteText split the same moment as timeText. minuteText keeps its leading
     * colon, so "09" followed by ":05" reads the same as timeText's "09:05".
     */
    val timeText: String
        get() = TimeUtils.millis2String(eventTimeMillis, "HH:mm")

    val hourText: String
        get() = TimeUtils.millis2String(eventTimeMillis, "HH")

    val minuteText: String
        get() = TimeUtils.millis2String(eventTimeMillis, ":mm")

    /**
     * Only the first occurrence of keyword is highlighted. For example, title "Summer Live" with
     * keyword "Live" gives start 7 and a span over 7 to 11. With no match, the title is returned
     * unstyled.
     */
    val highlightedTitle: SpannableString
        get() {
            val spannableString = SpannableString(title)
            val start = spannableString.indexOf(keyword)

            if (start >= 0) {
                spannableString.setSpan(
                    BackgroundColorSpan(ColorUtils.getColor(R.color.translucent_20_FFD337)),
                    start,
                    start + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

    fun getCoverUrl(): String {
        // Prefers the first image snap, resized through AppUpdateHelper with 640. Next comes the
        // first video snap's URL unchanged. With no snaps at all, the result is an empty string.
        if (snapVm.imageSnaps.size > 0) {
            return AppUpdateHelper.resizeImageUrl(snapVm.imageSnaps[0].first, 640)
        } else if (snapVm.videoSnaps.size > 0) {
            return snapVm.videoSnaps[0].first
        } else {
            return ""
        }
    }

    /**
     * Only 1 selects the liked icon; any other value, including 0, gives the unliked one.
     */
    fun getLikeIcon(like: Int): Drawable? {
        return if (like == 1)
            ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_idol_event_zan) else ContextCompat.getDrawable(
            Utils.getApp(),
            R.mipmap.icon_idol_event_unzan
        )
    }

    fun isOwner(): Boolean = owner == 1
    fun hasDesc(): Boolean = !TextUtils.isEmpty(desc)

    fun onOwnerChanged(o: Int) {

    }

    fun onLikeChanged(o: Int) {

    }
}

/** The select-event rows' name for an event. */
typealias EventShareVm = IdolEventInfoVm
