package com.rensanix.ringme.user

import android.widget.TextView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class MineTest : AppTest() {

    @Test
    fun mineShowsNamePickedIdolsAndCounts() {
        assumeRoutes("/main/Main", "/mine/mine")
        loginAs("13800138000")
        val main = open<MainActivity>("/main/Main")
        main.viewDataBinding.bottomView.getChildAt(3).performClick()
        val nickname = main.findViewById<TextView>(R.id.tv_nickname)
        waitUntil { nickname.text.isNotEmpty() }
        assertEquals("铃语小助手", nickname.text)
        assertEquals("2位明星", main.findViewById<TextView>(R.id.tv_mine_pick_num).text)
        assertEquals("收藏 2", main.findViewById<TextView>(R.id.tv_my_collection).text)
    }
}
