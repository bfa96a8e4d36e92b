/*
 * Drives the cloud editing screens the way the app reaches them: the cut home with its two tabs,
 * the template list with paging, the template video player that hands an idol and a template to
 * the editor, and the plain video list player. Every test logs in first. Lists fill from the
 * backend asynchronously, so each step waits on adapter counts or popups before it taps or
 * asserts.
 */
package com.rensanix.ringme.cloud

import com.rensanix.ringme.loginAs
import com.rensanix.ringme.show
import com.rensanix.ringme.texts
import android.view.View
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.VideoPlayListActivity
import com.rensanix.ringme.ui.activity.cloudedit.CloudEditActivity
import com.rensanix.ringme.ui.activity.cloudedit.TemplateVideoPlayListActivity
import com.rensanix.ringme.ui.widget.dialog.CreateVideoPickIdolPopup
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import unnamed.CloudCutFragment
import unnamed.CloudCutSameStyleFragment
import unnamed.CloudWorkbenchFragment
import unnamed.NavigationRoutes
import unnamed.TabSwitchEvent

/** The cloud editing jobs, entered as the app enters them (the 云剪辑 tab's route, then its screens). */
class CloudTest : AppTest() {


    @Test
    fun cutHomeShowsTemplatesAndWorksTabs() {
        loginAs()
        val home = show<CloudCutFragment>("/cloud/cloud/cut")
        val tabs = home.viewDataBinding.tabLayout
        // Each tab's label is the first text in its custom view, so this list also pins the tab
        // order.
        assertEquals(listOf("剪同款", "作品合成中"), (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!).first() })
        val templates = home.getFragments()[0] as CloudCutSameStyleFragment
        // The pager builds the templates page lazily, so its view can still be null when the wait
        // starts; the first page is expected to hold 4 templates.
        waitUntil { templates.view != null && templates.viewDataBinding.recyclerView.adapter!!.itemCount == 4 }
        home.viewDataBinding.viewPage.currentItem = 1
        val works = home.getFragments()[1] as CloudWorkbenchFragment
        waitUntil { works.view != null && works.viewDataBinding.recyclerView.adapter!!.itemCount > 0 }
        // After the pager is moved to page 1, posting TabSwitchEvent(1) is expected to leave the
        // home on page 0.
        EventBus.getDefault().post(TabSwitchEvent(1))
        assertEquals(0, home.viewDataBinding.viewPage.currentItem)
    }

    @Test
    fun templatesListLoadsMoreAndOpensTheTemplateVideos() {
        loginAs()
        val templates = show<CloudCutSameStyleFragment>("/cloud/cut/same/style")
        val list = templates.viewDataBinding.recyclerView
        waitUntil { list.adapter!!.itemCount == 4 && list.childCount > 0 }
        assertEquals(listOf("卡点混剪", "时长 00:11", "使用量 128", "所需素材数 4"), texts(list.getChildAt(0)))
        templates.viewDataBinding.refreshLayout.autoLoadMore()
        // noMoreData reads the footer's private no-more-data flag. Idling inside the wait lets the
        // load-more request finish, and the count still being 4 afterwards shows that the extra
        // page added no rows.
        waitUntil { idleFor(100); noMoreData(templates.viewDataBinding.refreshLayout) }
        assertEquals(4, list.adapter!!.itemCount)
        list.tap(1)
        val player = started<TemplateVideoPlayListActivity>()
        // Row 1 is the second template, and the player receives its id as key_template_id, which
        // is 2 here.
        assertEquals(2, player.intent.getIntExtra("key_template_id", 0))
    }

    @Test
    fun templateVideosMakeTheSameWithTheOnePickedIdolOrAPickedOne() {
        // This account has exactly one picked idol (pickIdolList size 1). Tapping 剪同款 therefore
        // goes straight to CloudEditActivity with idol 2 and template 1, with no picker shown.
        loginAs("13800138002")
        NavigationRoutes.openTemplateVideoPlay(1, 0)
        val player = started<TemplateVideoPlayListActivity>()
        val pager = player.viewDataBinding.viewPage2
        waitUntil { pager.adapter!!.itemCount == 4 && player.viewModel.pickIdolList.size == 1 }
        idleFor(300)
        // the page shows the template's name and figures besides the player and 剪同款
        val page = (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // The last three texts on the page are the button label, the template name and a figures
        // line; only the end of the figures line is fixed.
        val shown = texts(page).takeLast(3)
        assertEquals(listOf("剪同款", "卡点混剪"), shown.take(2))
        assertTrue(shown[2].endsWith("使用量 128  |  素材 4"))
        (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).tap(0, R.id.btn_pick_idol)
        val edit = started<CloudEditActivity>()
        assertEquals(listOf(2, 1), listOf(edit.idolId, edit.templateId))

        // The default account has two picked idols, so the same button opens
        // CreateVideoPickIdolPopup instead of the editor.
        loginAs()
        NavigationRoutes.openTemplateVideoPlay(2, 1)
        val second = started<TemplateVideoPlayListActivity>()
        waitUntil { second.viewDataBinding.viewPage2.adapter!!.itemCount == 4 && second.viewModel.pickIdolList.size == 2 }
        idleFor(300)
        val rows = second.viewDataBinding.viewPage2.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        // The pager was opened at position 1, so its first laid-out child need not be position 0.
        // Its adapter position is read rather than assumed.
        rows.tap(rows.getChildAdapterPosition(rows.getChildAt(0)), R.id.btn_pick_idol)
        val pick = popup(second) as CreateVideoPickIdolPopup
        val idols = pick.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_idol_list)
        idleFor(100)
        // Choosing the second idol in the popup and confirming with tv_circle_done opens the
        // editor with idol id 2.
        idols.tap(1)
        pick.findViewById<View>(R.id.tv_circle_done).performClick()
        val edit2 = started<CloudEditActivity>()
        assertEquals(2, edit2.idolId)
    }

    @Test
    fun videoListPlayerPagesThroughItsUrlsAndReportsAnEmptyList() {
        loginAs()
        // The URLs point at videos served by the test backend, so the player gets reachable
        // addresses.
        val urls = arrayListOf(backend.baseUrl() + "static/video/m4.mp4", backend.baseUrl() + "static/video/m8.mp4")
        NavigationRoutes.openVideoPlayList(urls, 1)
        val player = started<VideoPlayListActivity>()
        assertEquals(2, player.viewDataBinding.viewPage2.adapter!!.itemCount)
        // The second argument of openVideoPlayList becomes the page the pager starts on: 1 here.
        assertEquals(1, player.viewDataBinding.viewPage2.currentItem)

        NavigationRoutes.openVideoPlayList(arrayListOf(), 0)
        val empty = started<VideoPlayListActivity>()
        // With an empty list the activity shows the 参数异常 toast and never attaches an adapter to
        // its pager.
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast())
        assertEquals(null, empty.viewDataBinding.viewPage2.adapter)
    }
}
