/*
 * Centred confirmation popup showing a title, a message and a done button. Each constructor text
 * replaces the layout's text only when it is non-null and non-empty. Pressing done notifies the
 * optional listener and then dismisses the popup.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rensanix.ringme.R
import com.lxj.xpopup.core.CenterPopupView

class CirclePopup(context: FragmentActivity, var title: String?, var content: String?,var circleDone:String?) : CenterPopupView(context) {
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvContent: TextView by lazy { findViewById(R.id.tv_content) }
    private val tvCircleDone: TextView by lazy { findViewById(R.id.tv_circle_done) }

    override fun onCreate() {
        super.onCreate()
        // A null or empty value keeps whatever text the layout defines.
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
        }

        if (!content.isNullOrEmpty()) {
            tvContent.text = content
        }

        if (!circleDone.isNullOrEmpty()) {
            tvCircleDone.text = circleDone
        }

        //完成逻辑
        tvCircleDone.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The listener runs before dismiss, and the popup closes even when no listener is
                // set.
                listener?.onDone()
                dismiss()
            }
        })
    }


    private var listener: OnCircleDoneListener? = null
    /**
     * The listener is read at click time, so this may be called after the popup is shown.
     */
    fun setListener(listener: OnCircleDoneListener) {
        this.listener = listener
    }

    interface OnCircleDoneListener {
        fun onDone()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_circle_layout
    }
}
