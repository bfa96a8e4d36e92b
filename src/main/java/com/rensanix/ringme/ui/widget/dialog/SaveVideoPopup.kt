/*
 * A centered confirm dialog with a title, a message, confirm and cancel buttons and a close icon.
 * The texts are applied in onCreate, and the choice is reported through ResultListener as a cancel
 * flag.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rensanix.ringme.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * All four texts default to empty. Empty and null both keep the layout's default text.
 */
class SaveVideoPopup constructor(
    context: FragmentActivity,
    var title: String? = "",
    var content: String? = "",
    var confirmText: String? = "",
    var cancelText: String? = ""
) : CenterPopupView(context) {
    interface ResultListener {
        fun onResult(cancel: Boolean)
    }

    private var listener: ResultListener? = null
    private val titleView by lazy {
        findViewById<TextView>(R.id.title)
    }
    private val contentView by lazy {
        findViewById<TextView>(R.id.content)
    }
    private val confirmView: TextView by lazy {
        findViewById(R.id.confirm)
    }
    private val cancelView: TextView by lazy {
        findViewById(R.id.cancel)
    }
    private val closeView: ImageView by lazy {
        findViewById(R.id.close_button)
    }

    override fun onCreate() {
        super.onCreate()
        // The constructor properties are read only here, so changes made after creation are not
        // shown.
        if (!title.isNullOrEmpty()) {
            titleView.text = title
        }
        if (!content.isNullOrEmpty()) {
            contentView.text = content
        }
        if (!confirmText.isNullOrEmpty()) {
            confirmView.text = confirmText
        }
        if (!cancelText.isNullOrEmpty()) {
            cancelView.text = cancelText
        }
        confirmView.setOnClickListener {
            // Confirm reports cancel = false.
            listener?.onResult(false)
            dismiss()
        }
        cancelView.setOnClickListener {
            // Cancel reports cancel = true.
            listener?.onResult(true)
            dismiss()
        }
        // Closing dismisses without calling the listener, so the caller gets no result in that
        // case.
        closeView.setOnClickListener {
            dismiss()
        }
    }

    fun setListener(listener: ResultListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_video_layout
    }
}
