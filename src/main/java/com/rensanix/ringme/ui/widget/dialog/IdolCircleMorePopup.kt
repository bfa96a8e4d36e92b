/*
 * Shows a bottom sheet with up to two actions plus cancel. The call-phone item appears only when
 * del is true, and the rename item displays str. Choosing an item reports its code to the listener
 * from setListener and then dismisses the sheet.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rensanix.ringme.R
import com.lxj.xpopup.core.BottomPopupView

class IdolCircleMorePopup(context: Context, var del: Boolean, var str: String) :
    BottomPopupView(context) {

    fun interface OnMoreSelectedListener {
        fun onSelected(position: Int)
    }

    private var listener: OnMoreSelectedListener? = null

    fun setListener(listener: OnMoreSelectedListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.idolcircle_more_pop
    }

    /**
     * These lookups are lazy, so each view is first found in onCreate, after the popup layout is
     * inflated.
     */
    private val mTvCallPhone: TextView by lazy { findViewById(R.id.tv_call_phone) }
    private val mTvRename: TextView by lazy { findViewById(R.id.tv_rename) }
    private val mTvCancel: TextView by lazy { findViewById(R.id.tv_cancel) }

    override fun onCreate() {
        super.onCreate()
        if (del) {
            mTvCallPhone.visibility = View.VISIBLE
        } else {
            mTvCallPhone.visibility = View.GONE
        }
        mTvRename.text = str
        mTvRename.setOnClickListener {
            // Rename reports 1 and call-phone reports 0. If no listener was set, the popup just
            // closes.
            listener?.onSelected(1)
            dismiss()
        }
        mTvCallPhone.setOnClickListener {
            listener?.onSelected(0)
            dismiss()
        }
        mTvCancel.setOnClickListener { dismiss() }
    }

}
