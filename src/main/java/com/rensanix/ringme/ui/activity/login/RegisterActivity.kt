/*
 * Register screen that doubles as a password-reset screen, chosen by the page tag in the launching
 * intent. The tag is passed to the shared view model. Tag 6 swaps the title, hint and button
 * texts, and any other tag keeps the layout's own texts. The screen closes itself when the base
 * class signals completion.
 */
package com.rensanix.ringme.ui.activity.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityAccountRegisterLayoutBinding
import unnamed.UserLoginViewModel
import androidx.lifecycle.ViewModelProvider

@Route(path = "/mine/register")
class RegisterActivity : MvvmBaseActivity<ActivityAccountRegisterLayoutBinding, UserLoginViewModel>() {
    /**
     * Overwritten in onCreate. The intent default is also 5, so a launch without the extra behaves
     * as plain registration.
     */
    var pageTag: Int = 5

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return 2131492906
    }

    override fun createViewModel(): UserLoginViewModel {
        return ViewModelProvider(this).get(UserLoginViewModel::class.java)
    }

    override fun loadData() {
    }

    /**
     * Calls super first so the base class finishes its own handling before the activity closes.
     */
    override fun onComplete() {
        super.onComplete()
        finish()
    }


    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)
        pageTag = intent.getIntExtra("key_page_tag", 5)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .init()
        viewModel.initLoginMode(pageTag)
        viewDataBinding.ivBack.setOnClickListener { finish() }

        // Only 6 has a branch; 5 or any other value leaves the texts from the layout.
        when (pageTag) {
            6 -> {
                viewDataBinding.tvTitle.text = "忘记密码"
                viewDataBinding.tvHint.text = "快来修改一个有特殊意义的密码吧"
                viewDataBinding.tvRegister.text = "重置密码"
            }

        }
        viewDataBinding.ivBack.setOnClickListener { finish() }
        //密码是否可见
        viewDataBinding.cbPwdVisibility.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b) {
                viewDataBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                viewDataBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }

    }
}
