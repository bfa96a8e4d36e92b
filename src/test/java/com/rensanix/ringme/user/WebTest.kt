/*
 * Taps the Mine tab's help row and checks that the web screen loads the link the app holds for
 * help page 1.
 */
package com.rensanix.ringme.user

import com.rensanix.ringme.loginAs
import android.view.View
import com.rensanix.ringme.AppTest
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.AppVersionHolder

class WebTest : AppTest() {

    @Test
    fun helpRowOpensTheWebScreenWithItsUrl() {
        loginAs("13800138000")
        openMine().findViewById<View>(R.id.layout_operating_instructions).performClick()
        val web = started<WebActivity>()
        assertEquals(AppVersionHolder.getHelpPage(1).link, web.viewDataBinding.webView.url)
    }
}
