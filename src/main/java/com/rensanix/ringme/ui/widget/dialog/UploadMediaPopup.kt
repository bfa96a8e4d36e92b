/*
 * A centered popup that asks the user to choose an upload type and reports the choice through one
 * optional listener. Its layout is inflated by the base popup, and then onCreate wires the clicks.
 * The done button reports 0 or 1 from the checked radio button and closes the popup. The tips
 * image reports 2 and leaves it open.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rensanix.ringme.R
import com.lxj.xpopup.core.CenterPopupView

class UploadMediaPopup(context: FragmentActivity) : CenterPopupView(context) {

    /**
     * The lazy lookups resolve only on first use, which happens in onCreate after the layout from
     * getImplLayoutId is in place.
     */
    private val mRbtAuthFansClub:RadioButton by lazy { findViewById(R.id.rbtAuthFansClub) }
    private val mRbtJoinFansClub:RadioButton by lazy { findViewById(R.id.rbtJoinFansClub) }
    private val mIvUploadTips:ImageView by lazy { findViewById(R.id.ivUploadTips) }
    private val mTvCircleDone:TextView by lazy { findViewById(R.id.tvCircleDone) }
    //接口与监听器
    interface OnTypeSelectListener {
        fun onTypeSelected(type: Int)
    }

    /**
     * With no listener set, every click is silently ignored, but the done button still dismisses.
     */
    private var listener: OnTypeSelectListener? = null

    fun setListener(listener: OnTypeSelectListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_upload_media_layout
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        mTvCircleDone.setOnClickListener {
            when {
                // If neither radio button is checked, no type is reported at all.
                mRbtAuthFansClub.isChecked ->  listener?.onTypeSelected(0)
                mRbtJoinFansClub.isChecked ->  listener?.onTypeSelected(1)
            }
            dismiss()
        }
        // Unlike done, this path does not dismiss, so the popup stays visible after reporting 2.
        mIvUploadTips.setOnClickListener {
            listener?.onTypeSelected(2)
        }
    }

}
