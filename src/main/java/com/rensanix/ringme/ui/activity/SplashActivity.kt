/*
 * Shows the full-screen splash and decides where to go next. On first run it asks the user to
 * accept the privacy policy and user agreement, and it remembers that consent in MMKV; declining
 * closes this screen. After consent, or on later launches, it requests storage permissions. Three
 * seconds later it routes to the main screen or the login screen, depending on the login service.
 * A failure reported to onFailure skips straight to that routing.
 */
package com.rensanix.ringme.ui.activity

import android.Manifest
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import com.evlarix.base.activity.MvvmBaseActivity
import com.evlarix.common.services.ILoginService
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import unnamed.AppUpdateHelper
import unnamed.AppVersionHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.functions.Consumer
import unnamed.MmkvHelper
import unnamed.ActivitySplashLayoutBinding
import unnamed.SplashViewModel
import androidx.lifecycle.ViewModelProvider

class SplashActivity : MvvmBaseActivity<ActivitySplashLayoutBinding, SplashViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fullScreen(true)
            .init()
        // Config loading is started before the consent branch, so it runs on both paths.
        viewModel.loadConfig()
        val kvStore = MmkvHelper.getInstance()
        // Reads false when the key was never written, so a fresh install always sees the dialog.
        val agreed = kvStore.mmkv.getBoolean(KEY_PRIVACY_DIALOG_FLAG, false)
        if (agreed) {
            requestStoragePermissions()
        } else {
            showPrivacyDialog()
        }
    }

    override fun getLayoutId() = R.layout.activity_splash_layout

    override fun getBindingVariable() = 0

    override fun createViewModel(): SplashViewModel {
        return ViewModelProvider(this).get(SplashViewModel::class.java)
    }

    override fun loadData() {
    }

    /**
     * The error text is ignored and startup continues to the next screen.
     */
    override fun onFailure(error: String) {
        navigateNext()
    }

    private fun showPrivacyDialog() {
        val confirmPopup = XPopup.Builder(this)
        // Touching outside is disabled so the user has to pick agree or disagree.
        confirmPopup.dismissOnTouchOutside(false)
        val dialog = confirmPopup.asConfirm(
            "欢迎使用「一环」",
            buildPrivacyText(),
            "不同意",
            "同意",
            object : OnConfirmListener {
                override fun onConfirm() {
                    val kvStore = MmkvHelper.getInstance()
                    // Consent is saved before the permission request, so later launches skip the
                    // dialog even if this one is interrupted.
                    kvStore.mmkv.encode(KEY_PRIVACY_DIALOG_FLAG, true)
                    requestStoragePermissions()
                }
            },
            object : OnCancelListener {
                override fun onCancel() {
                    finish()
                }

            },
            false,
            R.layout.dialog_privacy_layout
        )
        // Without LinkMovementMethod, the highlighted agreement links in the content would not
        // react to taps.
        val contentTextView = dialog.contentTextView
        contentTextView.movementMethod = LinkMovementMethod.getInstance()
        dialog.show()
    }

    private fun buildPrivacyText(): SpannableString {
        val highLights = ArrayMap<String, String>()
        AppVersionHolder.apply {
            // The link targets come from the help pages held by AppVersionHolder and are keyed by
            // the exact bracketed titles that appear in detailText.
            highLights["《隐私政策》"] = getHelpPage(5).link
            highLights["《用户协议》"] = getHelpPage(6).link
            val detailText = "一环非常重视您的隐私保护和个人信息保护，请您阅读并充分理解《用户协议》和《隐私政策》相关条款，以了解详尽的个人信息处理规则。我们将严格按照政策内容发布和保护您的个人信息。"
            // Falls back to the plain, unlinked text when no highlighted text is returned.
            return AppUpdateHelper.buildHighlightText(
                R.color.colorAccent,
                detailText,
                highLights
            ) ?: SpannableString(detailText)

        }

    }

    private fun requestStoragePermissions() {
        RxPermissions(this).request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(
            object : Consumer<Boolean?> {
                // Navigation continues whether or not the permissions were granted.
                override fun accept(granted: Boolean?) {
                    if (granted == true) {
                        navigateNext()
                    } else {
                        navigateNext()
                    }
                }
            }
        )
    }

    private fun navigateNext() {
        // Posting on the root view delays routing by 3000 ms; finish after navigation removes the
        // splash from the back stack.
        viewDataBinding.root.postDelayed(
            {
                val loginService = ARouter.getInstance().navigation(ILoginService::class.java)
                if (loginService.isLoggedIn()
                ) {
                    ARouter.getInstance().build("/main/Main").navigation(this)
                } else {
                    ARouter.getInstance().build("/mine/login").navigation(this)
                }
                finish()
            }, 3000
        )
    }

    companion object {
        private const val KEY_PRIVACY_DIALOG_FLAG = "key_app_privacy_dialog_flag"
    }
}
