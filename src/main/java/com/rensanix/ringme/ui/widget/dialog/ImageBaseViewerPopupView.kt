package com.rensanix.ringme.ui.widget.dialog

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader
import unnamed.CommonData
import unnamed.GalleryVideoItemViewModel
import unnamed.ItemPageCallback
import unnamed.ListItem
import java.io.File

/**
 * The gallery's image viewer: a pager over a list of media (each page shows the medium's url); the page shown and a
 * long press on a page go to the [ItemPageCallback] given to [initPager].
 */
open class ImageBaseViewerPopupView(context: Context) : ImageViewerPopupView(context) {

    /**
     * Sets both the page-change listener and the image loader. Only [ListItem] entries reach
     * [callback]. Only GalleryVideoItemViewModel entries pass a url; any other entry passes null.
     */
    fun initPager(callback: ItemPageCallback) {
        // getOrNull makes a position outside urls give no callback instead of an exception.
        // Entries that are not ListItem are skipped too.
        setSrcViewUpdateListener { _, pos -> (urls.getOrNull(pos) as? ListItem)?.let { callback.onPageSelected(it, pos) } }
        setXPopupImageLoader(object : XPopupImageLoader {
            override fun loadImage(position: Int, uri: Any?, imageView: ImageView) {
                CommonData.loadImage(position, (uri as? GalleryVideoItemViewModel)?.url, imageView)
                // The listener is set again on each load, so it carries this page's position.
                // Returning true consumes the long press even when uri is not a ListItem.
                imageView.setOnLongClickListener { (uri as? ListItem)?.let { callback.onPageLongClick(it, position) }; true }
            }

            // An entry that is not a GalleryVideoItemViewModel passes a null url here as well.
            override fun getImageFile(context: Context, uri: Any?): File? =
                CommonData.getImageFile(context, (uri as? GalleryVideoItemViewModel)?.url)
        })
    }

    /** Shows [list] (kept, not copied: the pager follows its changes once its adapter is notified). */
    @Suppress("UNCHECKED_CAST")
    fun setImageList(list: MutableList<out ListItem?>) {
        // The unchecked cast only re-types the same list object. Nothing is checked or copied at
        // runtime.
        setImageUrls(list as MutableList<Any>)
    }

    fun updatePosition(srcView: ImageView?, index: Int) {
        setSrcView(srcView, index)
        // false jumps straight to the page without a smooth scroll.
        pager.setCurrentItem(index, false)
    }
}
