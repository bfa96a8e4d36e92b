/*
 * Builds the profile screen. loadData starts the view model and wires the rows, and hideLoading
 * fills the picked-idol avatars and the publish and collect counts from the view model's idolList
 * and tagCounts. Rows route to other screens, open help web pages, or show one of two confirmation
 * dialogs: one clears WebView data and Glide caches, the other logs out. Idol and profile events
 * and refreshData all call viewModel.refresh. Each resume re-measures Glide's disk cache folder to
 * update the cache-size label.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.rensanix.ringme.R
import com.tencent.smtt.sdk.CookieManager
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mine/mine")
class MineFragment : BaseVmFragment<FragmentMineLayoutBinding, MineViewModel>() {
    /**
     * Runs after the user confirms the dialog. WebView form data, web storage, HTTP auth
     * credentials and cookies are cleared before the Glide caches.
     */
    private fun clearCache() {
        WebViewDatabase.getInstance(requireContext()).clearFormData()
        WebStorage.getInstance().deleteAllData()
        WebViewDatabase.getInstance(requireContext()).clearHttpAuthUsernamePassword()
        CookieManager.getInstance().removeAllCookies(null)

        // Glide's disk-cache clear cannot run on the main thread, so it gets its own thread; the
        // memory cache is cleared here on the calling thread.
        Thread {
            Glide.get(requireContext()).clearDiskCache()
        }.start()
        Glide.get(requireContext()).clearMemory()

        ToastUtils.show("已清空缓存")

        // The label is reset at once instead of being measured again, even though the disk clear
        // may still be running; onFragmentResume measures the folder again later.
        viewDataBinding.tvCleanCacheNum.text = "0.0MB"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_layout
    }

    override fun createViewModel(): MineViewModel {
        return ViewModelProvider(this).get(MineViewModel::class.java)
    }

    private fun setupViews() {
        // When shouldCheckUpdate returns false, the row shows the newer version from
        // AppVersionHolder with a dot and opens the update dialog when tapped. Otherwise it shows
        // the installed version name, hides the dot and sets no click handler.
        if (!AppUpdateHelper.helper.shouldCheckUpdate()) {
            viewDataBinding.tvAppVersion.text = "新版本${AppVersionHolder.appUpdate.currentVersion}"
            viewDataBinding.vDot.visibility = View.VISIBLE
            viewDataBinding.layoutAppVersion.setOnClickListener {
                AppUpdateHelper.helper.showUpdateDialog(
                    requireContext(),
                    AppVersionHolder.appUpdate,
                    true
                )
            }
        } else {
            viewDataBinding.tvAppVersion.text = "版本 ${AppUtils.getAppVersionName()}"
            viewDataBinding.vDot.visibility = View.GONE
        }

        viewDataBinding.layoutEditUserInfo.setOnClickListener(EditInfoClick)
        viewDataBinding.layoutPickIdol.setOnClickListener(PickIdolListClick)
        viewDataBinding.layoutClearSession.setOnClickListener(ClearSessionClick)

        viewDataBinding.layoutOperatingInstructions.setOnClickListener {
            // Help pages are looked up by index 1 to 4 only when a row is tapped, so each link is
            // whatever AppVersionHolder holds at that moment.
            val helpPage = AppVersionHolder.getHelpPage(1)
            WebNavigator.openWeb(helpPage.link, getString(R.string.operating_instructions))
        }
        viewDataBinding.layoutContentSpecification.setOnClickListener {
            val helpPage = AppVersionHolder.getHelpPage(2)
            WebNavigator.openWeb(helpPage.link, getString(R.string.content_specification))
        }
        viewDataBinding.layoutCommonProblem.setOnClickListener {
            val helpPage = AppVersionHolder.getHelpPage(3)
            WebNavigator.openWeb(helpPage.link, getString(R.string.common_problem))
        }
        viewDataBinding.layoutAboutUs.setOnClickListener {
            val helpPage = AppVersionHolder.getHelpPage(4)
            WebNavigator.openWeb(helpPage.link, getString(R.string.about_us))
        }
        viewDataBinding.layoutCleanCache.setOnClickListener {
            showClearCacheDialog()
        }
        viewDataBinding.layoutLogout.setOnClickListener {
            showLogoutDialog()
        }
    }

    /**
     * Dismissal by outside touch and by back press is turned off. Confirming runs clearCache, and
     * cancelling goes to the empty CacheDialogCancel.
     */
    private fun showClearCacheDialog() {
        XPopup.Builder(requireContext()).apply {
            dismissOnTouchOutside(false)
            dismissOnBackPressed(false)
            this.asConfirm(
                "清除缓存",
                "确定要清除缓存吗",
                "取消",
                "确定",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        clearCache()
                    }
                },
                CacheDialogCancel,
                false
            ).show()
        }
    }

    /**
     * Same dialog setup as the cache dialog; confirming calls logout.
     */
    private fun showLogoutDialog() {
        XPopup.Builder(requireContext()).apply {
            dismissOnTouchOutside(false)
            dismissOnBackPressed(false)
            this.asConfirm(
                "退出登录",
                "确定要退出登录吗",
                "取消",
                "确定",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        logout()
                    }
                },
                LogoutDialogCancel,
                false
            ).show()
        }
    }

    /**
     * Logs out through the ILoginService that ARouter resolves, then opens the login screen.
     * Finally it finishes the host activity only if the fragment still has one.
     */
    private fun logout() {
        ARouter.getInstance().navigation(ILoginService::class.java).logout()
        NavigationRoutes.openLogin()
        this.getActivity()?.finish()
    }

    override fun hideLoading() {
        val items = viewModel.idolList
        // With a null or empty idol list, all five avatar views are hidden.
        if (items.isNullOrEmpty()) {
            viewDataBinding.tvMinePickNum.text = "${items?.size}位明星"
            listOf(
                viewDataBinding.ivMinePickIdol1,
                viewDataBinding.ivMinePickIdol2,
                viewDataBinding.ivMinePickIdol3,
                viewDataBinding.ivMinePickIdol4,
                viewDataBinding.ivMinePickIdol5
            ).forEach {
                it.visibility = View.GONE
            }
        } else {
            viewDataBinding.tvMinePickNum.text = "${items.size}位明星"
            val imageViews = listOf(
                viewDataBinding.ivMinePickIdol1,
                viewDataBinding.ivMinePickIdol2,
                viewDataBinding.ivMinePickIdol3,
                viewDataBinding.ivMinePickIdol4,
                viewDataBinding.ivMinePickIdol5
            )
            val size = items.size
            // Only one to five picked idols update the avatars; other counts leave them as they are
            if (size in 1..5) {
                // Example: with 3 idols, views 0 to 2 are shown and views 3 and 4 are hidden. The
                // first three logos, passed through resizeImageUrl, are then loaded into those
                // views.
                imageViews.forEachIndexed { index, imageView ->
                    imageView.visibility = if (index < size) View.VISIBLE else View.GONE
                }
                for (i in 0 until size) {
                    Glide.with(this)
                        .load(AppUpdateHelper.helper.resizeImageUrl(items[i].logo))
                        .dontAnimate()
                        .into(imageViews[i])
                }
            }
        }

        // A null tagCounts map or a missing key both show 0.
        viewDataBinding.tvMyPublish.text =
            "发布 ${viewModel.tagCounts?.get("publishNum") ?: 0}"
        viewDataBinding.tvMyCollection.text =
            "收藏 ${viewModel.tagCounts?.get("collectNum") ?: 0}"
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .barColor(R.color.common_white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * The view model is started before setupViews wires the rows. Update state is read only inside
     * setupViews, so the version row is not redrawn on later resumes.
     */
    override fun loadData() {
        super.loadData()
        viewModel.initViewModel()
        setupViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IdolChangeEvent) {
        // Refreshes only when the event carries a non-null idolVm; EventBus delivers it on the
        // main thread.
        if (event.idolVm != null) {
            viewModel.refresh()
        }
    }

    /**
     * The user saved an edited profile: the new name and avatar are loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserInfoChangedEvent) {
        viewModel.refresh()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Measures Glide's internal disk cache folder under the activity cache dir on every
        // resume. This lets the label catch up after a background disk clear finishes.
        val file = File("${requireActivity().cacheDir}/image_manager_disk_cache")
        val size: String = FileUtils.getSize(file)
        viewDataBinding.tvCleanCacheNum.text = size
    }

    override fun refreshData() {
        // Uses the same viewModel.refresh as the two event handlers.
        viewModel.refresh()
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun getBindingVariable(): Int {
        return Gravity.CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
