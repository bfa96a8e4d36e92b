/*
 * Shows a popup attached to an anchor, with delete and collection items, where the collection
 * item's text comes from collectionText. Both items pass the clicked view to the listener, so the
 * caller tells them apart by view. The popup never dismisses itself here.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rensanix.ringme.R
import com.lxj.xpopup.core.AttachPopupView

class MyPublishedMorePopup(context: Context, var collectionText: String) :
    AttachPopupView(context) {

    fun interface OnActionListener {
        fun onClick(view: View)
    }

    private var listener: OnActionListener? = null

    fun setListener(listener: OnActionListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.published_more_pop
    }

    private val tvDelete: TextView by lazy { findViewById(R.id.tv_delete) }
    private val tvCollection: TextView by lazy { findViewById(R.id.tv_collection) }

    override fun onCreate() {
        super.onCreate()
        tvCollection.text = collectionText
        tvDelete.setOnClickListener { listener?.onClick(it) }
        tvCollection.setOnClickListener { listener?.onClick(it) }
    }

}
