/*
 * Hosts a template-editing screen: a two-page pager (material library and local upload fragments)
 * sits above a horizontal list of photo slots, and a bottom flow records and saves the result. The
 * view model's dataList fills the shared SelectionManager object, whose selection list the adapter
 * shows. Slot taps open cropping, and IntValueHolder events move the highlight to the next slot or
 * start a draft save. The "next" popup's choice is stored in pickMode, which RecordController
 * callbacks later read. The back button, save popup and saveSuccess observer use countUnselected,
 * lastIndex and finishOnSave to choose between finishing and opening the gallery home.
 */
package com.rensanix.ringme.ui.activity.cloudedit

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.decoration.CenterLayoutManager
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.rensanix.ringme.ui.widget.dialog.SaveVideoPopup
import com.rensanix.ringme.ui.widget.dialog.SaveVideoProgressPopup
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityCloudEditBinding
import unnamed.CloudEditViewModel
import unnamed.CommentItem
import unnamed.CutPagerAdapter
import unnamed.FinishEvent
import unnamed.IntValueHolder
import unnamed.CloudLocalUploadFragment
import unnamed.CloudSourceLibFragment
import unnamed.NavigationRoutes
import unnamed.PhotoSelectionItem
import unnamed.RecordController
import unnamed.SelectImageAdapter
import unnamed.SelectionManager
import unnamed.TextEvent
import unnamed.ToastUtils
import kotlin.math.abs

@Route(path = "/cloud/edit")
class CloudEditActivity : MvvmBaseActivity<ActivityCloudEditBinding, CloudEditViewModel>() {
    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return 2131492913
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the same instance
     * survives configuration changes.
     */
    override fun createViewModel(): CloudEditViewModel {
        return ViewModelProvider(this).get(CloudEditViewModel::class.java)
    }

    /**
     * Nothing loads here; loading starts when onCreate passes the intent ids to viewModel.setArgs.
     */
    override fun loadData() {
    }


    //上传素材 0拍照 1相册
    var pickMode = 0

    //素材选择弹窗
    var selectPopup: CommonSelectPopup? = null
    /**
     * The popup is built once and reused. pickMode is assigned before refreshRecordList, so any
     * later onRecordSaved callback reads the mode just chosen.
     */
    private fun showCommonSelectPopup() {
        if (selectPopup == null) {
            selectPopup = CommonSelectPopup(
                this@CloudEditActivity,
                2131231012,
                2131230998,
                2131689939,
                2131689625
            )
            selectPopup?.setListener(object : CommonSelectPopup.OnOptionSelectListener {
                override fun onOptionSelected(index: Int) {
                    this@CloudEditActivity.pickMode = index
                    recordController.refreshRecordList()
                }
            })
            XPopup.Builder(this@CloudEditActivity)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(selectPopup)
        }
        selectPopup?.show()
    }

    //模板ID
    var templateId = 0

    //草稿ID
    var recordId = 0

    //偶像ID 需要从上一个页面传递过来
    var idolId = 0

    //偶像名称 需要从上一个页面传递过来
    var idolName: String = ""

    //保存进度提示
    var saveProgressPopup: SaveVideoProgressPopup? = null
    /**
     * Each call dismisses and drops any earlier popup, so the null check below always passes. A
     * new popup is then built for the given record, and an older record's data is never shown.
     */
    private fun showSaveProgressPopup(recordInfoVm: CommentItem, idolId: Int, idolName: String) {
        saveProgressPopup?.dismiss()
        saveProgressPopup = null
        if (saveProgressPopup == null) {
            saveProgressPopup = SaveVideoProgressPopup(
                this@CloudEditActivity,
                recordInfoVm,
                idolId,
                idolName
            )
            saveProgressPopup?.setListener(object : SaveVideoProgressPopup.ProgressListener {
                override fun onProgress(progress: Int) {

                }
            })
            XPopup.Builder(this@CloudEditActivity)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(saveProgressPopup)
        }
        saveProgressPopup?.show()
    }

    //保存提示弹窗
    private var savePopup: SaveVideoPopup? = null
    /**
     * Built once and reused. On a true result it finishes, unless the IntValueHolder value 1 path
     * has cleared finishOnSave, in which case it opens the gallery home. On a false result it
     * switches the recorder to loading.
     */
    private fun showSavePopup() {
        if (savePopup == null) {
            savePopup = SaveVideoPopup(this@CloudEditActivity)
            savePopup?.setListener(object : SaveVideoPopup.ResultListener {
                override fun onResult(boolean: Boolean) {
                    if (boolean) {
                        if (finishOnSave) finish()
                        else {
                            NavigationRoutes.openGalleryVideoHome(idolId)
                        }
                    } else {
                        recordController.setLoading(true)
                    }
                }
            })
            XPopup.Builder(this@CloudEditActivity)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(savePopup)
        }
        savePopup?.show()
    }

    /**
     * 录像控制器，统一管理录制相关逻辑
     */
    private val recordController: RecordController by lazy {
        // Lazy, so templateId, idolId and recordId are captured on first access. That access must
        // come after onCreate has read the intent extras, or the controller keeps the initial
        // zeros.
        RecordController(this, templateId, idolId, recordId, object : RecordController.RecordListener {
            override fun onStart() {
            }

            override fun onRecordSaved(recordInfoVm: CommentItem) {
                // Mode 0 opens the preview for the saved record. Mode 1 sets lastIndex to 2, which
                // makes the back button finish directly instead of offering the save popup.
                if (pickMode == 0) {
                    //拍照
                    NavigationRoutes.openCloudPreview(recordInfoVm.recordId, idolId, idolName)
                } else if (pickMode == 1) {
                    SelectionManager.lastIndex = 2
                    showSaveProgressPopup(recordInfoVm, idolId, idolName)
                }
            }

            // A draft is saved only when the controller reports a change; an unchanged draft is
            // left alone.
            override fun onDraftChanged(changed: Boolean) {
                if (changed) {
                    viewModel.saveDraft()
                }
            }

            // Handled the same way as onDraftChanged: only a changed draft is saved.
            override fun onDraftRequested(changed: Boolean) {
                if (changed) {
                    viewModel.saveDraft()
                }
            }
        })
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. Only the first returned photo is used, and it goes into
     * the slot at SelectionManager.index. A missing extra becomes an empty list, so nothing
     * changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == -1) {
            val resultArray = data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult") ?: ArrayList()
            if (resultArray.isNotEmpty()) {
                // The cast assumes every adapter item is a PhotoSelectionItem.
                val selItem = (selectedImageAdapter.data[SelectionManager.index] as PhotoSelectionItem)
                selItem.selectedPhoto = resultArray[0]
                selectedImageAdapter.notifyDataSetChanged()
            }
        }
    }


    private val selectedImageAdapter: SelectImageAdapter by lazy {
        SelectImageAdapter()
    }

    //素材库和本地上传之间切换的标签
    private var sourceLibSelected = true

    //是否结束页面
    private var finishOnSave = true

    //获取到组件
    private val sourceLibFragment: CloudSourceLibFragment by lazy {
        // An existing instance is reused first, for example one the fragment manager restored,
        // before a new one is built through ARouter with idolId. Because this is lazy, idolId must
        // already be set when it is first read.
        supportFragmentManager.fragments.filterIsInstance<CloudSourceLibFragment>().firstOrNull() ?:
        ARouter.getInstance().build("/cloud/source_lib").withInt("key_idol_id", idolId).navigation() as CloudSourceLibFragment
    }

    private val localUploadFragment: CloudLocalUploadFragment by lazy {
        // Same reuse-then-create lookup as the library fragment, but without arguments.
        supportFragmentManager.fragments.filterIsInstance<CloudLocalUploadFragment>().firstOrNull() ?:
        ARouter.getInstance().build("/cloud/local_upload").navigation() as CloudLocalUploadFragment
    }

    /**
     * The selected tab gets the first colour resource and fake bold text, and the other tab gets
     * the second colour. Callers set sourceLibSelected first.
     */
    private fun updateTabStyles() {
        if (sourceLibSelected) {
            viewDataBinding.tvTitleSourceLib.setTextColor(ContextCompat.getColor(this, 2131099772))
            viewDataBinding.tvTitleLocalUpload.setTextColor(ContextCompat.getColor(this, 2131099724))
            viewDataBinding.tvTitleSourceLib.paint.isFakeBoldText = true
            viewDataBinding.tvTitleLocalUpload.paint.isFakeBoldText = false
        } else {
            viewDataBinding.tvTitleSourceLib.setTextColor(ContextCompat.getColor(this, 2131099724))
            viewDataBinding.tvTitleLocalUpload.setTextColor(ContextCompat.getColor(this, 2131099772))
            viewDataBinding.tvTitleSourceLib.paint.isFakeBoldText = false
            viewDataBinding.tvTitleLocalUpload.paint.isFakeBoldText = true
        }
    }

    /**
     * List order fixes pager positions: 0 is the library and 1 is local upload, which the tab
     * click handlers compare against currentItem.
     */
    private val pageFragments: ArrayList<Fragment> by lazy {
        arrayListOf(
            sourceLibFragment,
            localUploadFragment
        )
    }
    /**
     * Shared with the IntValueHolder handler, which scrolls the slot list through it to centre the
     * current slot.
     */
    private val centerLayoutManager: CenterLayoutManager by lazy {
        CenterLayoutManager(this@CloudEditActivity, LinearLayoutManager.HORIZONTAL, false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .barColor(2131099717)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true).init()

        // These extras are read before pageFragments or recordController are first touched, so the
        // lazy values capture real ids. A missing key_idol_name throws because of the !!.
        templateId = intent.getIntExtra("key_template_id", 0)
        recordId = intent.getIntExtra("key_record_id", 0)
        idolId = intent.getIntExtra("key_idol_id", 0)
        idolName = intent.getStringExtra("key_idol_name")!!

        viewDataBinding.viewPage.offscreenPageLimit = 1
        // Reading pageFragments here creates or looks up both fragments.
        viewDataBinding.viewPage.adapter = CutPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT).apply { setFragments(pageFragments) }
        viewDataBinding.ivBack.setOnClickListener {
            // Leaving with countUnselected above zero asks about saving, unless lastIndex is 2
            // (set after a mode-1 record save). Otherwise the screen closes at once.
            if (SelectionManager.countUnselected() > 0 && SelectionManager.lastIndex != 2) {
                showSavePopup()
            } else {
                finish()
            }
        }

        viewDataBinding.rlSelectImageList.layoutManager = centerLayoutManager
        viewDataBinding.rlSelectImageList.adapter = selectedImageAdapter
        // The tapped position becomes SelectionManager.index even for an empty slot, but only a
        // filled slot opens cropping.
        selectedImageAdapter.setOnItemClickListener { _, _, position ->
            SelectionManager.index = position
            val selItem = selectedImageAdapter.data[position] as PhotoSelectionItem
            if (selItem.isEmpty) return@setOnItemClickListener
            // The last flag is true when the photo's ratio differs from the material's by more
            // than 0.15. For example, 0.75 against 1.0 gives 0.25, which is true; 0.75 against 0.8
            // gives 0.05, which is false.
            NavigationRoutes.openImageCrop(
                this@CloudEditActivity,
                selItem.materialInfo.aspectRatio,
                selItem.uriString,
                abs(selItem.materialInfo.aspectRatio - selItem.aspectRatio) > 0.15
            )
        }
        selectedImageAdapter.setOnItemChildClickListener { _, view, _ ->

            if (view.id == R.id.ivClose) {
                // Removing a photo recomputes whether "next" is enabled. It is enabled only when
                // countUnselected equals maxCount.
                viewDataBinding.tvNext.isEnabled = SelectionManager.countUnselected() == SelectionManager.maxCount
            }
        }
        viewDataBinding.tvTitleSourceLib.setOnClickListener {
            // Tapping the tab that is already selected does nothing.
            if (viewDataBinding.viewPage.currentItem != 0) {
                sourceLibSelected = true
                updateTabStyles()
                viewDataBinding.viewPage.setCurrentItem(0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewDataBinding.tvTitleLocalUpload.compoundDrawableTintList = ColorStateList.valueOf(ContextCompat.getColor(this, 2131099724))
                }
            }

        }
        viewDataBinding.tvTitleLocalUpload.setOnClickListener {
            // Tapping local upload while it is already shown calls resetUploads instead of
            // switching pages.
            if (viewDataBinding.viewPage.currentItem != 1) {
                sourceLibSelected = false
                viewDataBinding.viewPage.setCurrentItem(1)

                updateTabStyles()
            } else {
                localUploadFragment.resetUploads()
            }

            // While an upload is running, a right-hand drawable is set on the tab label.
            if (localUploadFragment.isUploading()) {
                viewDataBinding.tvTitleLocalUpload.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131558427, 0)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewDataBinding.tvTitleLocalUpload.compoundDrawableTintList = ColorStateList.valueOf(ContextCompat.getColor(this, 2131099772))
            }

        }
        //下一步：选择素材方式
        viewDataBinding.tvNext.setOnClickListener {
            showCommonSelectPopup()
        }

        // Each emission replaces the SelectionManager data, then the tip text, the adapter list
        // and the "next" state follow from it. Entering from a draft (recordId above 0) resets
        // lastIndex to 0.
        viewModel.dataList.observe(this, { assets ->
            SelectionManager.setData(assets)
            viewDataBinding.tvSelImageTips.text = "请选择 " + SelectionManager.maxCount + " 张素材"
            selectedImageAdapter.setSelections(SelectionManager.selectionList)
            viewDataBinding.tvNext.isEnabled = SelectionManager.countUnselected() == SelectionManager.maxCount

            if (recordId > 0) {
                //从草稿进入
                SelectionManager.lastIndex = 0
            }
        })
        //注入模板ID、草稿ID和偶像ID
        viewModel.setArgs(templateId, recordId, idolId)
        // Only a true value acts. Normally it shows a toast and finishes; after the save-draft
        // event path it opens the gallery home with true instead.
        viewModel.saveSuccess.observe(this, {
            if (it) {
                if (finishOnSave) {
                    ToastUtils.show("保存草稿成功")
                    finish()
                } else {
                    NavigationRoutes.openGalleryVideoHome(idolId, true)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // SelectionManager is an object that outlives the activity, so its state is cleared here.
        SelectionManager.clear2()
    }

    override fun finish() {
        super.finish()
        // Every finish path posts FinishEvent, including the popups, the saveSuccess observer and
        // the back button.
        EventBus.getDefault().post(FinishEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TextEvent) {
        // A null text leaves the label unchanged; otherwise the label takes the text and a
        // different right-hand drawable.
        if (event.text != null) {
            viewDataBinding.tvTitleLocalUpload.text = event.text
            viewDataBinding.tvTitleLocalUpload.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131558425, 0)
        }
    }

    /**
     * 刷新裁剪页面选中效果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IntValueHolder) {
        // Value 0 highlights the slot at SelectionManager.index, scrolls to it and refreshes
        // "next". Value 1 starts a draft save: if countUnselected is above zero, it clears
        // finishOnSave so a true result in the save popup opens the gallery home rather than
        // finishing. Any other value is ignored.
        val eveType = event.value
        if (eveType == 0) {
            //自动选中切换到的下一个素材
            (selectedImageAdapter.selectedIndex).set(SelectionManager.index)
            centerLayoutManager.smoothScrollToPosition(viewDataBinding.rlSelectImageList, RecyclerView.State(), SelectionManager.index)
            selectedImageAdapter.notifyDataSetChanged()
            viewDataBinding.tvNext.isEnabled = SelectionManager.countUnselected() == SelectionManager.maxCount
        } else if (event.value == 1) {
            //保存草稿
            if (SelectionManager.countUnselected() > 0) {
                finishOnSave = false
                showSavePopup()
            } else {
                NavigationRoutes.openGalleryVideoHome(idolId, true)
            }
        }
    }
}
