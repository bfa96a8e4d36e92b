package com.rensanix.ringme.gallery

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.texts
import com.rensanix.ringme.ui.widget.dialog.ImageGalleryBigPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import unnamed.GalleryVideoItemViewModel

/** Taps the first cell under [root] that shows a medium of [type] (1 image, 2 video), once the lists are laid out; returns it. */
fun tapMedium(root: View, type: Int = 1): GalleryVideoItemViewModel {
    // Depth-first search that stops at the first RecyclerView holding a medium of the type.
    fun find(v: View): Pair<View, GalleryVideoItemViewModel>? {
        if (v is RecyclerView) {
            // Each list is given 1080 px of width and at most 1920 px of height, so its rows exist
            // as views before they are looked up.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            v.layout(0, 0, 1080, v.measuredHeight)
            val data = (v.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty()
            val i = data.indexOfFirst { it is GalleryVideoItemViewModel && it.mediaType == type }
            // A matching item with no laid-out holder yields nothing, and the search goes on into
            // the children.
            if (i >= 0) v.findViewHolderForAdapterPosition(i)?.let { return it.itemView to data[i] as GalleryVideoItemViewModel }
        }
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    }
    val (cell, medium) = find(root) ?: error("no medium of type $type shown")
    cell.performClick()
    return medium
}

/**
 * The big image viewer opened over [screen]: it shows [medium] among the list [ids] (in the list's order), its counter
 * reading "k/n" over the pages it loaded (up to 16 on each side of the medium).
 */
fun AppTest.viewerOn(screen: Activity, medium: GalleryVideoItemViewModel, ids: List<Int?>): ImageGalleryBigPopup {
    // The viewer sits on top, as the decor view's last child.
    fun top() = (screen.window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) as? ImageGalleryBigPopup }
    waitUntil { top() != null }
    val viewer = top()!!
    val i = ids.indexOf(medium.mediaId)
    assertTrue("${medium.mediaId} in $ids", i >= 0)
    // Worked example: with 40 ids and the medium at 20, from is 4 and the counter reads "17/33"
    // (min(40, 37) - 4 = 33).
    val from = maxOf(0, i - 16)
    assertEquals(medium.mediaId, viewer.binding!!.item!!.mediaId)
    assertTrue(texts(viewer).toString(), "${i - from + 1}/${minOf(ids.size, i + 17) - from}" in texts(viewer))
    return viewer
}
