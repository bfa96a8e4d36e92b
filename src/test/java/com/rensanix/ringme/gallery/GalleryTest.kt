/*
 * Walks the star gallery screens against the backend: the home lists, the per-type timeline, quick
 * upload and publishing, search with its history, the GIF and category pages, and the big image
 * viewer's collect and delete actions. Most tests start from home(), which signs in and waits for
 * the categories row. They then compare what the screens show with the same queries made through
 * ApiClient. The local texts helper lays out any RecyclerView before reading it. popup takes the
 * decor view's top child, so a popup must already be showing when it is called.
 */
package com.rensanix.ringme.gallery

import com.rensanix.ringme.signIn
import com.rensanix.ringme.tap
import com.rensanix.ringme.picture
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.ui.activity.gallery.GalleryVideoActivity
import com.rensanix.ringme.ui.activity.gallery.GalleryVideoHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import unnamed.GalleryVideoItemViewModel
import unnamed.LastUploadAdapter
import androidx.viewpager.widget.ViewPager
import com.rensanix.ringme.ui.widget.dialog.ImageGalleryBigPopup
import org.junit.Test
import android.app.Activity
import android.widget.EditText
import android.widget.RadioButton
import com.huantansheng.easyphotos.EasyPhotos
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.gallery.GalleryCategoriesActivity
import com.rensanix.ringme.ui.activity.gallery.GalleryGifActivity
import com.rensanix.ringme.ui.activity.gallery.GallerySearchActivity
import com.rensanix.ringme.ui.activity.gallery.GalleryUploadActivity
import android.view.inputmethod.EditorInfo
import com.rensanix.ringme.ui.activity.gallery.GalleryUploadNextActivity
import com.rensanix.ringme.ui.activity.gallery.TitleInputActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.GalleryAdapter
import unnamed.NavigationRoutes
import com.rensanix.ringme.open
import com.rensanix.ringme.ui.activity.gallery.GalleryVideoPlayListActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class GalleryTest : AppTest() {

    /** The texts a view tree shows. */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> {
            // An unmeasured RecyclerView has no child rows. Measuring it at 1080 wide and at most
            // 1920 tall, then laying it out, creates the view holders whose texts are read next.
            if (v is androidx.recyclerview.widget.RecyclerView) {
                v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                v.layout(0, 0, 1080, v.measuredHeight)
            }
            (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        }
        else -> emptyList()
    }

    private fun home(): GalleryVideoHomeActivity {
        signIn()
        NavigationRoutes.openGalleryVideoHome(1)
        val home = started<GalleryVideoHomeActivity>()
        // The categories row is the last thing awaited. The extra 100 ms idle lets the other home
        // lists settle before a test taps them.
        waitUntil { (home.viewDataBinding.rlAllCategoriesList.adapter?.itemCount ?: 0) > 0 }
        idleFor(100)
        return home
    }

    @Test
    fun homeShowsLatestUploadsTimelineAndCategories() {
        val b = home().viewDataBinding
        assertTrue(b.rlLastNewUploadList.adapter!!.itemCount > 0)
        assertTrue(texts(b.rlTimeGalleryList).isNotEmpty())
        val categories = texts(b.rlAllCategoriesList)
        // These category names must appear somewhere in the row; their order is not checked here.
        assertTrue(categories.toString(), categories.containsAll(listOf("舞台", "综艺", "动图")))
    }

    /** The timeline's lists by day; a picture in it opens the big image viewer on the timeline's pictures. */
    @Test
    fun listByTypeShowsPhotoAndVideoTabsByDay() {
        home().viewDataBinding.clTimeGallery.performClick()
        val list = started<GalleryVideoActivity>()
        val b = list.viewDataBinding
        assertEquals(listOf("图片", "视频"), texts(b.tabLayout).filter { it.isNotEmpty() })
        // A date-shaped text such as 2024-05-01 is a day header, so its presence shows that the
        // day groups have loaded.
        waitUntil { texts(b.viewPage).any { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) } }
        // The tapped medium is expected among the latest-upload ids returned by images(), in that
        // order, with the counter computed as in viewerOn.
        viewerOn(list, tapMedium(b.viewPage), images().map { it.id }).dismiss()
        b.viewPage.currentItem = 1
        idleFor(100)
        assertTrue(texts(b.viewPage).isNotEmpty())
    }

    /** The popup shown last on [a] (popups sit on the decor view). */
    private fun popup(a: Activity): ViewGroup = (a.window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) as ViewGroup }



    /** The upload also lists first in 最新上传, above an upload of several pictures made just before it. */
    @Test
    fun quickUploadRefusesADuplicateThenStep2PublishesWithTitleCategoryAndTags() {
        val home = home()
        // Eight pictures titled 先传的 are uploaded through the API before the quick upload, so the
        // later order in 最新上传 can be checked against them.
        val earlier = (1..8).joinToString(",") { "\"static/img/earlier-$it.png\"" }
        ApiClient.instance.mediaLibApi.uploadSourceList("""{"idolId":1,"type":1,"title":"先传的","urls":[$earlier]}""".toRequestBody("application/json".toMediaType())).execute()
        home.viewDataBinding.btnUpload.performClick()
        // The upload button asks first for the fans-club choice in a popup on home. Tapping the
        // cover slot then asks again in a popup whose ids use another naming style.
        popup(home).findViewById<RadioButton>(R.id.rbtAuthFansClub).isChecked = true
        popup(home).findViewById<View>(R.id.tvCircleDone).performClick()
        val upload = started<GalleryUploadActivity>()
        idleFor(100)
        upload.viewDataBinding.nineImg.getChildAt(0).findViewById<View>(R.id.ivCover).performClick()
        popup(upload).findViewById<RadioButton>(R.id.rbt_auth_fans_club).isChecked = true
        popup(upload).findViewById<View>(R.id.tv_circle_done).performClick()
        val a = picture("a", 0xFF112233.toInt())
        // Picture a is delivered twice among three items. The duplicate toast shows the repeat was
        // noticed, while the screen still holds 3 items.
        EasyPhotos.deliverResult(listOf(a, picture("b", 0xFF445566.toInt()), a))
        waitUntil { ShadowToast.getTextOfLatestToast() == "请勿上传重复素材！" }
        assertEquals(3, upload.getItems().size)
        tap(upload.window.decorView, "发布")
        waitUntil { shadowOf(upload).peekNextStartedActivity() != null }
        val next = started<GalleryUploadNextActivity>()
        // The next screen reports 2 accepted pictures, the distinct ones out of the three
        // delivered.
        assertEquals("已通过2个", next.viewDataBinding.tvUploadNum.text.toString())

        next.viewDataBinding.tvInputTitle.performClick()
        // The title screen is only requested for a result. It is built separately from that
        // intent, and its result is fed back to next by hand.
        val ask = shadowOf(next).nextStartedActivityForResult
        val title = Robolectric.buildActivity(TitleInputActivity::class.java, ask.intent).setup().get()
        title.viewDataBinding.x.setText("舞台返图")
        title.viewDataBinding.y.performClick()
        shadowOf(next).receiveResult(ask.intent, shadowOf(title).resultCode, shadowOf(title).resultIntent)
        next.viewDataBinding.tvSelectEventType.performClick()
        // 确定 accepts the category picker's current choice, so the upload gets a category without
        // one being scrolled to.
        tap(popup(next), "确定")
        next.viewDataBinding.tvAddTag.performClick()
        popup(next).findViewById<EditText>(R.id.et_add_tag).setText("返图")
        popup(next).findViewById<View>(R.id.tv_circle_done).performClick()
        next.viewDataBinding.tvSubmit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "上传成功！" }
        // New uploads count only after approval, so pending items are approved before the
        // latest-upload query.
        backend.approvePending()
        val mine = ApiClient.instance.mediaLibApi.getMediaLibLastUpload(1, null, null, 1, 0, 50).execute().body()!!.data!!.getList()
        val added = mine.filter { it.title == "舞台返图" }
        // Each accepted picture becomes its own entry under the title, giving two, and each
        // carries the 返图 tag.
        assertEquals(2, added.size)
        assertEquals(listOf("返图"), added[0].tags!!.map { it.name })
        val latest = home.viewDataBinding.rlLastNewUploadList.adapter as LastUploadAdapter
        // The home list is expected to refresh on its own. The two new entries come first, above
        // the earlier 先传的 upload.
        waitUntil { latest.data.take(3).map { (it as GalleryVideoItemViewModel).title } == listOf("舞台返图", "舞台返图", "先传的") }
    }

    /** A result opens the big image viewer on the pictures the keyword finds. */
    @Test
    fun searchShowsResultsKeepsHistoryAndClearsIt() {
        signIn()
        val search = open<GallerySearchActivity>("/star/search_gallery_video", "key_idol_id" to 1)
        val b = search.viewDataBinding
        b.searchInput.setText("开场舞台")
        // The search runs from the keyboard's search action, not from a button.
        b.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { idleFor(20); texts(b.viewPage).any { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) } }
        assertEquals(View.VISIBLE, b.llGalleryLayout.visibility)
        // Search results come back grouped, and flattening the groups gives the same order the
        // viewer pages through.
        val found = ApiClient.instance.mediaLibApi.search(1, null, 1, "开场舞台").execute().body()!!.data!!.list!!.flatMap { it.list!! }
        viewerOn(search, tapMedium(b.viewPage), found.map { it.id }).dismiss()

        b.searchInput.setText("")
        idleFor(100)
        // With the input emptied, the screen shows the history list, holding the one keyword
        // searched.
        assertEquals(listOf("开场舞台"), texts(b.recyclerView).filter { it.isNotEmpty() })
        b.clearButton.performClick()
        tap(popup(search), "确定")
        idleFor(100)
        // After 确定 on the clear-history popup, the history list shows no text.
        assertEquals(emptyList<String>(), texts(b.recyclerView).filter { it.isNotEmpty() })
    }

    /** The GIF category (type 3) shows its GIFs; one opens the big image viewer on the category's GIFs. */
    @Test
    fun gifCategoryShowsItsGridFromTheHomeCategoryRow() {
        val b = home().viewDataBinding
        // The third cell of the category row opens the GIF page.
        b.rlAllCategoriesList.getChildAt(2).performClick()
        val gif = started<GalleryGifActivity>()
        waitUntil { (gif.viewDataBinding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals("动图", texts(gif.window.decorView).first { it == "动图" })
        val shown = ApiClient.instance.mediaLibApi.getMediaLibCategoryListInfo(3, 0, 15, 0, 0, 1, 1).execute().body()!!.data!!.getList()
        val cells = (gif.viewDataBinding.recyclerView.adapter as GalleryAdapter).data.map { (it as GalleryVideoItemViewModel).url }
        // The grid must show exactly the URLs of the first 15 GIFs from the category query, in the
        // same order.
        assertEquals(shown.map { it.url }, cells)
        assertTrue(cells.toString(), cells.all { it.endsWith(".gif") })
        viewerOn(gif, tapMedium(gif.viewDataBinding.recyclerView), shown.map { it.id })
    }

    @Test
    fun categoryShowsItsImagesAndVideosInTwoTabs() {
        val b = home().viewDataBinding
        b.rlAllCategoriesList.getChildAt(0).performClick()
        val category = started<GalleryCategoriesActivity>()
        // Only the fragments that already have views are kept; the wait below expects two, the
        // image tab and the video tab.
        val pages = category.supportFragmentManager.fragments.filter { it.view != null }
        assertTrue(texts(category.window.decorView).containsAll(listOf("舞台", "图片", "视频")))
        fun shown(i: Int) = (pages[i].requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)).adapter!!.itemCount
        waitUntil { pages.size == 2 && shown(0) > 0 && shown(1) > 0 }
        val api = ApiClient.instance.mediaLibApi
        val images = api.getMediaLibCategoryListInfo(1, 0, 15, 0, 0, 1, 1).execute().body()!!.data!!.getList()
        val videos = api.getMediaLibCategoryListInfo(1, 0, 15, 0, 0, 2, 1).execute().body()!!.data!!.getList().map { it.id }
        assertEquals(images.size, shown(0))
        assertEquals(videos.size, shown(1))
        viewerOn(category, tapMedium(pages[0].requireView()), images.map { it.id }).dismiss()
        // a video opens the player on the category's videos, up to 10 on each side of it
        val video = videos.indexOf(tapMedium(pages[1].requireView(), 2).mediaId)
        val player = started<GalleryVideoPlayListActivity>().viewDataBinding.viewPage2
        val from = maxOf(0, video - 10)
        waitUntil { player.adapter?.itemCount == minOf(videos.size, video + 11) - from }
        assertEquals(video - from, player.currentItem)
    }

    /** The big image viewer, opened by tapping the image [mediaId] in the home's latest uploads. */
    private fun viewer(home: GalleryVideoHomeActivity, mediaId: Int): ImageGalleryBigPopup {
        val grid = home.viewDataBinding.rlLastNewUploadList
        // The result is unused. The call only lays the grid out so that
        // findViewHolderForAdapterPosition finds the cell.
        texts(grid)
        val cell = (grid.adapter as LastUploadAdapter).data.indexOfFirst { (it as GalleryVideoItemViewModel).mediaId == mediaId }
        grid.findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        // The viewer is a popup added to home's decor view, so the wait is over until it is the
        // top child.
        waitUntil { popup(home) is ImageGalleryBigPopup }
        return popup(home) as ImageGalleryBigPopup
    }

    private fun images() = ApiClient.instance.mediaLibApi.getMediaLibLastUpload(1, null, null, 1, 0, 50).execute().body()!!.data!!.getList()

    /**
     * Tapping an image opens the viewer on it; a swipe shows the next image, which is collected and then deleted by
     * "more": the info bar then shows the (uncollected) image now on screen.
     */
    @Test
    fun bigImageViewerOpensOnTheTappedImagePagesAndDeletes() {
        val home = home()
        val ids = images().map { it.id!! }
        // The tapped image is fifth from the end. The swipe below moves to ids[size - 4], which is
        // the one collected and deleted.
        val tapped = ids[ids.size - 5]
        val viewer = viewer(home, tapped)
        fun pager(x: View): ViewPager? = x as? ViewPager ?: (x as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pager(g.getChildAt(it)) } }
        pager(viewer)!!.run { currentItem += 1 }
        val collect = viewer.binding!!.tvBindIdol
        collect.performClick()
        waitUntil { collect.text.toString() == "已收藏" }
        viewer.binding!!.ivMore.performClick()
        popup(home).findViewById<View>(R.id.call_phone_text).performClick()
        tap(popup(home), "确定")
        waitUntil { ShadowToast.getTextOfLatestToast() == "删除成功！" }
        // After the delete, the info bar shows the image now on screen. That image was never
        // collected, so the button reads 收藏 again.
        assertEquals("收藏", collect.text.toString())
        val left = images().map { it.id }
        assertFalse(ids[ids.size - 4] in left)
        // Only the image shown at the moment of deletion is removed; the tapped one remains.
        assertTrue(tapped in left)
    }

    /** The viewer's collect button (GalleryVideoItemViewModel.toggleCollect): its text and the server's collection follow. */
    @Test
    fun collectInTheViewerThenUncollectChangesTheCollection() {
        val home = home()
        // An image that starts uncollected is chosen, so the first tap must turn the button to
        // 已收藏.
        val media = images().first { it.isCollected == 0 }.id!!
        val button = viewer(home, media).binding!!.tvBindIdol
        // The server's collection is read back on each call, so the membership checks see the
        // state after each toggle.
        fun collected() = ApiClient.instance.mediaLibApi.mineCollectInfo(1, 0, 50, 0, 0).execute().body()!!.data!!.getList().map { it.id }
        assertEquals("收藏", button.text.toString())
        button.performClick()
        waitUntil { button.text.toString() == "已收藏" }
        assertTrue(media in collected())
        button.performClick()
        waitUntil { button.text.toString() == "收藏" }
        assertFalse(media in collected())
    }
}
