/*
 * A centred popup that collects a title and a description and passes both, trimmed, to an
 * OnShareListener when the done button is tapped. The title is required, but the description may
 * be empty. The close icon dismisses the popup without calling the listener.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rensanix.ringme.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ToastUtils

class ShareTimeLinePopup(
    context: FragmentActivity
) : CenterPopupView(context) {

    private val mEtTitle: EditText by lazy {
        findViewById<EditText>(R.id.et_share_title)
    }

    private val mEtDesc: EditText by lazy {
        findViewById<EditText>(R.id.et_share_desc)
    }

    private val mIvClose: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_close)
    }

    private val mTvCircleDone: TextView by lazy {
        findViewById<TextView>(R.id.tv_share_time_line_done)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_share_time_line_layout

    override fun onCreate() {
        super.onCreate()
        setClickListeners()
    }

    fun setClickListeners() {
        mTvCircleDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The title is checked after trimming, so a title of only spaces counts as empty
                // and keeps the popup open with a toast. A title of "  Trip " is delivered as
                // "Trip".
                if (this@ShareTimeLinePopup.mEtTitle.text.trim().isNotEmpty()) {
                    // If no listener has been set, nothing is delivered, but the popup still
                    // closes.
                    listener?.onShare(
                        this@ShareTimeLinePopup.mEtTitle.text.trim().toString(),
                        this@ShareTimeLinePopup.mEtDesc.text.trim().toString()
                    )
                    dismiss()
                } else {
                    ToastUtils.show("请输入时光链标题！")
                }

            }
        })
        mIvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
    }

    /**
     * This is read only when done is tapped, so it can be set at any point before that.
     */
    private var listener: OnShareListener? = null

    fun setListener(listener: OnShareListener) {
        this.listener = listener
    }

    interface OnShareListener {
        fun onShare(title: String, desc: String)
    }
}
