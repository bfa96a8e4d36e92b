/*
 * A bottom sheet offering a "call phone" option, an optional rename option and cancel. Picks reach
 * the caller through OptionListener as integer codes, and the sheet then closes.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rensanix.ringme.R
import com.lxj.xpopup.core.BottomPopupView

class DelCommentPopup(context: Context, private var withRename: Boolean = false) : BottomPopupView(context) {
    private var listener: OptionListener? = null
    private val callPhoneText by lazy {
        findViewById<TextView>(R.id.call_phone_text)
    }
    private val cancelText by lazy {
        findViewById<TextView>(R.id.cancel_text)
    }
    private val renameText by lazy {
        findViewById<TextView>(R.id.rename_text)
    }
    private val lineView: View by lazy {
        findViewById(R.id.line_rename)
    }

    override fun onCreate() {
        super.onCreate()
        // withRename is read only here, so setRename takes effect only if it is called before the
        // popup is created. When it is false, the layout's own visibility for these views is left
        // as it is.
        if (withRename) {
            renameText.visibility = View.VISIBLE
            lineView.visibility = View.VISIBLE
        }
        renameText.setOnClickListener {
            // Option code 1 means rename.
            listener?.onOptionSelected(1)
            dismiss()
        }
        callPhoneText.setOnClickListener {
            // Option code 0 means the call-phone entry.
            listener?.onOptionSelected(0)
            dismiss()
        }
        // Cancel closes the sheet without calling the listener.
        cancelText.setOnClickListener {
            dismiss()
        }
    }

    fun setListener(listener: OptionListener) {
        this.listener = listener
    }

    fun setRename(rename: Boolean) {
        withRename = rename
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_del_comment_layout
    }

    interface OptionListener {
        fun onOptionSelected(option: Int)
    }
}
