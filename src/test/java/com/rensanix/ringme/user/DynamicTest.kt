/*
 * Walks a logged-in user through publishing a dynamic with one picture, then finds it on an idol's
 * timeline and opens its detail screen. Screens are opened through NavigationRoutes and then taken
 * as the next started activity. The picture picker's answer is injected with
 * EasyPhotos.deliverResult instead of coming from a real gallery.
 */
package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import com.rensanix.ringme.picture
import com.rensanix.ringme.texts
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.huantansheng.easyphotos.EasyPhotos
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.TimelineActivity
import com.rensanix.ringme.ui.activity.UserDynamicDetailsActivity
import com.rensanix.ringme.ui.activity.UserDynamicPublishActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import unnamed.NavigationRoutes
import unnamed.PersonTimelineFragment

class DynamicTest : AppTest() {

    @Test
    fun publishADynamicWithAPictureThenViewIt() {
        loginAs("13800138002")
        NavigationRoutes.openPublishDynamic(1, 0)
        val publish = started<UserDynamicPublishActivity>()
        publish.viewDataBinding.ivUploadMedia.performClick()
        // The fan-club option is ticked and the panel opened by the upload tap is confirmed before
        // the picture result is delivered.
        publish.window.decorView.findViewById<RadioButton>(R.id.rbt_auth_fans_club).isChecked = true
        publish.window.decorView.findViewById<View>(R.id.tv_circle_done).performClick()
        EasyPhotos.deliverResult(listOf(picture("moment.png", 0)))
        // Publishing is tried only after at least one upload event carries a non-empty url, that
        // is, once the picture has finished uploading.
        waitUntil { publish.viewModel.uploadEvents.any { it.url.isNotEmpty() } }
        publish.viewDataBinding.etInputContent.setText("今天的现场太棒了")
        publish.viewDataBinding.tvPublish.performClick()
        waitUntil { publish.isFinishing }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())

        // the idol timeline's personal tab shows the new dynamic, and tapping it opens it
        NavigationRoutes.openTimeLine(1, "林夏")
        val timeline = started<TimelineActivity>()
        // Page 1 of the pager is the personal timeline fragment read on the next line. Its rows
        // load later, hence the wait before searching them.
        timeline.viewDataBinding.viewPage.currentItem = 1
        val list = (timeline.fragments[1] as PersonTimelineFragment).viewDataBinding.recyclerView
        waitUntil { (0 until list.childCount).any { "今天的现场太棒了" in texts(list.getChildAt(it)) } }
        val row = (0 until list.childCount).map(list::getChildAt).first { "今天的现场太棒了" in texts(it) }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_desc_one).visibility)
        row.performClick()
        val details = started<UserDynamicDetailsActivity>()
        waitUntil { details.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        assertEquals("今天的现场太棒了", details.findViewById<TextView>(R.id.tv_title).text)
        // Exactly one image is expected in the grid, matching the single picture delivered earlier
        // in the test.
        assertEquals(1, details.viewDataBinding.nineImg.adapter!!.itemCount)
    }
}
