package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.mine.MyGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import com.rensanix.ringme.gallery.tapMedium
import com.rensanix.ringme.gallery.viewerOn
import unnamed.ApiClient

class MyGalleryTest : AppTest() {

    /** Mine -> 我的图库 as [phone]: the screen and its 作品 page, once that page lists something. */
    private fun openWorks(phone: String): Pair<MyGalleryActivity, View> {
        loginAs(phone)
        // The next line asserts that this Mine row starts MyGalleryActivity.
        openMine().findViewById<View>(R.id.layout_clear_session).performClick()
        val gallery = started<MyGalleryActivity>()
        // The works page is the GalleryFragment among the screen's fragments. A non-empty adapter
        // means its first page has loaded.
        val works = gallery.supportFragmentManager.fragments.first { it is unnamed.GalleryFragment }.requireView()
        waitUntil { works.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
        return gallery to works
    }

    @Test
    fun bothTabsListTheUsersMedia() {
        val (gallery, works) = openWorks("13800138000")
        // the user's pictures, counted over every page of days the server has (other tests upload more)
        val days = generateSequence(0) { it + 10 }
            .map { ApiClient.instance.mediaLibApi.mineUpload(0, 0, 1, null, it).execute().body()!!.data!!.list!! }
            .takeWhile { it.isNotEmpty() }.flatten().toList()
        // The expected total counts pictures, not day groups, so each day's list is summed.
        // Offsets step by 10 until a page comes back empty.
        assertEquals("全部 ${days.sumOf { it.list!!.size }}", works.findViewById<TextView>(R.id.tv_gallery_num).text.toString())
        // Page 1 of the pager is the collection. Its fragment is found by type, like the works
        // page.
        gallery.viewDataBinding.viewPage.currentItem = 1
        val favourites = gallery.supportFragmentManager.fragments.first { it is unnamed.GalleryCollectionFragment }.requireView()
        waitUntil { favourites.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
        assertEquals("全部 2", favourites.findViewById<TextView>(R.id.tv_gallery_num).text.toString())
    }

    /** A picture in 作品 opens the big image viewer on the user's own uploads. */
    @Test
    fun aWorkOpensTheViewerOnTheUsersUploads() {
        val (gallery, works) = openWorks("13800138001")
        // The ids of the first upload page, flattened across day groups in server order, are what
        // the viewer is expected to page through.
        val mine = ApiClient.instance.mediaLibApi.mineUpload(0, 0, 1).execute().body()!!.data!!.list!!.flatMap { it.list!! }
        viewerOn(gallery, tapMedium(works), mine.map { it.id })
    }
}
