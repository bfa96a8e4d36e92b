/*
 * Opens the register route with page tag 6, which makes RegisterActivity swap its title, hint and
 * button texts.
 */
package com.rensanix.ringme.ui.activity.login

import android.view.View
import unnamed.NavigationRoutes

/**
 * 监听点击事件
 */
object MobileLoginPageSixClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        NavigationRoutes.navigator.openRegister(6)
    }
}
