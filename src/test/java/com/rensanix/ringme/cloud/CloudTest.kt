package com.rensanix.ringme.cloud

import android.widget.TextView
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.CloudCutFragment
import unnamed.CloudCutSameStyleFragment
import unnamed.CloudWorkbenchFragment
import unnamed.TemplateItemViewModel

class CloudTest : AppTest() {

    @Test
    fun cutHomeShowsTemplatesAndWorks() {
        login()
        val home = showRoute<CloudCutFragment>("/cloud/cloud/cut")
        val tabs = home.viewDataBinding.tabLayout
        assertEquals(listOf("剪同款", "作品合成中"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_text).text.toString() })
        val templates = home.getFragments()[0] as CloudCutSameStyleFragment
        waitUntil { templates.viewDataBinding.recyclerView.adapter!!.itemCount == 4 }
        home.viewDataBinding.viewPage.currentItem = 1
        val works = home.getFragments()[1] as CloudWorkbenchFragment
        waitUntil { works.viewDataBinding.recyclerView.adapter!!.itemCount > 0 }
    }
}
