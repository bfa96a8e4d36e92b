/*
 * An image viewer that adds a bottom info bar, bound through data binding, showing the current
 * ImageItem and an "n/total" counter. setImageUrls keeps only ImageItem entries and keeps each one
 * by its position in the given list. Page changes arrive through onSrcViewUpdate and refresh the
 * bar.
 */
package com.rensanix.ringme.ui.widget.dialog

import androidx.databinding.ViewDataBinding
import android.content.Context
import android.view.View
import com.rensanix.ringme.R
import com.lxj.xpopup.core.ImageViewerPopupView
import unnamed.BigImageBottomLayoutBinding
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import unnamed.ImageItem
import unnamed.ListItem
import androidx.databinding.DataBindingUtil

class ImageBigPopup constructor(context: Context) :
    ImageViewerPopupView(context), OnSrcViewUpdateListener {
    private val dataMap by lazy { mutableMapOf<Int, ImageItem>() }
    private var binding: BigImageBottomLayoutBinding? = null

    init {
        // Binds the custom view first, then fetches that binding. If it is not a
        // BigImageBottomLayoutBinding, binding stays null and the info bar is never filled.
        DataBindingUtil.bind<ViewDataBinding>(customView)
        binding = DataBindingUtil.getBinding<ViewDataBinding>(customView) as BigImageBottomLayoutBinding?
        setSrcViewUpdateListener(this)
        binding?.closeImage?.setOnClickListener { dismiss() }
    }

    override fun setImageUrls(list: MutableList<Any>): ImageViewerPopupView {
        dataMap.clear()
        // Only image items are shown; each is kept under its position in the given list.
        val urlList = ArrayList<Any>()
        list.forEachIndexed { index, vm ->
            if (vm is ImageItem) {
                dataMap[index] = vm
                urlList.add(vm.url)
            }
        }
        // This uses the viewer's current position before the new URLs are handed to the
        // superclass.
        showImageAt(position)
        super.setImageUrls(urlList)
        return this
    }

    fun showImageAt(index: Int) {
        if (binding == null) {
            return
        }
        if (dataMap.containsKey(index)) {
            val item = dataMap[index]
            binding?.item = item
            // With two images kept and index 0, the counter reads "1/2". The total counts only the
            // kept ImageItems.
            binding?.counter?.text = "${index + 1}/${dataMap.size}"
            binding?.executePendingBindings()
        }
    }

    fun hideInfoBar() {
        binding?.run {
            binding?.infoBar?.visibility = View.GONE
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.big_image_bottom_layout
    }

    override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
        // srcView is cleared before the bar is refreshed for the new page.
        srcView = null
        showImageAt(position)
    }
}
