/*
 * Mobile login screen that switches in place between verification-code login and account-password
 * login. Each toggle link hides itself, shows the other link, swaps the matching input group and
 * footer links, and passes the new mode number to the view model. The register and forgot-password
 * links open the register route with different page tags.
 */
package com.rensanix.ringme.ui.activity.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityMobileLoginLayoutBinding
import unnamed.UserLoginViewModel
import androidx.lifecycle.ViewModelProvider

@Route(path = "/mine/login_mobile")
class MobileLoginActivity : MvvmBaseActivity<ActivityMobileLoginLayoutBinding, UserLoginViewModel>() {
    /**
     * Not taken from the intent, so initLoginMode receives 3 unless this field changes before
     * onCreate; 3 is also the mode the verification toggle sets.
     */
    var pageTag: Int = 3

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return 2131492942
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
        viewModel.initLoginMode(pageTag)
        viewDataBinding.ivBack.setOnClickListener { finish() }
        // Switches to account-password login. The password group and the forgot-password and
        // register links appear, the code group and login tips hide, and the view model gets mode
        // 4.
        viewDataBinding.tvAccountPwdLogin.setOnClickListener {
            viewDataBinding.tvAccountPwdLogin.visibility = View.GONE
            viewDataBinding.tvVerificationLogin.visibility = View.VISIBLE
            viewDataBinding.clVerification.visibility = View.GONE
            viewDataBinding.clAccountPwdLogin.visibility = View.VISIBLE
            viewDataBinding.tvForgetPwd.visibility = View.VISIBLE
            viewDataBinding.tvLoginTips.visibility = View.GONE
            viewDataBinding.tvRegister.visibility = View.VISIBLE
            viewModel.setLoginMode(4)
        }
        // Reverse of the handler above. Keep both in step so that every view toggled there is
        // toggled back here, ending with mode 3.
        viewDataBinding.tvVerificationLogin.setOnClickListener {
            viewDataBinding.tvAccountPwdLogin.visibility = View.VISIBLE
            viewDataBinding.tvVerificationLogin.visibility = View.GONE
            viewDataBinding.clAccountPwdLogin.visibility = View.GONE
            viewDataBinding.clVerification.visibility = View.VISIBLE
            viewDataBinding.tvForgetPwd.visibility = View.GONE
            viewDataBinding.tvLoginTips.visibility = View.VISIBLE
            viewDataBinding.tvRegister.visibility = View.GONE
            viewModel.setLoginMode(3)
        }

        // Checked masks the password; unchecked shows it in plain text.
        viewDataBinding.cbPwdVisibility.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b) {
                viewDataBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                viewDataBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
        // Register opens the register route with tag 5 and forgot-password with tag 6, each
        // through its own listener object.
        viewDataBinding.tvRegister.setOnClickListener(MobileLoginPageFiveClickListener)
        viewDataBinding.tvForgetPwd.setOnClickListener(MobileLoginPageSixClickListener)
    }
}
