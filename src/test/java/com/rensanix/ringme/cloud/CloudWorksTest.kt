/*
 * Covers a composed cloud video once it exists. The preview screen plays it, saves it to the album
 * folder through a progress popup and shares it to WeChat Moments, and the workbench renames and
 * deletes a work through its more-menu popups. Each change is checked both on screen and against
 * the server through ApiClient, so a UI path that skips the server call makes the test fail.
 */
package com.rensanix.ringme.cloud

import com.rensanix.ringme.loginAs
import com.rensanix.ringme.show
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.cloudedit.VideoPreviewActivity
import com.rensanix.ringme.ui.widget.dialog.AddTagPopup
import com.rensanix.ringme.ui.widget.dialog.DelCommentPopup
import com.rensanix.ringme.ui.widget.dialog.SaveVideoProgressPopup
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.AppUpdateHelper
import unnamed.CloudWorkbenchFragment
import unnamed.NavigationRoutes
import java.io.File

/** A composed video: its preview, saving it to the album, sharing it; renaming and deleting works. */
class CloudWorksTest : AppTest() {

    /** WeChat on the device, signed as the SDK expects it. */
    private fun installWeChat() {
        // The expected signature is read by reflection from the SDK's own private constant, so the
        // fake package carries the same value the SDK holds without copying it here.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        // The share step later waits for an activity in the com.tencent.mm package. That package
        // has to be installed in the shadow package manager before the click.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(signature))
        })
    }

    @Test
    fun previewPlaysTheVideoSavesItToTheAlbumAndSharesItToMoments() {
        loginAs()
        NavigationRoutes.openCloudPreview(1, 1, "林夏")
        val preview = started<VideoPreviewActivity>()
        // Saving starts only after the player reports the playing state, so the preview has loaded
        // its video.
        waitUntil { preview.viewDataBinding.player.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }
        // The user allows storage access when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        preview.viewDataBinding.saveView.performClick()
        val save = popup(preview) as SaveVideoProgressPopup
        // share_layout becomes visible once saving has finished, and by then the progress text
        // must read 100%.
        waitUntil { save.findViewById<View>(R.id.share_layout).visibility == View.VISIBLE }
        assertEquals("100%", save.findViewById<TextView>(R.id.save_video_progress_num_text).text.toString())
        // At least one non-empty .mp4 must now exist in AppUpdateHelper.imageSavePath, the folder
        // the app saves into.
        assertTrue(File(AppUpdateHelper.imageSavePath).listFiles()!!.any { it.name.endsWith(".mp4") && it.length() > 0 })

        installWeChat()
        save.findViewById<View>(R.id.share_wx_time_line_text_view).performClick()
        // peekNextStartedActivity leaves the intent queued. nextStartedActivity then takes that
        // same intent off the queue to read its extras.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.packageName == "com.tencent.mm" }
        val toWeChat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.extras!!
        // The shared video URL is the record's URL on the backend (record-1.mp4), not the copy
        // saved on the device.
        assertEquals(backend.baseUrl() + "static/video/record-1.mp4", toWeChat.getString("_wxvideoobject_videoUrl"))
    }

    @Test
    fun worksAreRenamedAndDeletedFromTheWorkbench() {
        loginAs("13800138001")
        // A draft is saved straight through the API so this account's workbench has a work to act
        // on. Its returned id is kept to query the server after each change.
        val body = """{"data":[],"templateId":3,"idolId":1,"recordId":0}""".toRequestBody("application/json".toMediaType())
        val id = ApiClient.instance.cloudApi.saveTemplateDraft(body).execute().body()!!.data!!["id"]!!
        val works = show<CloudWorkbenchFragment>("/cloud/workbench")
        val list = works.viewDataBinding.recyclerView
        waitUntil { list.childCount > 0 }
        list.tap(0, R.id.ibMore)
        (popup(works.requireActivity()) as DelCommentPopup).findViewById<View>(R.id.rename_text).performClick()
        val rename = popup(works.requireActivity()) as AddTagPopup
        rename.findViewById<EditText>(R.id.et_add_tag).setText("我的舞台合集")
        rename.findViewById<View>(R.id.tv_circle_done).performClick()
        // The row's tv_name updates only after the rename call returns, hence the wait before the
        // server is asked for the same name.
        waitUntil { list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text == "我的舞台合集" }
        assertEquals("我的舞台合集", ApiClient.instance.cloudApi.templateResult(id).execute().body()!!.data!!.name)

        list.tap(0, R.id.ibMore)
        (popup(works.requireActivity()) as DelCommentPopup).findViewById<View>(R.id.call_phone_text).performClick()
        (popup(works.requireActivity()) as ConfirmPopupView).tv_confirm.performClick()
        waitUntil { list.adapter!!.itemCount == 0 }
        // Once the work is deleted, the server answers 作品不存在 for the saved id.
        assertEquals("作品不存在", ApiClient.instance.cloudApi.templateResult(id).execute().body()!!.message)
    }
}
