package com.rensanix.ringme.ui.activity.gallery

import android.view.View
import unnamed.ItemClickListener
import unnamed.t70

/**
 * Registered so that clicks on latest-upload items do nothing.
 */
object LastUploadItemClickNoop : ItemClickListener {
    override fun onItemClick(adapter: t70<*, *>, view: View, position: Int) {
        // Item clicks are ignored.
    }
}
