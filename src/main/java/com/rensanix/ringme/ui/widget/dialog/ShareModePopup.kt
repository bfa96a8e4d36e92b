/*
 * Offers two radio choices in a centered popup, reporting 0 or 1 to an optional listener when done
 * is tapped and then dismissing. A caller may also supply a replacement label for the first
 * choice; it is stored until onCreate, where setupClickListeners wires the done handler and
 * applies that label.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rensanix.ringme.R
import com.lxj.xpopup.core.CenterPopupView

class ShareModePopup(context: FragmentActivity) : CenterPopupView(context) {
    
    interface OnSelectListener {
        fun onSelect(position: Int)
    }
    
    private var listener: OnSelectListener? = null
    private var radioButtonText: String = ""
    
    private val mRbtAuthFansClub: RadioButton by lazy { findViewById(R.id.authFansClubButton) }
    
    private val mRbtJoinFansClub: RadioButton by lazy { findViewById(R.id.joinFansClubButton) }
    
    private val mTvCircleDone: TextView by lazy { findViewById(R.id.circleDoneView) }
    
    override fun onCreate() {
        super.onCreate()
        setupClickListeners()
    }
    
    fun setupClickListeners() {
        // Only one index is reported per tap, and the first option is checked first.
        mTvCircleDone.setOnClickListener {
            when {
                mRbtAuthFansClub.isChecked -> {
                    listener?.onSelect(0)
                }
                mRbtJoinFansClub.isChecked -> {
                    listener?.onSelect(1)
                }
            }
            dismiss()
        }
        
        // A custom label replaces the first option's text
        if (radioButtonText.isNotEmpty()) {
            mRbtAuthFansClub.text = radioButtonText
        }
    }
    
    fun setListener(listener: OnSelectListener) {
        this.listener = listener
    }
    
    /**
     * Must be called before the popup is created, because the label is read only once, during
     * onCreate; an empty string leaves the layout's text unchanged.
     */
    fun setRadioButtonText(text: String) {
        radioButtonText = text
    }
    
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_join_fans_club_layout
    }
}
