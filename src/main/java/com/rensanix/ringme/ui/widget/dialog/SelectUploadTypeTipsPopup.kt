/*
 * A centred tip popup whose only behaviour is closing itself when the done text is tapped.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rensanix.ringme.R
import com.lxj.xpopup.core.CenterPopupView

class SelectUploadTypeTipsPopup(context: FragmentActivity) : CenterPopupView(context) {

    private val mTvCircleDone: TextView by lazy {
        findViewById<TextView>(R.id.click_upload_done_text_view)
    }

    override fun getImplLayoutId() = R.layout.dialog_upload_type_tips_layout

    override fun onCreate() {
        super.onCreate()
        mTvCircleDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

}
