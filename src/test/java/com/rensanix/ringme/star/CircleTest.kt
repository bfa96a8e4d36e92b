/*
 * Drives idol 1's circle: its header and two tabs, a comment's details screen with a reply and a
 * delete, and the publish flow with text input and pictures. tab switches the pager and waits for
 * that tab's list to fill. publishWith opens the publish screen from the circle, goes through the
 * media popup and waits until every picked picture has an uploaded URL. replies reads a comment's
 * replies straight from the API, for checks against what the screen shows.
 */
package com.rensanix.ringme.star

import com.rensanix.ringme.open
import com.rensanix.ringme.tap
import com.rensanix.ringme.picture
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.huantansheng.easyphotos.EasyPhotos
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.texts
import com.rensanix.ringme.ui.activity.circle.IdolCircleActivity
import com.rensanix.ringme.ui.activity.circle.IdolCircleCommentDetailsActivity
import com.rensanix.ringme.ui.activity.circle.IdolCirclePublishActivity
import com.rensanix.ringme.ui.activity.gallery.TitleInputActivity
import com.rensanix.ringme.ui.fragment.circle.IdolCircleLastNewCommentFragment
import com.rensanix.ringme.ui.fragment.circle.IdolCircleLastNewDynamicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient

class CircleTest : AppTest() {

    /** The circle of idol 1 (林夏), started from its route. */
    private fun circle() = open<IdolCircleActivity>("/star/idol/circle", "key_idol_id" to 1)

    /** The list of the circle's tab [tab] (0 comments, 1 posts), shown and loaded. */
    private fun tab(circle: IdolCircleActivity, tab: Int): RecyclerView {
        circle.viewDataBinding.viewPage.currentItem = tab
        val type = if (tab == 0) IdolCircleLastNewCommentFragment::class.java else IdolCircleLastNewDynamicFragment::class.java
        // Both tab fragments are cast to IdolCircleLastNewCommentFragment, so the post fragment is
        // a subtype of it; matching javaClass exactly tells the two apart.
        val list = (circle.supportFragmentManager.fragments.first { it.javaClass == type } as IdolCircleLastNewCommentFragment).binding.recyclerView
        // idleFor(16) lets the looper run on each check, so the page can load and lay out its
        // rows.
        waitUntil { idleFor(16); list.childCount > 0 }
        return list
    }

    private fun replies(opinionId: Int) = ApiClient.instance.circleApi.getCommentInfo(opinionId).execute().body()!!.data!!.getList()!!

    @Test
    fun circleShowsItsIdolLatestCommentsAndPosts() {
        // Uses this package's signIn with a phone, which signs in as that seeded user.
        signIn("13800138000")
        val circle = circle()
        waitUntil { circle.viewDataBinding.tvIdolName.text == "林夏" }
        assertTrue(texts(tab(circle, 0)).containsAll(listOf("求高清原图！", "共1条回复")))
        assertTrue(texts(tab(circle, 1)).containsAll(listOf("今天的直播也太可爱了吧", "新造型好适合！")))
    }

    @Test
    fun commentDetailsReplyThenDeleteOwnReply() {
        signIn("13800138000")
        // The first comment opens its details screen, which lists the comment's one reply.
        tab(circle(), 0).getChildAt(0).performClick()
        val details = started<IdolCircleCommentDetailsActivity>()
        val rows = details.viewDataBinding.recyclerView
        waitUntil { rows.adapter!!.itemCount == 1 }
        // Stored so the replies can be read from the API by the comment's id.
        val opinionId = details.viewModel.commentInfo().value!!.getId()

        details.viewDataBinding.etContent.setText("已收藏")
        details.viewDataBinding.tvSend.performClick()
        waitUntil { rows.adapter!!.itemCount == 2 }
        assertTrue(replies(opinionId).any { it.content == "已收藏" })

        idleFor(100)
        // Row 0 is the own reply just sent; its menu's call_phone_text starts the deletion and
        // "确定" confirms it.
        rows.getChildAt(0).performClick()
        details.window.decorView.findViewById<View>(R.id.call_phone_text).performClick()
        tap(details.window.decorView, "确定")
        waitUntil { rows.adapter!!.itemCount == 1 }
        assertTrue(replies(opinionId).none { it.content == "已收藏" })
    }

    /** The publish screen, opened from the circle, with [names] picked as pictures and uploaded. */
    private fun publishWith(circle: IdolCircleActivity, vararg names: String): IdolCirclePublishActivity {
        circle.viewDataBinding.btnPublish.performClick()
        val publish = started<IdolCirclePublishActivity>()
        publish.viewDataBinding.ivUploadMedia.performClick()
        // Choosing the first option of the popup opened by ivUploadMedia, then done, leads to the
        // picker that deliverResult answers.
        publish.window.decorView.findViewById<RadioButton>(R.id.rbt_auth_fans_club).isChecked = true
        publish.window.decorView.findViewById<View>(R.id.tv_circle_done).performClick()
        EasyPhotos.deliverResult(names.map { picture(it) })
        waitUntil { publish.viewModel.uploadList.count { it.url.isNotEmpty() } == names.size }
        return publish
    }

    @Test
    fun publishAPostWithALongTextAndTwoPictures() {
        signIn("13800138000")
        val circle = circle()
        val publish = publishWith(circle, "stage", "backstage")
        publish.viewDataBinding.etInputContent.performClick()
        // Clicking the input opens TitleInputActivity for a result. That request is built into a
        // real activity, which is filled in, confirmed with y, and has its result fed back to the
        // publish screen.
        val ask = shadowOf(publish).nextStartedActivityForResult
        val input = Robolectric.buildActivity(TitleInputActivity::class.java, ask.intent).setup().get()
        assertTrue(texts(input.window.decorView).containsAll(listOf("动态发布", "0/500")))
        val text = "舞台返图来啦！这次的新造型真的太好看了，灯光和舞美也都很用心，期待下一场巡演快点到来～"
        text.forEach { input.viewDataBinding.x.text.append(it.toString()) } // typed a character at a time
        input.viewDataBinding.y.performClick()
        shadowOf(publish).receiveResult(ask.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        // The counter shows the number of characters typed out of 500.
        assertEquals("${text.length}/500", publish.viewDataBinding.tvInputNumAlert.text.toString())
        publish.viewDataBinding.tvPublishDynamic.performClick()
        waitUntil { publish.isFinishing }

        // After publishing, the circle is left on the posts tab, where the new post must come
        // first with both pictures loaded.
        assertEquals(1, circle.viewDataBinding.viewPage.currentItem)
        val posts = tab(circle, 1)
        waitUntil { idleFor(16); texts(posts.getChildAt(0)).contains(text) }
        val pictures = posts.getChildAt(0).findViewById<RecyclerView>(R.id.nine_img)
        waitUntil { idleFor(16); pictures.childCount == 2 && (0 until 2).all { pictures.getChildAt(it).findViewById<ImageView>(R.id.ivCover).drawable != null } }
    }

    @Test
    fun aPictureAlreadyInThePostIsRefused() {
        signIn("13800138000")
        val publish = publishWith(circle(), "first", "second")
        idleFor(100)
        // With two pictures in place, the third cell is the one that opens the picker.
        publish.viewDataBinding.nineImg.getChildAt(2).findViewById<View>(R.id.ivCover).performClick()
        // Picking a picture made from the same name again must be refused with a toast, which
        // leaves two uploaded.
        EasyPhotos.deliverResult(listOf(picture("second")))
        waitUntil { ShadowToast.getTextOfLatestToast() == "请勿上传重复素材！" }
        assertEquals(2, publish.viewModel.uploadList.count { it.url.isNotEmpty() })
    }
}
