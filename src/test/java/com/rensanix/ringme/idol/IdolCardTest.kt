/*
 * Drives the idol-card screens through their bindings and checks what they show or store. It
 * covers the manager's year and month filter, the editor's 30-character title limit plus save and
 * delete, the search screen's history, publishing a card, and the picker's result intent. Every
 * test signs in first, opens a screen by its route with an idol id, and waits on adapter data or
 * view-model state before asserting. Where data must persist, the test reads it back through
 * ApiClient or MMKV.
 */
package com.rensanix.ringme.idol

import com.rensanix.ringme.signIn
import com.rensanix.ringme.open
import com.rensanix.ringme.picture
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.huantansheng.easyphotos.EasyPhotos
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.IdolCardEditActivity
import com.rensanix.ringme.ui.activity.IdolCardManagerActivity
import com.rensanix.ringme.ui.activity.IdolCardSearchActivity
import com.rensanix.ringme.ui.activity.IdolCardSelActivity
import com.rensanix.ringme.ui.activity.PublishCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.IdolCardViewModel
import unnamed.MmkvHelper
import java.time.LocalDate

class IdolCardTest : AppTest() {

    /**
     * Keeps only IdolCardViewModel entries from an adapter's data and maps them to titles, so
     * comparisons ignore entries of any other type.
     */
    private fun titles(data: List<*>) = data.filterIsInstance<IdolCardViewModel>().map { it.title }

    @Test
    fun managerFiltersTheIdolsCardsByYearAndMonth() {
        signIn()
        val screen = open<IdolCardManagerActivity>("/star/manager_idol_card", "key_idol_id" to 2)
        val list = screen.viewDataBinding.rvCardList.adapter as unnamed.IdolCardAdapter
        // The five seeded cards must be loaded before filtering, or the filtered list could be
        // compared with the first, unfiltered load.
        waitUntil { list.data.size == 5 }
        // Two days back rather than today keeps the chosen month one that holds at least the
        // newest seeded card.
        val day = LocalDate.now().minusDays(2)
        screen.viewDataBinding.tvSelectYear.performClick()
        pick(screen, "${day.year}年")
        tap(screen.window.decorView, "确定")
        waitUntil { screen.viewModel.pagerInfo.offset == 10 }
        screen.viewDataBinding.tvSelectMonth.performClick()
        pick(screen, "${day.monthValue}月")
        tap(screen.window.decorView, "确定")
        // idol 2's seeded cards are 2, 9, 20, 35 and 50 days old
        val titles = listOf("新专辑发布会", "音乐节舞台", "品牌活动", "剧组探班", "粉丝见面会")
        // Keeps the titles whose card falls in day's year and month; on day 15 of a month, day is
        // the 13th, the 2- and 9-day cards (13th, 6th) match and 20, 35 and 50 fall earlier,
        // giving the first two titles.
        val expected = listOf(2L, 9, 20, 35, 50).mapIndexedNotNull { i, ago ->
            LocalDate.now().minusDays(ago).takeIf { it.year == day.year && it.monthValue == day.monthValue }?.let { titles[i] } }
        waitUntil { titles(list.data) == expected }

        assertEquals("${day.monthValue}月", screen.viewDataBinding.tvSelectMonth.text.toString())
    }

    @Test
    fun editRefusesATitleOver30ThenSavesAndDeletesTheCard() {
        signIn()
        val screen = open<IdolCardEditActivity>("/star/edit_idol_card", "key_idol_card_id" to 5, "key_idol_id" to 1)
        val title = screen.viewDataBinding.etCardTitle
        waitUntil { title.text.toString() == "生日直播" }
        // Thirty characters is the limit itself, so this title is accepted; inserting one more at
        // the end would make 31.
        val long = "生".repeat(30)
        title.setText(long)
        title.setSelection(30)
        title.text.insert(30, "日")
        idleFor(0)
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast())
        // The refused insert leaves exactly the 30 characters that were there.
        assertEquals(long, title.text.toString())
        menu(screen).performClick()
        waitUntil { screen.isFinishing }
        // Reads card 5 back through the API after the editor finishes, so the save must have
        // stored the full 30-character title.
        assertEquals(long, ApiClient.instance.idolCardApi.cardInfo(5).execute().body()!!.data!!["card"]!!.title)

        val again = open<IdolCardEditActivity>("/star/edit_idol_card", "key_idol_card_id" to 5, "key_idol_id" to 1)
        waitUntil { again.viewDataBinding.etCardTitle.text.toString() == long }
        again.viewDataBinding.btnDelete.performClick()
        tap(again.window.decorView, "确定")
        waitUntil { again.isFinishing }
        // After the delete the card is still returned by id, with its deleteStatus set to 1.
        assertEquals(1, ApiClient.instance.idolCardApi.cardInfo(5).execute().body()!!.data!!["card"]!!.deleteStatus)
    }

    @Test
    fun searchFromHistoryShowsTheMatchingCardsAndClearsHistory() {
        signIn()
        // Seeds one stored search, as a JSON array of strings, before the screen reads its
        // history.
        MmkvHelper.getInstance().mmkv.putString("key_search_cards_record", "[\"街拍\"]")
        val screen = open<IdolCardSearchActivity>("/star/search_idol_card", "key_idol_id" to 1)
        val b = screen.viewDataBinding
        val results = b.rvSearchResult.adapter as unnamed.SearchResultAdapter
        // the screen opens on the history
        waitUntil { b.rvHistory.childCount > 0 }
        // typing searches; an empty box shows the history instead
        b.etSearch.setText("街")
        // Clearing the box right after typing must show the history list at once, with no idle in
        // between.
        b.etSearch.setText("")
        assertEquals(View.VISIBLE, b.llSearchList.visibility)
        idleFor(100)
        // After the idle, tapping the first history entry's action_button must lead to the single
        // matching card.
        b.rvHistory.getChildAt(0).findViewById<View>(com.rensanix.ringme.R.id.action_button).performClick()
        waitUntil { titles(results.data) == listOf("机场街拍") }
        assertEquals(View.VISIBLE, b.refresh.visibility)
        idleFor(100)
        // The tapped keyword reaches the box, which the search binding copies from keyword on
        // rebind.
        assertEquals("街拍", b.etSearch.text.toString())
        // Searching a keyword already in the history leaves the stored list unchanged, with no
        // duplicate.
        assertEquals("[\"街拍\"]", MmkvHelper.getInstance().mmkv.getString("key_search_cards_record", ""))
        // the keyboard's search key keeps the keyword in the history too
        b.etSearch.setText("机场")
        // onEditorAction with IME_ACTION_SEARCH runs the binding's editor-action listener just as
        // the keyboard's search key would.
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        b.etSearch.setText("")
        // The new keyword is listed first, ahead of the older one.
        assertEquals(listOf("机场", "街拍"), (b.rvHistory.adapter as unnamed.SearchHistoryAdapter).data)

        b.ivClearHistory.performClick()
        tap(screen.window.decorView, "确定")
        // The "?" default makes this fail if the key was removed instead of overwritten with an
        // empty list.
        assertEquals("", MmkvHelper.getInstance().mmkv.getString("key_search_cards_record", "?"))
        assertEquals(0, screen.viewModel.history.value!!.size)
    }

    @Test
    fun publishesACardWithCoverTitleAndDate() {
        signIn()
        val screen = open<PublishCardActivity>("/star/release_idol_card", "key_idol_id" to 4)
        screen.viewDataBinding.ivAddCardCover.performClick()
        // 0xFF336699 is a Long literal in Kotlin because it exceeds Int.MAX_VALUE; toInt() keeps
        // its low 32 bits as a negative Int.
        EasyPhotos.deliverResult(listOf(picture("cover", 0xFF336699.toInt())))
        // The title is typed only after the cover URL is filled, once the picked picture has been
        // handled.
        waitUntil { screen.viewModel.cardInfo.value!!.coverUrl.isNotEmpty() }
        screen.viewDataBinding.etCardTitle.setText("新卡片")
        screen.viewDataBinding.tvCardTime.performClick()
        // Confirming without changing the picker must give today's date, as the check below
        // expects.
        tap(screen.window.decorView, "确定")
        menu(screen).performClick()
        waitUntil { screen.isFinishing }
        val cards = ApiClient.instance.idolCardApi.getCardList(4, 0, null, null, null).execute().body()!!.data!!.getList()
        assertEquals(listOf("新卡片"), cards.map { it.title })
        val today = LocalDate.now()
        // Dates are stored as year*10000 + month*100 + day, so day 7 of month 3 encodes as the
        // year followed by 0307.
        assertEquals(today.year * 10000 + today.monthValue * 100 + today.dayOfMonth, cards[0].date)
    }

    @Test
    fun pickerReturnsTheTappedCardToTheDynamic() {
        signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Starts the picker for a result from a bare host activity, with request code 1000, so its
        // result intent can be read afterwards.
        ARouter.getInstance().build("/mine/sel_idol_card").withInt("key_idol_id", 3).navigation(host, 1000)
        val picker = started<IdolCardSelActivity>()
        // Waits for five cards, then idles so the rows are laid out before getChildAt(0) is used.
        waitUntil { picker.viewDataBinding.rvCardList.adapter!!.itemCount == 5 }
        idleFor(100)
        picker.viewDataBinding.rvCardList.getChildAt(0).performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        assertEquals("首次个人演唱会", result.getStringExtra("key_idol_card_title"))
        assertEquals(11, result.getIntExtra("key_idol_card_id", 0))
        // LocalDate.toString gives year-month-day with dashes; swapping them for slashes matches
        // the picker's format, e.g. year-03-07 becomes year/03/07.
        assertEquals(LocalDate.now().minusDays(2).toString().replace("-", "/"), result.getStringExtra("key_card_time"))
    }
}
