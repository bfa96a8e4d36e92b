/*
 * Drives the cloud edit screen end to end on the test app, logged in, with photos placed on the
 * device and a backend answering the API. Helpers open the editor for template 4 and wait for its
 * three slots, read the slot strip, and pick pictures from the source library's HD tab or the
 * local tab. Another helper fetches a template result. Each case then checks how picks fill slots,
 * when tvNext is enabled, and what crop, compose and draft saving leave behind.
 */
package com.rensanix.ringme.cloud

import com.rensanix.ringme.loginAs
import com.rensanix.ringme.show
import android.widget.RadioButton
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.cloudedit.CloudEditActivity
import com.rensanix.ringme.ui.activity.cloudedit.CropImageActivity
import com.rensanix.ringme.ui.activity.cloudedit.VideoPreviewActivity
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.rensanix.ringme.ui.widget.dialog.SaveVideoPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ActivityPictureItem
import unnamed.AlbumAdapter
import unnamed.ApiClient
import unnamed.CloudHdPictureFragment
import unnamed.CloudLastUploadFragment
import unnamed.CloudLocalUploadFragment
import unnamed.CloudSourceLibFragment
import unnamed.CloudCutFragment
import unnamed.CloudWorkbenchFragment
import unnamed.HotPictureFragment
import unnamed.CommentItem
import unnamed.NavigationRoutes
import unnamed.PhotoAdapter
import unnamed.PhotoSelectionItem

/** The edit screen (做同款 of a template for an idol): slots, source library, local photos, crop, compose, draft. */
class CloudEditTest : AppTest() {

    /** 日常vlog (template 4, three slots) for 林夏, as 做同款 opens it. */
    private fun editor(recordId: Int = 0): CloudEditActivity {
        loginAs()
        NavigationRoutes.openCloudEdit(1, "林夏", 4, recordId)
        // Returns only once the slot strip holds three slots.
        return started<CloudEditActivity>().also { edit -> waitUntil { slots(edit).size == 3 } }
    }

    /**
     * An adapter of any other kind reads as no slots; every item is cast to PhotoSelectionItem.
     */
    private fun slots(edit: CloudEditActivity) = (edit.viewDataBinding.rlSelectImageList.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data.orEmpty().map { it as PhotoSelectionItem }

    /** Picks [count] pictures of 高清大图 in the source library. */
    private fun pickHd(edit: CloudEditActivity, count: Int) {
        edit.find<CloudSourceLibFragment>()!!.viewDataBinding.tabLayout.getTabAt(1)!!.select()
        val hd = edit.find<CloudHdPictureFragment>()!!
        // Waits until the fragment has a view and at least count rows, then taps rows 0 to count -
        // 1.
        waitUntil { hd.view != null && hd.viewDataBinding.recyclerView.childCount >= count }
        repeat(count) { hd.viewDataBinding.recyclerView.tap(it) }
    }

    /** Picks the one photo on the device in 本地上传. */
    private fun pickLocal(edit: CloudEditActivity, name: String) {
        // The photo is placed in the Camera album before the local tab opens.
        devicePhotos(name to "Camera")
        edit.viewDataBinding.tvTitleLocalUpload.performClick()
        val photos = edit.find<CloudLocalUploadFragment>()!!.viewDataBinding.rvPhotos
        waitUntil { photos.childCount > 0 }
        photos.tap(0, R.id.rb_check)
    }

    /**
     * Fetches synchronously; a missing body or data fails with a null-pointer exception.
     */
    private fun record(id: Int) = ApiClient.instance.cloudApi.templateResult(id).execute().body()!!.data!!

    @Test
    fun editorFillsEverySlotFromTheSourceLibraryAndLocalPhotos() {
        val edit = editor()
        val b = edit.viewDataBinding
        assertEquals("请选择 3 张素材", b.tvSelImageTips.text.toString())
        // tvNext stays disabled until every slot is filled: 2 of 3 is not enough.
        assertFalse(b.tvNext.isEnabled)
        pickHd(edit, 2)
        assertFalse(b.tvNext.isEnabled)
        pickLocal(edit, "slot3")
        assertTrue(b.tvNext.isEnabled)
        assertEquals(listOf(false, false, false), slots(edit).map { it.isEmpty })
    }

    @Test
    fun localTabListsTheDevicesAlbumsAndShowsTheChosenOne() {
        devicePhotos("a" to "Camera", "b" to "Screenshots", "c" to "Camera")
        val edit = editor()
        val tab = edit.viewDataBinding.tvTitleLocalUpload
        tab.performClick()
        val local = edit.find<CloudLocalUploadFragment>()!!.viewDataBinding
        // The first album shown lists all three photos.
        waitUntil { local.rvPhotos.childCount == 3 }
        // A second tap on the open tab opens the album list.
        tab.performClick()
        assertTrue(local.rvAlbums.isShown)
        assertEquals(listOf("所有图片", "Camera", "Screenshots"), (local.rvAlbums.adapter as AlbumAdapter).data.map { it.name })
        // Row 2 is Screenshots, so the tab takes its name and the grid shows only b.
        local.rvAlbums.tap(2)
        assertEquals("Screenshots", tab.text.toString())
        assertFalse(local.rvAlbums.isShown)
        assertEquals(listOf("b"), (local.rvPhotos.adapter as PhotoAdapter).data.map { it.name })
    }

    @Test
    fun aLocalPhotoBeyondTheSlotsIsRefused() {
        devicePhotos("p1" to "Camera", "p2" to "Camera", "p3" to "Camera", "p4" to "Camera")
        val edit = editor()
        edit.viewDataBinding.tvTitleLocalUpload.performClick()
        val photos = edit.find<CloudLocalUploadFragment>()!!.viewDataBinding.rvPhotos
        waitUntil { photos.childCount == 4 }
        (0..3).forEach { photos.tap(it, R.id.rb_check) }
        waitUntil { ShadowToast.getTextOfLatestToast() == "选择图片不能超过3张" }
        assertFalse(photos.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<RadioButton>(R.id.rb_check).isChecked)
        assertEquals(listOf("p1", "p2", "p3"), slots(edit).map { it.photo!!.name })
    }

    @Test
    fun cropOfASlotReplacesItsPicture() {
        val edit = editor()
        pickLocal(edit, "tocrop")
        // Tapping a filled slot starts the crop screen for a result.
        edit.viewDataBinding.rlSelectImageList.tap(0)
        val request = shadowOf(edit).nextStartedActivityForResult
        val crop = org.robolectric.Robolectric.buildActivity(CropImageActivity::class.java, request.intent).setup().get()
        // Waits for the image to load before saving.
        waitUntil { crop.viewDataBinding.clipImg.drawable != null }
        crop.viewDataBinding.tvSave.performClick()
        assertTrue(crop.isFinishing)
        // Hands the crop's result back to the editor as the system would.
        shadowOf(edit).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The slot keeps its original photo and gains a new png as currentPhoto.
        assertTrue(slots(edit)[0].currentPhoto!!.path.endsWith(".png") && slots(edit)[0].currentPhoto!!.path != slots(edit)[0].photo!!.path)
        // the slot is 9:16, so is its crop
        val cropped = android.graphics.BitmapFactory.decodeFile(slots(edit)[0].currentPhoto!!.path)
        assertTrue(cropped.height > cropped.width)
    }

    @Test
    fun composeUploadsComposesAndOpensThePreview() {
        val edit = editor()
        pickHd(edit, 2)
        pickLocal(edit, "compose")
        edit.viewDataBinding.tvNext.performClick()
        val select = popup(edit) as CommonSelectPopup
        // Chooses the fans-club option in the popup before confirming.
        select.findViewById<RadioButton>(R.id.rbt_auth_fans_club).isChecked = true
        select.findViewById<android.view.View>(R.id.tv_circle_done).performClick()
        // Composing can take longer, so this wait is given 20_000.
        waitUntil(20_000) { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val preview = started<VideoPreviewActivity>()
        val made = record(preview.intent.getIntExtra("key_record_id", 0))
        assertEquals(3, made.status)
        val uploaded = slots(edit)[2].materialInfo.url
        // The third slot's local photo must have been uploaded: its url, with the backend's base
        // url removed, names a stored object.
        assertTrue(backend.`object`(uploaded.substringAfter(backend.baseUrl())) != null)
    }

    @Test
    fun draftIsSavedOnLeavingAndReopensFromTheWorkbench() {
        loginAs()
        // the 云剪辑 tab is up, its 作品合成中 page not shown yet
        val home = show<CloudCutFragment>("/cloud/cloud/cut")
        // Page 1 of the 云剪辑 home is the workbench; its view exists, but it has not been shown yet.
        val works = home.getFragments()[1] as CloudWorkbenchFragment
        waitUntil { works.view != null }
        val edit = editor()
        pickHd(edit, 1)
        // what would end the app: an exception nothing catches on the main thread
        val crashes = mutableListOf<Throwable>()
        // Collects any uncaught exception on this thread instead of letting it end the run.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        edit.viewDataBinding.ivBack.performClick()
        (popup(edit) as SaveVideoPopup).findViewById<android.view.View>(R.id.confirm).performClick()
        waitUntil { edit.isFinishing }
        // Resets the handler before asserting, so later cases run without it.
        Thread.currentThread().uncaughtExceptionHandler = null
        // Saving the draft reaches the workbench while it is still unshown; nothing may throw
        // there.
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals("保存草稿成功", ShadowToast.getTextOfLatestToast())

        home.viewDataBinding.viewPage.currentItem = 1
        val list = works.viewDataBinding.recyclerView
        waitUntil { list.childCount > 0 }
        // The newest draft is the first row.
        val draft = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data[0] as CommentItem
        // The row keeps type 1 and the template id 4 it was made from.
        assertEquals(listOf(1, 4), listOf(draft.type.get(), draft.templateId))
        list.tap(0)
        val reopened = started<CloudEditActivity>()
        waitUntil { slots(reopened).size == 3 }
        // Only the slot filled by the one HD pick comes back filled.
        assertEquals(listOf(false, true, true), slots(reopened).map { it.isEmpty })
        assertFalse(reopened.viewDataBinding.tvNext.isEnabled)
    }

    @Test
    fun hotSetsListOnlyTheEditorsIdolsSets() {
        loginAs()
        NavigationRoutes.openCloudEdit(3, "陈星野", 4, 0)
        val edit = started<CloudEditActivity>()
        // Tab 2 of the source library is the hot sets.
        edit.find<CloudSourceLibFragment>()!!.viewDataBinding.tabLayout.getTabAt(2)!!.select()
        val hot = edit.find<HotPictureFragment>()!!
        waitUntil { hot.view != null && hot.viewDataBinding.recyclerView.childCount > 0 }
        // Exactly these six sets, in this order, belong to the editor's idol.
        assertEquals(listOf("谢幕感言", "开场舞台", "录制花絮", "出发造型", "封面大片", "生日祝福"), hot.adapter.data.map { (it as ActivityPictureItem).name })
    }

    @Test
    fun aPickFillsTheNextEmptySlotAndClosingASlotEmptiesIt() {
        val edit = editor()
        // Tab 3 is the last uploads.
        edit.find<CloudSourceLibFragment>()!!.viewDataBinding.tabLayout.getTabAt(3)!!.select()
        val last = edit.find<CloudLastUploadFragment>()!!
        waitUntil { last.view != null && last.viewDataBinding.recyclerView.childCount >= 3 }
        // a pull shows the newest uploads again
        val first = last.adapter.data[0]
        last.viewDataBinding.refreshLayout.autoRefresh()
        // Polls with short idle spells until the first row is a new object.
        waitUntil { idleFor(50); last.adapter.data[0] !== first }
        // The reloaded first row is the same upload, matched by mediaId.
        assertEquals((first as unnamed.GalleryVideoItemViewModel).mediaId, (last.adapter.data[0] as unnamed.GalleryVideoItemViewModel).mediaId)
        (0..2).forEach { last.viewDataBinding.recyclerView.tap(it) }
        val strip = edit.viewDataBinding.rlSelectImageList
        assertTrue(edit.viewDataBinding.tvNext.isEnabled)
        // Closing slot 1 empties only that slot and disables tvNext again.
        strip.tap(1, R.id.ivClose)
        assertEquals(listOf(false, true, false), slots(edit).map { it.isEmpty })
        assertFalse(edit.viewDataBinding.tvNext.isEnabled)
        // Row 3 fills the one empty slot, which becomes the selected index, 1.
        last.viewDataBinding.recyclerView.tap(3)
        assertEquals(1, (strip.adapter as unnamed.SelectImageAdapter).selectedIndex.get())
        assertTrue(edit.viewDataBinding.tvNext.isEnabled)
    }
}
