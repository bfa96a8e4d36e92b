/*
 * Provides a shared last-upload item click listener whose onItemClick does nothing, so taps on
 * those items have no effect.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

object LastUploadItemClickNoop : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Item clicks are ignored.
    }
}
