/*
 * Centred popup that offers two radio options and reports which one is checked when done is
 * pressed. Resource ids passed to the constructor replace the title, the top icons and the labels
 * of the two buttons; 0 means keep the layout's default. bindViews runs from onCreate, after the
 * views exist, and also installs the done handler.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rensanix.ringme.R
import com.lxj.xpopup.core.CenterPopupView

class CommonSelectPopup(
    context: FragmentActivity,
    private val authIconRes: Int = 0,
    private val joinIconRes: Int = 0,
    private val authTextRes: Int = 0,
    private val joinTextRes: Int = 0,
    private val titleRes: Int = 0
) : CenterPopupView(context) {
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val rbtAuthFansClub: RadioButton by lazy { findViewById(R.id.rbt_auth_fans_club) }
    private val rbtJoinFansClub: RadioButton by lazy { findViewById(R.id.rbt_join_fans_club) }
    private val tvCircleDone: TextView by lazy { findViewById(R.id.tv_circle_done) }

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    fun bindViews() {
        if (titleRes != 0) {
            tvTitle.setText(titleRes)
        }

        if (authIconRes != 0) {
            // Puts the icon above the text; the zeros clear the start, end and bottom drawables.
            rbtAuthFansClub.setCompoundDrawablesRelativeWithIntrinsicBounds(0, authIconRes, 0, 0)
        }

        if (joinIconRes != 0) {
            rbtJoinFansClub.setCompoundDrawablesRelativeWithIntrinsicBounds(0, joinIconRes, 0, 0)
        }

        if (authTextRes != 0) {
            rbtAuthFansClub.setText(authTextRes)
        }

        if (joinTextRes != 0) {
            rbtJoinFansClub.setText(joinTextRes)
        }

        tvCircleDone.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Reports 0 for the first option and 1 for the second. With neither checked
                // nothing is reported, but the popup still dismisses.
                if (rbtAuthFansClub.isChecked) {
                    listener?.onOptionSelected(0)
                } else if (rbtJoinFansClub.isChecked) {
                    listener?.onOptionSelected(1)
                }
                dismiss()
            }
        })
    }

    private var listener: OnOptionSelectListener? = null
    /**
     * Only one listener is held, and a later call replaces it.
     */
    fun setListener(listener: OnOptionSelectListener) {
        this.listener = listener
    }

    fun interface OnOptionSelectListener {
        fun onOptionSelected(index: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_join_fans_club_layout
    }
}
