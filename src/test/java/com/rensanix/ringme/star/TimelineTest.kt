/*
 * Robolectric tests of TimelineActivity for idol 1: its idol-card tab and personal tab, how it
 * behaves after recreation, its toolbar buttons, and creating and sharing a timeline from a card's
 * menu. Every test starts from timeline(), which signs in and opens the activity by route with the
 * idol id and name extras. Tabs are reached by index through timeline.fragments and
 * viewPage.currentItem. Expected values come from ApiClient calls against the same backend, and
 * waits stand in for loading time.
 */
package com.rensanix.ringme.star

import com.rensanix.ringme.open
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.CreateTimelineActivity
import com.rensanix.ringme.ui.activity.FansClubListActivity
import com.rensanix.ringme.ui.activity.TimelineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.IdolCardViewModel
import unnamed.IdolTimelineFragment
import unnamed.PersonTimelineFragment
import unnamed.StarIdolTimelineFragment
import unnamed.TagItem

class TimelineTest : AppTest() {

    /**
     * Signs in as a fixed account before opening, so callers need no login of their own, and
     * returns the started TimelineActivity.
     */
    private fun timeline(): TimelineActivity {
        signIn("13800138000")
        return open("/star/time_line", "key_idol_id" to 1, "key_idol_name" to "林夏")
    }

    /**
     * Waits until the adapter holds rows, then keeps only the IdolCardViewModel entries and drops
     * the other row types.
     */
    private fun cards(list: RecyclerView) = waitUntil { list.adapter!!.itemCount > 0 }.let {
        (list.adapter as unnamed.IdolCardAdapter).data.filterIsInstance<IdolCardViewModel>()
    }

    @Test
    fun idolCardTabAndPersonalTab() {
        val timeline = timeline()
        val idolTab = timeline.fragments[0] as StarIdolTimelineFragment
        // The first entry of card calendar page 0 for idol 1 must be the tab's first card.
        val newest = ApiClient.instance.idolCardApi.cardCalendar(1, 0).execute().body()!!.data!!.getList().first()
        assertEquals(newest.title, cards(idolTab.viewDataBinding.recyclerView).first().title)
        // Covers load asynchronously, so a drawable on the first child's iv_cover confirms that
        // the image was bound.
        waitUntil { idolTab.viewDataBinding.recyclerView.getChildAt(0)?.findViewById<android.widget.ImageView>(R.id.iv_cover)?.drawable != null }

        // Moving the pager to page 1 is what brings up the personal tab before its list is read.
        timeline.viewDataBinding.viewPage.currentItem = 1
        val personTab = timeline.fragments[1] as PersonTimelineFragment
        waitUntil { personTab.viewDataBinding.recyclerView.adapter!!.itemCount > 0 }
        val rows = (personTab.viewDataBinding.recyclerView.adapter as unnamed.PersonTimelineAdapter).items
        // At least one TagItem row must have a non-empty description.
        assertTrue(rows.filterIsInstance<TagItem>().any { it.desc.isNotEmpty() })
        waitUntil { personTab.viewDataBinding.tvClubName.text.isNotEmpty() && personTab.viewDataBinding.ivClubLogo.drawable != null }
        assertEquals("林夏全球后援会", personTab.viewDataBinding.tvClubName.text.toString())
    }

    @Test
    fun aRecreatedTimelineSwitchesToThePersonalTab() {
        // A second activity is built from the first one's intent and then recreated, so its tabs
        // are rebuilt, and the personal tab must still show rows afterwards.
        val timeline = org.robolectric.Robolectric.buildActivity(TimelineActivity::class.java, timeline().intent).setup().recreate().get()
        timeline.viewDataBinding.viewPage.currentItem = 1
        val personTab = timeline.fragments[1] as PersonTimelineFragment
        // personTab.view is checked first, so the binding is read only once the rebuilt tab has a
        // view.
        waitUntil { personTab.view != null && personTab.viewDataBinding.recyclerView.adapter!!.itemCount > 0 }
    }

    @Test
    fun toolbarOpensFanClubsAndRankingIsInTheMiniProgram() {
        val idolTab = timeline().fragments[0] as StarIdolTimelineFragment
        idolTab.viewDataBinding.ownerButton.performClick()
        // The short idle lets the toast post before it is read.
        idleFor(10)
        assertEquals("请前往RingMe小程序体验", ShadowToast.getTextOfLatestToast())
        idolTab.viewDataBinding.fansButton.performClick()
        // fansButton must pass idol 1 on as key_idol_id; getIntExtra's default of 0 would fail the
        // check if the extra were missing.
        assertEquals(1, started<FansClubListActivity>().intent.getIntExtra("key_idol_id", 0))
    }

    @Test
    fun cardMenuCreatesATimelineThatIsShared() {
        val timeline = timeline()
        val list = (timeline.fragments[0] as StarIdolTimelineFragment).viewDataBinding.recyclerView
        cards(list)
        // In the card menu, checking rbt_join_fans_club and confirming must start
        // CreateTimelineActivity.
        list.getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        timeline.window.decorView.findViewById<android.widget.RadioButton>(R.id.rbt_join_fans_club).isChecked = true
        timeline.window.decorView.findViewById<View>(R.id.tv_circle_done).performClick()

        val create = started<CreateTimelineActivity>()
        val eventCards = create.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { eventCards.childCount > 0 }
        // the personal tab's day opens on a tap and closes on the next
        create.viewDataBinding.y.currentItem = 1
        val days = create.supportFragmentManager.fragments.filterIsInstance<IdolTimelineFragment>().single().viewDataBinding.recyclerView
        waitUntil { days.childCount > 0 }
        // A local function, because the day row's nested list is looked up again after each click
        // rather than held.
        fun dynamics() = days.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerview)
        days.getChildAt(0).performClick()
        waitUntil { dynamics().visibility == View.VISIBLE && (dynamics().adapter?.itemCount ?: 0) > 0 }
        days.getChildAt(0).performClick()
        waitUntil { dynamics().visibility == View.GONE }
        eventCards.getChildAt(0).findViewById<android.widget.CheckBox>(R.id.cb_all).performClick()
        // titleBar is a private field of MvvmBaseActivity, so reflection is used to reach it; its
        // last child is clicked to move on once cb_all on the first event card has been ticked.
        val bar = MvvmBaseActivity::class.java.getDeclaredField("titleBar").apply { isAccessible = true }.get(create) as FrameLayout
        bar.getChildAt(bar.childCount - 1).performClick()

        create.window.decorView.findViewById<EditText>(R.id.et_share_title).setText("林夏的近况")
        create.window.decorView.findViewById<View>(R.id.tv_share_time_line_done).performClick()
        // The share counts as done once idol 1's dynamics contain the entered title; each poll
        // queries the backend again.
        waitUntil { ApiClient.instance.idolApi.getIdolDynamic(1).execute().body()!!.data!!.getList().any { it.name == "林夏的近况" } }
    }
}
