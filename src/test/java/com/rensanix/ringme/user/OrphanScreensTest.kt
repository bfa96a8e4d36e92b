package com.rensanix.ringme.user

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.GetLikeListActivity
import com.rensanix.ringme.ui.activity.mine.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The two screens only their routes reach: settings and received likes. */
class OrphanScreensTest : AppTest() {

    @Test
    fun settingsLogOut() {
        loginAs("13800138000")
        val settings = open<SettingActivity>("/mine/setting")
        settings.viewDataBinding.tvLogout.performClick()
        confirmPopup(settings)!!.tv_confirm.performClick()
        assertFalse(ARouter.getInstance().navigation(ILoginService::class.java).isLoggedIn())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun receivedLikesAreListed() {
        loginAs("13800138000")
        val likes = open<GetLikeListActivity>("/message/get_like_message_list")
        val list = likes.viewDataBinding.recyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("赞了你的事件", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_content).text)
    }
}
