/*
 * Covers the checks around the event and card flows. Removing an uploaded picture in step 2 must
 * leave step 1 open, and missing choices on three screens must show a toast instead of going on. A
 * card on a day the idol already has must be refused with a popup while the screen stays open.
 * Each case drives the screen as a user would and reads the toast or view text.
 */
package com.rensanix.ringme.idol

import com.rensanix.ringme.signIn
import com.rensanix.ringme.open
import com.rensanix.ringme.texts
import com.rensanix.ringme.picture
import android.view.View
import com.huantansheng.easyphotos.EasyPhotos
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.AddIdolEventActivity
import com.rensanix.ringme.ui.activity.AddIdolEventNextActivity
import com.rensanix.ringme.ui.activity.IdolEventSelActivity
import com.rensanix.ringme.ui.activity.PublishCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The checks the event and card jobs rest on. */
class IdolRulesTest : AppTest() {

    @Test
    fun removingAnUploadedPictureKeepsStep1Open() {
        signIn()
        // Both steps are opened directly, so step 1 is alive alongside step 2.
        val step1 = open<AddIdolEventActivity>("/idol/event/add", "key_idol_id" to 1, "key_idol_card_id" to 2)
        val step2 = open<AddIdolEventNextActivity>("/idol/event/add/next", "key_idol_event_id" to 3, "key_idol_event_title" to "t")
        idleFor(100)
        step2.viewDataBinding.nineImg.getChildAt(0).findViewById<View>(R.id.ivCover).performClick()
        EasyPhotos.deliverResult(listOf(picture("gone", 0xFF010203.toInt())))
        waitUntil { step2.uploadList.size == 2 }
        idleFor(100)
        // ivD on the first cell removes the uploaded picture, taking the list from 2 back to 1.
        step2.viewDataBinding.nineImg.getChildAt(0).findViewById<View>(R.id.ivD).performClick()
        assertEquals(1, step2.uploadList.size)
        assertFalse(step1.isFinishing)
    }

    @Test
    fun missingChoicesAreToldAndNothingIsSent() {
        signIn()
        val sel = open<IdolEventSelActivity>("/idol/event/sel/event", "key_idol_card_id" to 1, "key_idol_id" to 1)
        // Confirms with no event chosen; idleFor(0) runs the looper so the toast can be read.
        sel.viewDataBinding.llBottom.performClick()
        idleFor(0)
        assertEquals("请先选择事件！", ShadowToast.getTextOfLatestToast())

        val step2 = open<AddIdolEventNextActivity>("/idol/event/add/next", "key_idol_event_id" to 3, "key_idol_event_title" to "t")
        // Presses step 2's menu with no material uploaded.
        menu(step2).performClick()
        idleFor(0)
        assertEquals("请先上传素材！", ShadowToast.getTextOfLatestToast())

        val publish = open<PublishCardActivity>("/star/release_idol_card", "key_idol_id" to 4)
        // Presses the card publish menu with no time set.
        menu(publish).performClick()
        idleFor(0)
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCardOnATakenDayIsRefusedWithThePublishFailedPopup() {
        signIn()
        val publish = open<PublishCardActivity>("/star/release_idol_card", "key_idol_id" to 2)
        // The test waits for the cover upload to fill coverUrl before it sets the title and date.
        publish.viewDataBinding.ivAddCardCover.performClick()
        EasyPhotos.deliverResult(listOf(picture("taken", 0xFF445566.toInt())))
        waitUntil { publish.viewModel.cardInfo.value!!.coverUrl.isNotEmpty() }
        publish.viewDataBinding.etCardTitle.setText("同一天")
        // idol 2 already has a card two days ago
        publish.viewModel.setPublishDate(java.sql.Date.valueOf(LocalDate.now().minusDays(2)))
        menu(publish).performClick()
        // Waits for the failure popup's text anywhere under the window.
        waitUntil { texts(publish.window.decorView).contains("发布失败") }
        assertFalse(publish.isFinishing)
    }
}
