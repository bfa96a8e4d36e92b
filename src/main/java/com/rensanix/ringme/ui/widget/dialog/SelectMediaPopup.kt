/*
 * Presents a centered popup with two radio options and a done view. Pressing done passes 0 for the
 * first option or 1 for the second to whatever listener setListener stored, then hides the popup.
 * The views are looked up lazily, on first use inside onCreate.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rensanix.ringme.R
import com.lxj.xpopup.core.CenterPopupView

class SelectMediaPopup(context: FragmentActivity) : CenterPopupView(context) {
    
    interface OnSelectListener {
        fun onSelect(position: Int)
    }
    
    private var listener: OnSelectListener? = null
    
    private val mRbtAuthFansClub: RadioButton by lazy { findViewById(R.id.authFansClubButton) }
    
    private val mRbtJoinFansClub: RadioButton by lazy { findViewById(R.id.joinFansClubButton) }
    
    private val mTvCircleDone: TextView by lazy { findViewById(R.id.circleDoneView) }
    
    override fun onCreate() {
        super.onCreate()
        setupClickListeners()
    }
    
    fun setupClickListeners() {
        mTvCircleDone.setOnClickListener {
            when {
                mRbtAuthFansClub.isChecked -> {
                    listener?.onSelect(0)
                }
                mRbtJoinFansClub.isChecked -> {
                    listener?.onSelect(1)
                }
            }
            // Runs whether or not a callback fired, so a tap with no option checked just closes
            // the popup.
            dismiss()
        }
    }
    
    fun setListener(listener: OnSelectListener) {
        this.listener = listener
    }
    
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_join_fans_club_layout
    }
}
