/*
 * Shows a full-screen pager of gallery media with an info bar below it, and loads more entries
 * around an anchor id as the user swipes. resetAndLoad clears the list and asks the repository for
 * up to 16 entries on each side of an anchor. The reply's currentIdx becomes the opening page, and
 * the popup is shown only after that first result arrives. After that, onPageSelected triggers
 * further loads near either end of mediaList, prepending or appending and then updating the pager.
 * The loading flag, hasNext and hasPrev together gate these requests, and the info bar, delete and
 * detail actions all read the entry at the pager's current item.
 */
package com.rensanix.ringme.ui.widget.dialog

import androidx.databinding.ViewDataBinding
import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensanix.ringme.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.GlobalScope
import unnamed.ItemPageCallback
import unnamed.ListItem
import unnamed.GalleryRepository
import unnamed.MediaVm
import unnamed.BigGalleryImageBottomLayoutBinding
import com.lxj.xpopup.XPopup as PopupManager
import unnamed.Result
import unnamed.NavigationRoutes.RouteNavigator
import unnamed.TagAdapter
import unnamed.ToastUtils
import androidx.databinding.DataBindingUtil

/**
 * 图片查看器页面，
 */
class ImageGalleryBigPopup(
    context: Context,
    val idolId: Int,
    private val galleryType: Int,
    private val pageLimit: Int = 1,
    private val selectedCount: ObservableInt? = null
) :
    ImageBaseViewerPopupView(context), ItemPageCallback {

    /**
     * Passed to loadGalleryList on every request and set only by resetAndLoad.
     */
    private var sortType = 0

    var searchKeyword: String? = null

    private var loading = false
    private var delCommentPopup: DelCommentPopup? = null
    private val mediaList: MutableList<MediaVm?> = ArrayList()
    /**
     * Starts at -1 so that the first selected page, at any position, counts as a forward move.
     */
    private var currentIndex = -1
    private var isForward = true
    /**
     * hasNext blocks loads that add entries before the list head (front > 0), and hasPrev blocks
     * loads that append after its tail (behind > 0). A reset load ignores both.
     */
    var hasNext = true
    var hasPrev = true

    private val mGalleryModel by lazy { GalleryRepository() }

    private val mTagAdapter by lazy { TagAdapter() }

    private val loadingState = ObservableBoolean(false)

    var binding : BigGalleryImageBottomLayoutBinding? = null

    init {
        DataBindingUtil.bind<ViewDataBinding>(customView!!)
        // The bound layout is cast to the bottom-bar binding type. Each click handler below checks
        // that the pager's current item is still inside mediaList before reading it.
        binding = DataBindingUtil.bind<ViewDataBinding>(customView!!) as BigGalleryImageBottomLayoutBinding?
        initPager(this)
        binding?.rvTags?.run { adapter = mTagAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        binding?.tvDetail?.setOnClickListener {
            if (mediaList.size > pager.currentItem) {
                mediaList[pager.currentItem]?.let { RouteNavigator.openMediaDetail(it.detailId) }
            }
        }
        binding?.ivMore?.setOnClickListener {
            showDelCommentPopup()
        }
        binding?.tvBindIdol?.setOnClickListener {
            if (mediaList.size > pager.currentItem) {
                mediaList[pager.currentItem]?.bindIdol(idolId)
            }
        }
    }

    private fun showDelCommentPopup() {
        // The popup is built once and kept, and isDestroyOnDismiss(false) lets the same instance
        // be shown again on later taps. Any option it reports leads to the delete confirmation.
        if (delCommentPopup == null) {
            delCommentPopup = DelCommentPopup(context)
            delCommentPopup?.setListener(object : DelCommentPopup.OptionListener {
                override fun onOptionSelected(buttonId: Int) {
                    showDelMediaDialog()
                }
            })
            delCommentPopup = PopupManager.Builder(context)
                .hasShadowBg(false)
                .isDestroyOnDismiss(false)
                .enableDrag(false)
                .asCustom(delCommentPopup) as DelCommentPopup
        }
        delCommentPopup?.show()
    }

    private fun showDelMediaDialog() {
        PopupManager.Builder(context)
            .isDarkTheme(false).asConfirm("确定要删除吗？", "", "取消", "确定", { delMedia() }, {}, false)
            .show()
    }

    private fun showSaveDialog() {
        PopupManager.Builder(context)
            .isDarkTheme(false)
            .asConfirm("确定要保存吗？", "", "取消", "确定", { save() }, {}, false)
            .show()
    }

    override fun onPageSelected(vm: ListItem, pos: Int) {
        // Example: with 20 entries, moving forward to position 18 passes 18 > 17 and appends up to
        // 16 entries after the last id. Moving back to position 2 passes 2 < 3 and requests up to
        // 16 entries before the first id.
        isForward = currentIndex <= pos
        currentIndex = pos
        bindItem(pos)
        if (isForward && pos > mediaList.size - 3) {
            loadImgData(mediaList.last()!!.id, 0, 16)
        } else if (!isForward && pos < 3) {
            loadImgData(mediaList[0]!!.id, 16, 0)
        }
    }

    override fun onPageLongClick(vm: ListItem, pos: Int) {
        showSaveDialog()
    }

    private fun bindItem(index: Int) {
        if (binding == null) return
        // An index past the end of the list leaves the bar showing the previous item.
        if (mediaList.size <= index) return
        val item = mediaList[index]
        binding?.item = item
        binding?.loading = loadingState
        // executePendingBindings applies the new item at once instead of on the next frame, so the
        // bar and the tag list change together.
        binding?.executePendingBindings()
        mTagAdapter.setTags(item?.tags)
        mTagAdapter.notifyDataSetChanged()
    }

    private fun delMedia() {
        if (mediaList.size > pager.currentItem) {
            val vm = mediaList[pager.currentItem]
            // The entry is removed only after the repository reports success, and the list and
            // pager updates run on the main thread.
            GlobalScope.launch {
                when (val result = mGalleryModel.deleteMedia(vm!!.id)) {
                    is Result.Success -> {
                        result.data
                        ToastUtils.show("删除成功！")
                        withContext(Dispatchers.Main) {
                            mediaList.remove(vm)
                            pager.adapter?.notifyDataSetChanged()
                            // The info bar follows the picture now on screen.
                            bindItem(pager.currentItem)
                        }
                    }
                    is Result.Failure -> {
                        result.code
                        ToastUtils.show(result.message)
                    }
                }
            }
        }
    }

    private fun loadImgData(lastId: Int, front: Int, behind: Int, reset: Boolean = false) {
        // 没有起始 id 时不加载
        if (lastId == 0) return
        // The flag is set before the coroutine starts, so a second call in quick succession is
        // rejected by this check.
        if (loading) return
        // The direction flags are checked only for follow-up loads; a reset always reaches the
        // repository.
        if (!reset && front > 0 && !hasNext) {
            return
        }
        if (!reset && behind > 0 && !hasPrev) {
            return
        }
        loading = true
        GlobalScope.launch {
            loading = true
            when (val result =
                mGalleryModel.loadGalleryList(galleryType, idolId, 1, sortType, front, behind,
                    lastId, searchKeyword, pageLimit, selectedCount?.get() ?: 0)) {
                is Result.Success -> {
                    val bean = result.data
                    if (reset) {
                        val index = bean.currentIdx
                        // Example: currentIdx 5 means only five entries precede the anchor, fewer
                        // than a full 16, so hasNext is cleared and no earlier page is requested.
                        if (index < 16) {
                            hasNext = false
                        }
                        currentIndex = index
                        mediaList.addAll(bean.convertListToVms(MediaVm::class.java))
                        withContext(Dispatchers.Main) {
                            setImageList(mediaList)
                            updatePosition(null, index)
                            show()
                            customView?.alpha = 1.0f
                            customView?.visibility = View.VISIBLE
                            bindItem(index)
                        }
                        loading = false
                        return@launch
                    }
                    var shift = 0
                    if (front > 0) {
                        // An empty reply, or an anchor at index 0, has nothing to prepend and
                        // closes that direction.
                        if (bean.list?.size == 0 || bean.currentIdx == 0) {
                            hasNext = false
                            loading = false
                            return@launch
                        }
                        // A page with fewer than 16 entries ends that direction, but its entries
                        // are still added.
                        if (bean.list?.size ?: 0 < 16) {
                            hasNext = false
                        }
                        if (bean.list.isNullOrEmpty() || bean.currentIdx <= 0) {
                            loading = false
                            return@launch
                        }
                        // Only the entries before currentIdx are prepended. Example: currentIdx 16
                        // with the pager on position 2 inserts 16 entries, so shift is 16 and the
                        // pager jumps without animation to position 18, keeping the same picture
                        // on screen.
                        val list = bean.convertListToVms(MediaVm::class.java)?.subList(0, bean.currentIdx)
                        mediaList.addAll(0, list!!)
                        shift = list.size
                    } else {
                        if (bean.list?.size == 0) {
                            hasPrev = false
                            loading = false
                            return@launch
                        }
                        if (bean.list?.size ?: 0 < 16) {
                            hasPrev = false
                        }
                        // Appended entries need no pager shift because the positions of existing
                        // pages do not change.
                        mediaList.addAll(bean.convertListToVms(MediaVm::class.java))
                    }
                    withContext(Dispatchers.Main) {
                        pager.adapter?.notifyDataSetChanged()
                        if (shift > 0) {
                            // currentIndex moves with the shift so that later onPageSelected calls
                            // compare positions in the grown list's numbering.
                            currentIndex += shift
                            pager.setCurrentItem(pager.currentItem + shift, false)
                        }
                    }
                    loading = false
                }
                is Result.Failure -> {
                    // On failure only the flag is cleared, so a later swipe near an end can try
                    // again.
                    result.code
                    result.message
                    loading = false
                }
            }
        }
    }

    fun resetAndLoad(lastId: Int, sortType: Int, galleryCount: Int, searchKeyword: String? = null) {
        this.sortType = sortType
        this.searchKeyword = searchKeyword
        mediaList.clear()
        // A gallery of at most 16 entries starts with hasNext false, so no load ever prepends to
        // it. hasPrev is always re-armed here and is cleared only by a short or empty page
        // appended later.
        if (galleryCount <= 16) {
            hasNext = false
        } else {
            hasNext = true
        }
        hasPrev = true
        loadImgData(lastId, 16, 16, true)
    }

    /**
     * This layout becomes the customView that the init block binds.
     */
    override fun getImplLayoutId(): Int = R.layout.big_gallery_image_bottom_layout
}
