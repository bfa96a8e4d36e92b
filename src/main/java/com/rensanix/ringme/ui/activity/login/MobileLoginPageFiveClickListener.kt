/*
 * Opens the register route with page tag 5, RegisterActivity's default tag.
 */
package com.rensanix.ringme.ui.activity.login

import android.view.View
import unnamed.NavigationRoutes

/**
 * 监听点击事件
 */
object MobileLoginPageFiveClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        NavigationRoutes.navigator.openRegister(5)
    }
}
