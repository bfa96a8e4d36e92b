package com.rensanix.ringme.ui.activity.gallery

import android.view.View
import unnamed.ItemClickListener
import unnamed.t70

/**
 * Registered so that clicks on category items do nothing.
 */
object CategoryItemClickNoop : ItemClickListener {
    override fun onItemClick(adapter: t70<*, *>, view: View, position: Int) {
        // Item clicks are ignored.
    }
}
