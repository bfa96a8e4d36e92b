/*
 * Stateless singleton click handler that ignores the clicked view and opens the mobile login
 * route.
 */
package com.rensanix.ringme.ui.activity.login

import android.view.View
import unnamed.NavigationRoutes

/**
 * 用户点击事件监听器
 */
object LoginClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        NavigationRoutes.openMobileLogin()
    }
}
