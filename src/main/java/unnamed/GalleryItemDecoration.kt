package unnamed

import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The floating date bar of the timeline list ([galleryType] 1): while the list draws, [dateText] holds the
 * date of the day at the top and [timeVisible] says whether there is one.
 */
class GalleryItemDecoration(
    private val galleryType: Int,
    private val timeVisible: MutableLiveData<Boolean>,
    private val dateText: MutableLiveData<String>
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the timeline list (type 1) has a date bar. Other lists do nothing here.
        if (galleryType != 1) return
        // An empty list gives NO_POSITION, and getOrNull then yields null.
        val first = parent.getChildAt(0)?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        val item = (parent.adapter as? BaseQuickAdapter<*, *>)?.data?.getOrNull(first) as? GalleryItemVm
        // onDrawOver runs on every frame. Values are written only when they change, so observers
        // are not woken each frame.
        if (timeVisible.value != (item != null)) timeVisible.value = item != null
        // When the top row is not a day, the bar is hidden and the last date is kept.
        if (item != null && dateText.value != item.name) dateText.value = item.name
    }
}
