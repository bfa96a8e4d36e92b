/*
 * Entry login screen. It styles the system bars and lets the view model set its default login
 * mode. It also makes links in the privacy text tappable and sends the login button to the mobile
 * login route through a shared listener object.
 */
package com.rensanix.ringme.ui.activity.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityLoginLayoutBinding
import unnamed.UserLoginViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 登录页面
 */
@Route(path = "/mine/login")
class LoginActivity : MvvmBaseActivity<ActivityLoginLayoutBinding, UserLoginViewModel>() {

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return 2131492940
    }

    override fun createViewModel(): UserLoginViewModel {
        return ViewModelProvider(this).get(UserLoginViewModel::class.java)
    }

    override fun loadData() {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .init()
        viewModel.initLoginMode()
        // Without LinkMovementMethod, links inside the privacy text would render but not respond
        // to taps.
        viewDataBinding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // One stateless object serves as the listener, so no instance is created per screen.
        viewDataBinding.btnLogin.setOnClickListener(LoginClickListener)
    }
}
