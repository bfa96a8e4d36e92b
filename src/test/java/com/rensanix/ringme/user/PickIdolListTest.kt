/*
 * Opens a user's picked-idol list from the Mine tab, switches to manage mode and unpicks the first
 * idol. It then asks the server to confirm that one pick is left.
 */
package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import android.view.View
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.MyPickIdolListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiClient

class PickIdolListTest : AppTest() {

    @Test
    fun unpickAnIdolFromMyPicks() {
        loginAs("13800138001")
        openMine().findViewById<View>(R.id.layout_pick_idol).performClick()
        val picks = started<MyPickIdolListActivity>()
        val list = picks.viewDataBinding.rvIdolList
        // Waiting for a second row makes sure at least two picks are listed before one is removed.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        picks.viewDataBinding.tvManagerIdol.performClick()
        idleFor(100)
        // Looks the first row's unpick view up again on each call instead of keeping one view
        // reference across the change to the list.
        fun unpick() = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_expose_issue)
        assertEquals(View.VISIBLE, unpick().visibility)
        unpick().performClick()
        waitUntil { unpick().visibility == View.GONE }
        assertEquals(1, ApiClient.instance.idolApi.getUserPickIdolList().execute().body()!!.data!!.getList().size)
    }
}
