/*
 * Runs the idol-event screens against the app's API: paging the event list, choosing an event and
 * adding material to it, the two-step event creation, the details tabs and video pager, and
 * comments with replies and deletions. Each test signs in, opens a screen by its route with
 * extras, and drives views and popups. It then checks the result both on screen and by calling
 * ApiClient directly.
 */
package com.rensanix.ringme.idol

import com.rensanix.ringme.signIn
import com.rensanix.ringme.open
import com.rensanix.ringme.texts
import com.rensanix.ringme.picture
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.huantansheng.easyphotos.EasyPhotos
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.AddIdolEventActivity
import com.rensanix.ringme.ui.activity.AddIdolEventNextActivity
import com.rensanix.ringme.ui.activity.IdolEventCommentActivity
import com.rensanix.ringme.ui.activity.IdolEventDetailsActivity
import com.rensanix.ringme.ui.activity.IdolEventListActivity
import com.rensanix.ringme.ui.activity.IdolEventSelActivity
import com.rensanix.ringme.ui.activity.IdolEventVideoActivity
import com.rensanix.ringme.ui.activity.gallery.GalleryUploadActivity
import com.rensanix.ringme.ui.activity.gallery.GalleryUploadNextActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.IdolEventImageListFragment
import unnamed.IdolEventInfoVm
import unnamed.IdolEventVideoListFragment
import java.time.LocalDate

class IdolEventTest : AppTest() {

    /**
     * The adapter's data can hold other item kinds, so only IdolEventInfoVm rows are counted.
     */
    private fun events(list: RecyclerView) = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
        .filterIsInstance<IdolEventInfoVm>()

    /**
     * Returns the day daysAgo before today as a yyyymmdd number; for example, month 7 day 4 of
     * year Y gives Y*10000+704.
     */
    private fun cardDay(daysAgo: Long) = LocalDate.now().minusDays(daysAgo).let { it.year * 10000 + it.monthValue * 100 + it.dayOfMonth }

    /** The popup's first option (CommonSelectPopup), confirmed. */
    private fun firstOption(root: View) {
        // Checks the first radio option of the open popup and presses its done button, which moves
        // the flow on.
        root.findViewById<RadioButton>(R.id.rbt_auth_fans_club).isChecked = true
        root.findViewById<View>(R.id.tv_circle_done).performClick()
    }

    @Test
    fun eventListShowsTheCardAndLoadsMoreEvents() {
        signIn()
        // Eleven extra events, titled 加更0 to 加更10, are published to card 3 before the list opens.
        repeat(11) {
            val json = """{"icId":3,"title":"加更$it","category":1,"type":1,"urls":[]}"""
            ApiClient.instance.idolEventApi.publish(json.toRequestBody("application/json".toMediaType())).execute()
        }
        val screen = open<IdolEventListActivity>("/idol/event/list", "key_idol_card_id" to 3, "key_idol_id" to 1)
        // The first page stops at 10 events, and loading more must bring the total to 12.
        waitUntil { events(screen.viewDataBinding.rvList).size == 10 }
        assertEquals("机场街拍", screen.viewDataBinding.tvBarTitle.text.toString())
        screen.viewDataBinding.refresh.autoLoadMore()
        // Calling idleFor inside the condition lets the main looper run between checks, so the
        // load-more result can land.
        waitUntil { idleFor(50); events(screen.viewDataBinding.rvList).size == 12 }
    }

    @Test
    fun pickedEventGoesToTheUploadAndGetsNewMaterial() {
        signIn()
        // Opens card 1 on the day two days back, whose list then holds two events.
        val screen = open<IdolEventSelActivity>("/idol/event/sel/event", "key_idol_card_id" to 1, "key_card_time" to cardDay(2), "key_idol_id" to 1)
        waitUntil { events(screen.viewDataBinding.rvEvent).size == 2 }
        idleFor(100)
        // The third child view is clicked; the extras checked below show that it is event 2.
        screen.viewDataBinding.rvEvent.getChildAt(2).performClick()
        screen.viewDataBinding.llBottom.performClick()
        // Picking the popup option starts the gallery upload with the chosen event's id and title.
        firstOption(screen.window.decorView)
        val upload = started<GalleryUploadActivity>()
        assertEquals(2, upload.intent.getIntExtra("key_idol_event_id", 0))
        assertEquals("谢幕感言", upload.intent.getStringExtra("key_idol_event_title"))
        idleFor(100)
        // The first cell's cover opens the picker, and deliverResult answers it with one generated
        // picture.
        upload.viewDataBinding.nineImg.getChildAt(0).findViewById<View>(R.id.ivCover).performClick()
        EasyPhotos.deliverResult(listOf(picture("more", 0xFF778899.toInt())))
        waitUntil { upload.getItems().size == 2 }
        // tap searches from the last child down, so it hits the button on the most recently shown
        // view.
        tap(upload.window.decorView, "发布")
        val next = started<GalleryUploadNextActivity>()
        // the club host's material is published at once, with no review popup
        waitUntil { next.viewModel.roleHost.value == true }
        next.viewDataBinding.tvSubmit.performClick()
        waitUntil { next.isFinishing }
        // After publishing, the material list read straight from the API must hold four entries.
        val materials = ApiClient.instance.idolEventApi.getMaterials(2, 0, 1, 100).execute().body()!!.data!!.getList()
        assertEquals(4, materials.size)
    }

    @Test
    fun addEventChecksStep1ThenPublishesWithItsMaterialAndListsIt() {
        signIn()
        val day = cardDay(9)
        val step1 = open<AddIdolEventActivity>("/idol/event/add", "key_idol_id" to 1, "key_idol_card_id" to 2, "key_card_time" to day)
        // Pressing the title-bar menu with no name must only show the toast. idleFor(0) flushes
        // the main looper so the toast is posted before it is read.
        menu(step1).performClick()
        idleFor(0)
        assertEquals("事件名称不能为空！", ShadowToast.getTextOfLatestToast())
        step1.viewDataBinding.etEventName.setText("后台花絮")
        step1.viewDataBinding.tvSelectTime.performClick()
        // Confirms the time picker with its preset value.
        tap(step1.window.decorView, "确定")
        // The event-type picker is opened only after AppVersionHolder.items has filled.
        waitUntil { unnamed.AppVersionHolder.items.isNotEmpty() }
        step1.viewDataBinding.tvSelectEventType.performClick()
        tap(step1.window.decorView, "确定")
        menu(step1).performClick()
        // With step 1 complete, the menu opens the option popup, and its first option starts step
        // 2 with the typed title.
        firstOption(step1.window.decorView)
        val step2 = started<AddIdolEventNextActivity>()
        assertEquals("后台花絮", step2.intent.getStringExtra("key_idol_event_title"))
        idleFor(100)
        step2.viewDataBinding.nineImg.getChildAt(0).findViewById<View>(R.id.ivCover).performClick()
        EasyPhotos.deliverResult(listOf(picture("backstage", 0xFF224466.toInt())))
        waitUntil { step2.uploadList.size == 2 }
        // Publishing from step 2 must close both steps, and the new event must then show in card
        // 2's list.
        menu(step2).performClick()
        waitUntil { step2.isFinishing }
        assertTrue(step1.isFinishing)
        val list = open<IdolEventListActivity>("/idol/event/list", "key_idol_card_id" to 2, "key_idol_id" to 1)
        waitUntil { events(list.viewDataBinding.rvList).any { it.title == "后台花絮" } }
    }

    @Test
    fun eventDetailsShowTheTextAndTheImageAndVideoTabs() {
        signIn()
        val screen = open<IdolEventDetailsActivity>("/idol/event/details", "key_idol_event_id" to 1)
        waitUntil { screen.viewDataBinding.tvContent.text.toString() == "林夏·夏日巡演·上海站·开场舞台" }
        // The tab titles are taken from the first text in each tab's custom view.
        assertEquals(listOf("图片", "视频"), (0 until 2).map { texts(screen.viewDataBinding.tabLayout.getTabAt(it)!!.customView!!)[0] })
        val tabs = screen.supportFragmentManager.fragments.filterIsInstance<IdolEventImageListFragment>()
        // The video fragment is itself an IdolEventImageListFragment, so the image tab is found by
        // excluding that subtype.
        val images = tabs.first { it !is IdolEventVideoListFragment }
        val videos = tabs.first { it is IdolEventVideoListFragment }
        waitUntil { images.viewDataBinding.recyclerView.adapter!!.itemCount == 3 && videos.viewDataBinding.recyclerView.adapter!!.itemCount == 1 }
    }

    @Test
    fun videoTabOpensTheEventsVideoPager() {
        signIn()
        val details = open<IdolEventDetailsActivity>("/idol/event/details", "key_idol_event_id" to 1)
        // Selecting the second tab brings up the video list, whose one row opens the pager.
        details.viewDataBinding.tabLayout.getTabAt(1)!!.select()
        val videos = details.supportFragmentManager.fragments.first { it is IdolEventVideoListFragment } as IdolEventVideoListFragment
        waitUntil { idleFor(20); videos.viewDataBinding.recyclerView.childCount == 1 }
        videos.viewDataBinding.recyclerView.getChildAt(0).performClick()
        val pager = started<IdolEventVideoActivity>()
        waitUntil { pager.viewDataBinding.viewPage2.adapter!!.itemCount == 1 }
        idleFor(100)
        // ViewPager2's first child is its inner RecyclerView, and that view's first child is the
        // page shown.
        val page = (pager.viewDataBinding.viewPage2.getChildAt(0) as RecyclerView).getChildAt(0)
        assertTrue(androidx.databinding.DataBindingUtil.getBinding<unnamed.ItemIdolEventVideoPlayLayoutBinding>(page)!!.item!!.url.endsWith(".mp4"))
    }

    @Test
    fun commentReplyAndDeleteKeepTheEventsCommentCount() {
        signIn()
        val list = open<IdolEventListActivity>("/idol/event/list", "key_idol_card_id" to 1, "key_idol_id" to 1)
        waitUntil { events(list.viewDataBinding.rvList).size == 2 }
        idleFor(100)
        val row = list.viewDataBinding.rvList.getChildAt(0)
        val count = row.findViewById<android.widget.TextView>(R.id.tv_comment)
        // The row's count reads "评论  3", with two spaces. Each later step moves it: a new comment
        // takes it to 4, a reply to 5, and deleting the new comment back to 4, so replies count
        // toward the event total too.
        assertEquals("评论  3", count.text.toString())
        count.performClick()
        val comments = started<IdolEventCommentActivity>()
        val rows = comments.viewDataBinding.recyclerView
        waitUntil { rows.adapter!!.itemCount == 2 }

        comments.viewDataBinding.etContent.setText("好看")
        comments.viewDataBinding.tvSend.performClick()
        // The new comment is placed at row 0, which is why row 0 is later deleted and the two
        // original comments remain.
        waitUntil { rows.adapter!!.itemCount == 3 }
        idleFor(100)
        assertEquals("评论  4", count.text.toString())
        // Clicking row 1 sets the reply target to that comment, so the next send posts a reply
        // rather than a new comment.
        rows.getChildAt(1).performClick()
        comments.viewDataBinding.etContent.setText("同感")
        comments.viewDataBinding.tvSend.performClick()
        waitUntil { idleFor(20); texts(rows.getChildAt(1)).contains("共2条回复") }
        assertEquals("评论  5", count.text.toString())

        rows.getChildAt(0).performClick()
        // Row 0's click opens a menu; call_phone_text starts the deletion and "确定" confirms it.
        comments.window.decorView.findViewById<View>(R.id.call_phone_text).performClick()
        tap(comments.window.decorView, "确定")
        waitUntil { rows.adapter!!.itemCount == 2 }
        idleFor(100)
        assertEquals("评论  4", count.text.toString())
        // Read back in ascending order, the remaining comments must be the two originals, with the
        // new reply last under the first.
        val left = ApiClient.instance.idolEventApi.getCommentList(1, 0, "asc").execute().body()!!.data!!.getList()
        assertEquals(listOf("舞台太燃了！", "蹲一个高清直拍"), left.map { it.content })
        assertEquals("同感", left[0].replys!!.last().content)
    }

    @Test
    fun commentDetailsReplyToTheHeadCommentAndDeleteOwnReply() {
        signIn()
        val list = open<IdolEventCommentActivity>("/idol/event/comment/list", "key_idol_event_id" to 1, "key_idol_card_id" to 1, "key_idol_id" to 1)
        waitUntil { list.viewDataBinding.recyclerView.adapter!!.itemCount >= 2 }
        idleFor(100)
        // The head comment is found by its text among the first two rows, not by its position.
        val head = (0 until 2).map { list.viewDataBinding.recyclerView.getChildAt(it) }.first { texts(it).contains("舞台太燃了！") }
        head.findViewById<View>(R.id.tv_reply_count).performClick()
        val details = started<com.rensanix.ringme.ui.activity.IdolEventCommentDetailsActivity>()
        val rows = details.viewDataBinding.recyclerView
        waitUntil { details.viewDataBinding.tvHead.text.toString() == "舞台太燃了！" && rows.adapter!!.itemCount > 0 }
        // Stored so that adding and then deleting the reply are each checked as a change of
        // exactly one row.
        val before = rows.adapter!!.itemCount

        details.viewDataBinding.etContent.setText("再来一次")
        details.viewDataBinding.tvSend.performClick()
        waitUntil { rows.adapter!!.itemCount == before + 1 }
        val replies = ApiClient.instance.idolEventApi.getCommentInfo(1).execute().body()!!.data!!.getList()
        // The reply must be stored against event 1.
        assertTrue(replies.any { it.content == "再来一次" && it.ieId == 1 })

        idleFor(100)
        // Row 0 is the newly added own reply. Deleting it brings the row count back to before and
        // removes the reply from the API's list.
        rows.getChildAt(0).performClick()
        details.window.decorView.findViewById<View>(R.id.call_phone_text).performClick()
        tap(details.window.decorView, "确定")
        waitUntil { rows.adapter!!.itemCount == before }
        assertTrue(ApiClient.instance.idolEventApi.getCommentInfo(1).execute().body()!!.data!!.getList().none { it.content == "再来一次" })
    }
}
