/*
 * Tests the profile editor reached from the Mine screen. It covers saving a new nickname and
 * avatar and seeing both back on Mine, opening the editor when its bindings run a frame before the
 * window is attached, and the nickname length limit. openEditor logs into one account, opens Mine,
 * taps its edit row and waits for the nickname to load. The window test repeats the first steps
 * itself so it can build the editor activity by hand.
 */
package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import com.rensanix.ringme.picture
import com.huantansheng.easyphotos.EasyPhotos
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import android.widget.TextView
import com.rensanix.ringme.ui.activity.MainActivity
import com.rensanix.ringme.ui.activity.UserInfoEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.MineFragment

class EditProfileTest : AppTest() {

    /**
     * Set by openEditor or by the window test, and read after the editor closes to check the Mine
     * screen.
     */
    private lateinit var main: MainActivity

    private fun openEditor(): UserInfoEditActivity {
        loginAs("13800138002")
        main = openMine()
        main.findViewById<android.view.View>(R.id.layout_edit_user_info).performClick()
        val edit = started<UserInfoEditActivity>()
        // An empty box means the user has not loaded yet; text typed before then would be replaced
        // when the binding copies the loaded nickname in.
        waitUntil { edit.viewDataBinding.etUserNickName.text.isNotEmpty() }
        return edit
    }

    @Test
    fun editNicknameAndAvatar() {
        val edit = openEditor()
        edit.viewDataBinding.ivAvatar.performClick()
        EasyPhotos.deliverResult(listOf(picture("avatar.png", 0)))
        // Saving waits until the view model's avatar URL contains /ringme/, showing the new avatar
        // is in place.
        waitUntil { edit.viewModel.getUserInfoLive().value!!.avatarUrl.contains("/ringme/") }
        // setText fires the binding's text watcher, which writes the nickname into the view
        // model's user before save.
        edit.viewDataBinding.etUserNickName.setText("新的昵称")
        edit.viewDataBinding.btnSave.performClick()
        waitUntil { edit.isFinishing }
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast())
        val user = ApiClient.instance.userApi.userInfo().execute().body()!!.data!!.user
        assertEquals("新的昵称", user.nickname)
        // The storage key is the part of the URL after the backend's base address, and the object
        // must exist under it.
        val key = user.avatarUrl.substringAfter(backend.baseUrl())
        assertNotNull(backend.`object`(key))
        // back on Mine: the new name and avatar
        waitUntil { main.findViewById<TextView>(R.id.tv_nickname).text == "新的昵称" }
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment } as MineFragment
        // startsWith rather than equals, so Mine's URL may carry extra characters after the saved
        // one.
        assertTrue(mine.viewModel.userLiveData.value!!.avatarUrl.startsWith(user.avatarUrl))
    }

    @Test
    fun theEditorOpensWhenItsFirstFrameComesBeforeItsWindow() {
        loginAs("13800138002")
        main = openMine()
        main.findViewById<android.view.View>(R.id.layout_edit_user_info).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        // as on a device, the bindings' first frame runs before the window is attached
        val screen = Robolectric.buildActivity(UserInfoEditActivity::class.java, app.nextStartedActivity).create()
        // Only create() has run, so the idle lets queued main-thread work go ahead while the
        // activity has no visible window.
        idleFor(100)
        screen.start().resume().visible()
        waitUntil { screen.get().viewDataBinding.etUserNickName.text.isNotEmpty() }
    }

    @Test
    fun overLongNicknameIsCutBack() {
        val nickname = openEditor().viewDataBinding.etUserNickName
        // Twelve characters fill the limit; appending 三 at the end makes 13.
        nickname.setText("一二三四五六七八九十一二")
        nickname.setSelection(12)
        nickname.text.append("三")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast())
        // At most 12, so either refusing the new character or trimming the text passes.
        assertTrue(nickname.text.length <= 12)
    }
}
