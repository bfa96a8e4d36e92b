/*
 * Shows a screen whose content depends on a page tag read from the launching intent. The tag is
 * passed to UserLoginViewModel, and a tag of 2 hides the info section. A checkbox switches the
 * password field between masked and plain text. createViewModel scopes the view model to this
 * activity through ViewModelProvider.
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
import unnamed.ActivityImproveInfoLayoutBinding
import unnamed.UserLoginViewModel
import androidx.lifecycle.ViewModelProvider

@Route(path = "/mine/improve_info")
class ImproveInfoActivity : MvvmBaseActivity<ActivityImproveInfoLayoutBinding, UserLoginViewModel>() {
    /**
     * Replaced in onCreate by the intent extra, so this initial 1 is only seen before onCreate
     * runs.
     */
    var pageTag: Int = 1

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return 2131492937
    }

    override fun createViewModel(): UserLoginViewModel {
        return ViewModelProvider(this).get(UserLoginViewModel::class.java)
    }

    override fun loadData() {
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing extra yields 0, which neither matches 2 nor keeps the field's initial 1.
        pageTag = intent.getIntExtra("key_page_tag", 0)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .init()
        viewModel.initLoginMode(pageTag)
        viewDataBinding.ivBack.setOnClickListener { finish() }

        if (pageTag == 2) {
            viewDataBinding.clImproveInfoLayout.visibility = View.GONE
        }
        viewDataBinding.ivBack.setOnClickListener { finish() }
        viewModel.initLoginMode(pageTag)
        // Checked masks the password with dots; unchecked shows the characters as typed.
        viewDataBinding.cbPwdVisibility.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            if (b) {
                viewDataBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                viewDataBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
    }
}
