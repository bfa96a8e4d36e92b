package com.rensanix.ringme.ui.widget.dialog

import androidx.databinding.ViewDataBinding
import android.content.Context
import android.view.View
import com.rensanix.ringme.R
import com.lxj.xpopup.core.ImageViewerPopupView
import unnamed.ImageBigBinding
import unnamed.ImageItem
import unnamed.ListItem
import androidx.databinding.DataBindingUtil
import unnamed.xd0

class ImageBigPopup constructor(context: Context) :
    ImageViewerPopupView(context), xd0 {
    /**
     * Keys are positions in the list given to setImageUrls, not positions among images only.
     */
    private val dataMap by lazy { mutableMapOf<Int, ImageItem>() }
    private var binding: ImageBigBinding? = null

    init {
        // The binding must exist before the info bar can be filled; while it is null, showImageAt
        // does nothing.
        DataBindingUtil.bind<ViewDataBinding>(O)
        binding = DataBindingUtil.getBinding<ViewDataBinding>(O) as ImageBigBinding?
        a0(this)
        binding?.closeImage?.setOnClickListener { X() }
    }

    override fun setImageUrls(list: MutableList<in ListItem>): ImageViewerPopupView {
        dataMap.clear()
        // Only image items are shown; each is kept under its position in the given list.
        val urlList = ArrayList<Any?>()
        list.forEachIndexed { index, vm ->
            if (vm is ImageItem) {
                dataMap[index] = vm
                urlList.add(vm.url)
            }
        }
        // Fills the info bar for the current index D before the viewer receives its URLs.
        showImageAt(D)
        super.setImageUrls(urlList)
        return this
    }

    fun showImageAt(index: Int) {
        if (binding == null) {
            return
        }
        if (dataMap.containsKey(index)) {
            val item = dataMap[index]
            binding?.setItem(item)
            // Example: with three images at positions 0, 1 and 2, position 1 reads "2/3". If
            // non-image items are mixed in, the first number can exceed the second.
            binding?.counter?.text = "${index + 1}/${dataMap.size}"
            binding?.p()
        }
    }

    fun hideInfoBar() {
        binding?.run {
            binding?.infoBar?.visibility = View.GONE
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_image_detail_view
    }

    override fun l(popupView: ImageViewerPopupView, position: Int) {
        // Cleared before the info bar is refreshed for the new position.
        F = null
        showImageAt(position)
    }
}
