/*
 * Holds one gallery medium, image or video, for data binding. bindVideo copies an ImageVideoInfo
 * into the plain fields and turns missing values into 0 or empty strings; the getters then derive
 * layout flags, URLs and the tag list from those fields. The bigCard flag hides tags, description
 * and source on the large card. toggleCollect sends a collect or uncollect request based on the
 * current state of collected, and flips that observable only when the server answers with code 0.
 * Several getters expose the same fields under the names the player and the big image viewer read.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.gallery.ImageVideoInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryVideoItemViewModel : ListItem() {

    var mediaId: Int = 0
    var mediaType: Int = 0
    var duration: Int = 0
    var ieId: Int = 0
    var top: Int = 0
    var owner: Boolean = false
    var width: Int = 0
    var height: Int = 0
    var category: Int = 0
    var activityMediaCollectionId: Int = 0
    var user: UserProfile = UserProfile()
    var event: IdolEventInfoVm = IdolEventInfoVm()
    /**
     * Filled by bindVideo and read through tagList, which puts the category tag in front.
     */
    val tags: MutableList<CategoryTagItem> = mutableListOf()
    var thumbUrl = ""
    var url = ""
    var coverUrl = ""
    /** The player's names: the video's url, its id (the anchor of the pages), and the tags shown under it. */
    val videoUrl: String get() = url
    val galleryId: Int get() = mediaId
    /**
     * tagList builds a new list on every read, so changes made to it never reach tags.
     */
    val items: MutableList<CategoryTagItem> get() = tagList
    var description = ""
    /**
     * Observable, so bound views follow toggleCollect; bindVideo sets it from isCollected.
     */
    val collected = ObservableBoolean(false)
    var title = ""
    var createTimeFormat = ""
    var timeFormat: String = ""
    var source: String = ""
    var gif = ObservableBoolean(false)
    /** Picked into a slot of the cloud edit screen. */
    val check = ObservableBoolean(false)
    var seriesId = 0

    val isOwner: Boolean
        get() = owner

    /** The big image viewer's names (ImageGalleryBigPopup): the medium, its event (详情), collect or uncollect. */
    val id get() = mediaId
    val detailId get() = ieId
    fun bindIdol(idolId: Int) = toggleCollect(idolId)

    fun getCollectIcon(bigCard: Boolean): Drawable? {
        return if (bigCard) ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_collect_on) else ContextCompat.getDrawable(Utils.getApp(), R.drawable.ic_collect_off)
    }

    fun getCollectText(bigCard: Boolean): String {
        return if (bigCard) "已收藏" else "收藏"
    }

    val hasNoDuration: Boolean
        get() = duration == 0

    val isLandscape: Boolean
        get() = width > height

    fun hasTags(bigCard: Boolean): Boolean {
        // A category above 0 counts as a tag because tagList then adds a main tag even when tags
        // is empty.
        return !bigCard && (if (category > 0) true else tags.size > 0)
    }

    val isVideo: Boolean
        get() = mediaType == 2

    val isTop: Boolean
        get() = top == 1

    fun hasDescription(bigCard: Boolean): Boolean {
        return !bigCard && description.isNotEmpty()
    }

    /**
     * Landscape media take two grid spans: 1920 by 1080 gives 2, while a square gives 1 because
     * width must exceed height.
     */
    val spanSize: Int
        get() = if (isLandscape) 2 else 1

    /**
     * On a big card this is always false, since bigCard alone makes the or true.
     */
    fun hasNoExtraInfo(bigCard: Boolean): Boolean = !(bigCard || hasTags(bigCard) || hasDescription(bigCard) || hasSource(bigCard))

    val imageUrl: String
        get() = AppUpdateHelper.resizeImageUrl(url, 350)

    fun hasSource(bigCard: Boolean): Boolean {
        return !bigCard && source.isNotEmpty()
    }

    val sourceText: String
        get() {
            if (TextUtils.isEmpty(source)) {
                return ""
            }
            return "图片来源：" + source
        }

    val tagList: MutableList<CategoryTagItem>
        get() {
            // The category tag, when present, comes first, followed by the bound tags in their
            // order.
            val list: MutableList<CategoryTagItem> = mutableListOf()
            if (category > 0) {
                val mainTag = CategoryTagItem()
                mainTag.applyType(category)
                list.add(mainTag)
            }
            list.addAll(tags)
            return list
        }

    fun toggleCollect(idolId: Int) {
        val map = LinkedHashMap<String, Any>()
        map["idolId"] = idolId
        map["modeType"] = 2
        map["mediaId"] = mediaId
        // Action 1 collects when not yet collected and 2 uncollects otherwise; the flag is read
        // when the request is built.
        map["action"] = if (!collected.get()) 1 else 2
        val `object` = GsonUtils.toJson(map)
        val requestBody = `object`.toRequestBody("application/json;charset=utf-8".toMediaType())
        ApiClient.instance.mediaLibApi.collectMedia(
                requestBody).enqueue(object : Callback<ApiResultBean<Any>> {
            override fun onResponse(call: Call<ApiResultBean<Any>>, response: Response<ApiResultBean<Any>>) {
                if (response.isSuccessful) {
                    val it = response.body()
                    if (it != null) {
                        // Only a successful HTTP status with a body whose code is 0 flips
                        // collected, so the flag then matches the action that was sent.
                        if (it.code == 0) {
                            if (collected.get()) {
                                collected.set(false)
                            } else {
                                collected.set(true)
                            }
                            return
                        }
                    }
                }
                // Reached on a non-2xx status, a missing body or a nonzero code; the toast shows
                // the body's message, which is null when there is no body.
                ToastUtils.show(response.body()?.message)
            }

            override fun onFailure(call: Call<ApiResultBean<Any>>, t: Throwable) {
                // A transport failure leaves collected unchanged and shows a toast saying the
                // network failed and the action did not go through.
                ToastUtils.show("网络异常，操作失败！")
            }
        })
    }

    override fun bind(bindable: BindableSource?): ListItem = bindVideo(bindable)

    fun bindVideo(bindable: BindableSource?): GalleryVideoItemViewModel {
        // A null source, or one that is not an ImageVideoInfo, leaves every field as it was.
        if (bindable == null) {
            return this
        }
        if (bindable is ImageVideoInfo) {
            mediaId = bindable.id ?: 0
            mediaType = bindable.type ?: 0
            user.updateFrom(bindable.user)
            event.bindEvent(bindable.event)
            bindable.tags?.forEach {
                val categoryTagItem = CategoryTagItem()
                categoryTagItem.bindTagInfo(it)
                tags.add(categoryTagItem)
            }
            // Images (type 1) get the url resized to 200; other types use the snapshot url, or an
            // empty string if it is absent.
            thumbUrl = if (mediaType == 1) (AppUpdateHelper.resizeImageUrl(bindable.url, 200)) else (bindable.urlSnap ?: "")
            url = bindable.url ?: ""
            bindable.mode?.toInt()
            duration = bindable.time ?: 0
            title = bindable.title ?: ""
            description = bindable.desc ?: ""
            ieId = bindable.ieId ?: 0
            bindable.icId?.toInt()
            top = bindable.isTop ?: 0
            // Only 1 marks ownership or collection; null or any other value means false.
            owner = bindable.isOwner == 1
            collected.set(bindable.isCollected == 1)
            bindable.isGif
            width = bindable.width ?: 0
            height = bindable.height ?: 0
            category = bindable.category ?: 0
            createTimeFormat = bindable.createTimeFormat ?: ""
            timeFormat = bindable.timeFormat ?: ""
            source = bindable.source ?: ""
            activityMediaCollectionId = bindable.activityMediaCollectionId ?: 0

            // Depends on url and thumbUrl above, so it must stay after them: images use the full
            // url as cover, other types the thumbnail.
            coverUrl = if (mediaType == 1) url else thumbUrl
        }

        return this
    }

    /** 设为封面 (the player's button) for the idol [idolId]: no service for it is known (api-spec names none), so nothing is sent. */
    fun updatePosition(idolId: Int) {}
}

/** The big image viewer's name for a medium's view model. */
typealias MediaVm = GalleryVideoItemViewModel
