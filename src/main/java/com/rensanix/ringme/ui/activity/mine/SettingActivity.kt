/*
 * Builds the settings screen behind the "/mine/setting" route. onCreate styles the system bars,
 * shows either the installed version or an update prompt, measures the image disk cache and wires
 * the rows' click handlers. The clear-cache and logout rows each open a confirmation dialog whose
 * confirm button calls clearCache or logout. The cache label and the clear button change together:
 * both are set from the measured size at start, and both are reset to "0.0MB" and disabled after
 * clearing.
 */
package com.rensanix.ringme.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.evlarix.common.services.ILoginService
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.rensanix.ringme.R
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import unnamed.ActivitySettingBinding
import unnamed.AppUpdateHelper
import unnamed.AppVersionHolder
import unnamed.BaseModel
import unnamed.BaseViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.NavIcon
import unnamed.ToastUtils
import unnamed.WebNavigator

@Route(path = "/mine/setting")
class SettingActivity : MvvmBaseActivity<ActivitySettingBinding, BaseViewModel<Any, BaseModel>>() {

    override fun getBindingVariable() = 0

    override fun getLayoutId() = R.layout.activity_setting

    /**
     * No view model is created, so the screen gets its data from shared holders and utility
     * classes.
     */
    override fun createViewModel(): BaseViewModel<Any, BaseModel>? = null

    override fun loadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        initTitleBar(resources.getString(R.string.title_setting), NavIcon.BACK)

        // 非最新版本时显示红点，点击版本栏更新
         if (AppVersionHolder.appUpdate.currentVersionCode <= AppUtils.getAppVersionCode()){
             // This branch runs when the advertised version code is not above the installed one,
             // for example 12 against 12. The red dot stays hidden and the row gets no click
             // handler.
             mBinding.tvAppVersion.text="版本 "+ AppUtils.getAppVersionName()
             mBinding.vDot.visibility=View.GONE
         }else{
             // When the advertised code is above the installed one, the row shows the new version
             // name and the dot, and tapping it opens the update dialog.
             viewDataBinding.tvAppVersion.text="新版本"+AppVersionHolder.appUpdate.currentVersion
             mBinding.vDot.visibility=View.VISIBLE
             mBinding.layoutAppVersion.setOnClickListener {
                 AppUpdateHelper.showUpdateDialog(this,AppVersionHolder.appUpdate ,true)
             }
         }


        // The size is measured on the image_manager_disk_cache folder under the cache directory,
        // which is Glide's default disk cache location. The call returns a formatted string that
        // ends in a unit.
        val cacheSize = FileUtils.getSize(
            File("${this.cacheDir}/image_manager_disk_cache")
        )
        // Branches are tried in order, and a gigabyte string contains neither "MB" nor "KB", so it
        // is shown unchanged. Any other string, such as a byte count, is shown as "0.0MB".
        when {
            cacheSize.contains("MB") -> {
              // Keeps one digit after the decimal point. For "12.345MB" the '.' is at index 2, so
              // substring(0, 4) gives "12.3" and the label reads "12.3MB".
              mBinding.tvCleanCacheNum.text = cacheSize.substring(0, cacheSize.indexOf('.') + 2) + "MB"
            }
            cacheSize.contains("KB") -> {
              mBinding.tvCleanCacheNum.text = cacheSize.substring(0, cacheSize.indexOf('.') + 2) + "KB"
            }
            cacheSize.contains("G") -> {
              mBinding.tvCleanCacheNum.text = cacheSize
            }
            else -> {
              mBinding.tvCleanCacheNum.text = "0.0MB"
            }
        }
        // The clear button is enabled only when a non-zero size is displayed.
        if (mBinding.tvCleanCacheNum.text == "0.0MB") {
           mBinding.tvClearCache.isEnabled = false
        } else {
           mBinding.tvClearCache.isEnabled = true
        }
       mBinding.tvOperatingInstructions.setOnClickListener {
            // Help pages are looked up by index 1 to 4, and each is opened with its own row's
            // title string.
            WebNavigator.openWeb(AppVersionHolder.getHelpPage(1).link, getString(R.string.operating_instructions))
        }
       mBinding.tvContentSpecification.setOnClickListener {
            WebNavigator.openWeb(AppVersionHolder.getHelpPage(2).link, getString(R.string.content_specification))
        }
       mBinding.tvCommonProblem.setOnClickListener {
            WebNavigator.openWeb(AppVersionHolder.getHelpPage(3).link, getString(R.string.common_problem))
        }
       mBinding.tvAboutUs.setOnClickListener {
            WebNavigator.openWeb(AppVersionHolder.getHelpPage(4).link, getString(R.string.about_us))
        }
        // 点击清空缓存
       mBinding.tvClearCache.setOnClickListener {
            showClearCacheDialog()
        }
        mBinding.tvLogout.setOnClickListener {
            showLogoutDialog()
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // WebView form data, web storage and saved HTTP auth credentials are cleared first, then
        // the X5 cookies, then the Glide caches.
        WebViewDatabase.getInstance(this).clearFormData()
        WebStorage.getInstance().deleteAllData()
        WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword()

        //清除X5的cookie
        com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookies(null)

        // The disk clear runs on a new thread, so the label below is reset to "0.0MB" without
        // waiting for it to finish.
        Thread {
            // This method must be called from a background thread
            Glide.get(this).clearDiskCache()
        }.start()

        // This method must be called from the main thread.
        Glide.get(this).clearMemory()
        ToastUtils.show("已清空缓存")
        mBinding.tvCleanCacheNum.text = "0.0MB"
        mBinding.tvClearCache.isEnabled = false
    }

    /**
     * 显示清除缓存对话框
     */
    fun showClearCacheDialog() {
        val builder = XPopup.Builder(this)
        // Touching outside or pressing back does not close the dialog, so only its two buttons end
        // it.
        builder.dismissOnTouchOutside(false).dismissOnBackPressed(false)
        // The final false keeps the cancel button visible. Confirm runs clearCache, and cancel
        // runs the empty onClearCacheClicked.
        builder.asConfirm(
                "清除缓存",
                "确定要清除缓存吗",
                "取消",
                "确定",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        clearCache()
                    }
                },
                onClearCacheClicked,
                false
            )
            .show()
    }

    /**
     * 显示退出登录对话框
     */
    fun showLogoutDialog() {
        val builder = XPopup.Builder(this)
        builder.dismissOnTouchOutside(false).dismissOnBackPressed(false)
        // Confirm runs logout. Cancel reaches the empty onLogoutClicked and leaves the user on
        // this screen.
        builder.asConfirm(
                "退出登录",
                "确定要退出登录吗",
                "取消",
                "确定",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        logout()
                    }
                },
                onLogoutClicked,
                false
            )
            .show()
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Calls the login service's logout, and then closes this screen.
        ARouter.getInstance().navigation(ILoginService::class.java)
            .logout()
        finish()
    }

    /**
     *  清除缓存取消回调
     */
    object onClearCacheClicked : OnCancelListener {
        override fun onCancel() {
        }
    }

    /**
     *  退出登录取消回调
     */
    object onLogoutClicked : OnCancelListener {
        override fun onCancel() {
        }
    }
}
