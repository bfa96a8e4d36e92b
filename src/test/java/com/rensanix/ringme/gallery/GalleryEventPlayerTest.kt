/*
 * Tests two gallery flows. In the first, an event is chosen from an idol's day cards before
 * uploading. In the second, the vertical video player opens on a chosen video and loads more when
 * paged near the end. Both sign in first and wait on adapter counts or selections, because the
 * lists fill from the backend asynchronously.
 */
package com.rensanix.ringme.gallery

import com.rensanix.ringme.signIn
import com.rensanix.ringme.texts
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.gallery.GallerySelEventActivity
import com.rensanix.ringme.open
import com.rensanix.ringme.ui.activity.gallery.GalleryUploadActivity
import com.rensanix.ringme.ui.activity.gallery.GalleryVideoPlayListActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ApiClient
import unnamed.IdolCardViewModel
import unnamed.NavigationRoutes

class GalleryEventPlayerTest : AppTest() {

    @Test
    fun uploadToAnEventPickedFromTheIdolsDays() {
        signIn()
        val screen = open<GallerySelEventActivity>("/star/gallery/sel/event", "key_idol_id" to 1)
        val days = screen.viewDataBinding.recyclerView
        waitUntil { (days.adapter?.itemCount ?: 0) > 0 }
        idleFor(100)
        // Tapping the first day card is expected to fill that day's selectedItems. Each check
        // idles 50 ms so the day's load can finish.
        days.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val day = (days.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data[0] as IdolCardViewModel
        waitUntil { idleFor(50); day.selectedItems.isNotEmpty() }
        val events = days.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerview)
        waitUntil { events.childCount > 0 }
        // The first event in the day's nested list is checked, then the confirm button opens a
        // popup on the decor view.
        events.getChildAt(0).findViewById<CheckBox>(R.id.cb_select).performClick()
        screen.viewDataBinding.confirmButton.performClick()
        // In that popup the fans-club option is chosen before done, and only then does
        // GalleryUploadActivity start.
        screen.window.decorView.findViewById<RadioButton>(R.id.rbt_auth_fans_club).isChecked = true
        screen.window.decorView.findViewById<View>(R.id.tv_circle_done).performClick()
        val upload = started<GalleryUploadActivity>()
        val event = day.selectedItems[0]
        // The upload screen receives the id and title of the event selected on the day card.
        assertEquals(listOf(event.eventId, event.title), listOf(upload.intent.getIntExtra("key_idol_event_id", 0), upload.intent.getStringExtra("key_idol_event_title")))
    }

    @Test
    fun videoPlayerPagesAroundTheChosenVideoAndLoadsMoreAtTheEnd() {
        signIn()
        // Fifteen videos are uploaded under one title for idol 4 and approved, so the list query
        // and the player both see all 15.
        val urls = (1..15).joinToString(",") { "\"static/video/g9-$it.mp4\"" }
        val body = """{"idolId":4,"type":2,"title":"竖屏连播","urls":[$urls]}""".toRequestBody("application/json".toMediaType())
        ApiClient.instance.mediaLibApi.uploadSourceList(body).execute()
        backend.approvePending()
        val videos = ApiClient.instance.mediaLibApi.getMediaLibDetailsListByFromType(1, 0, 0, 0, 2, 0, 20, "竖屏连播", idolId = 4)
            .execute().body()!!.data!!.getList()
        NavigationRoutes.openGalleryVideoPlay(1, 4, 0, videos[2].id!!, 2, "竖屏连播")
        val player = started<GalleryVideoPlayListActivity>()
        val pager = player.viewDataBinding.viewPage2
        // The player loads up to 10 videos on each side of the chosen one. For index 2 that gives
        // max(0, 2 - 10) = 0 to min(15, 2 + 11) = 13, so 13 pages, with the pager on item 2.
        waitUntil { pager.adapter?.itemCount == 13 }
        assertEquals(2, pager.currentItem)
        idleFor(100)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue("竖屏连播" in texts(page))
        // Jumping to page 11, near the end of the 13 loaded, is expected to load the remaining two
        // videos, bringing the count to 15.
        pager.setCurrentItem(11, false)
        waitUntil { pager.adapter?.itemCount == 15 }
    }
}
