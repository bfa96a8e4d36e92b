/*
 * An attached dropdown that lists idols in a RecyclerView and has a manager button. The list
 * passed in is loaded into the adapter when the popup is created, and setData can replace it
 * later.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.lxj.xpopup.core.AttachPopupView
import unnamed.IdolDetailInfoVm
import unnamed.IdolAdapter

class PickIdolPopup constructor(context: FragmentActivity, list: List<IdolDetailInfoVm>) : AttachPopupView(context) {
    interface IdolManagerListener {
        fun onManagerClick()
    }

    private var listener: IdolManagerListener? = null
    var list: List<IdolDetailInfoVm> = list
    /**
     * The adapter is created once, on first access, by AdapterProvider for this activity.
     */
    private val adapter: IdolAdapter by lazy(AdapterProvider(context))
    private val tvIdolManager: TextView by lazy {
        findViewById(R.id.manager_Btn)
    }
    private val idolList: RecyclerView by lazy {
        findViewById(R.id.idol_list)
    }

    override fun onCreate() {
        super.onCreate()

        idolList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PickIdolPopup.adapter
        }
        // This reads the public list property, so assigning it before the popup is created changes
        // what is shown first.
        setData(list)
        tvIdolManager.setOnClickListener {
            // The listener is notified before the popup dismisses itself.
            listener?.onManagerClick()
            dismiss()
        }
    }

    fun setData(list: List<IdolDetailInfoVm>) {
        adapter.setItems(list)
    }

    fun setListener(listener: IdolManagerListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pick_idol_layout
    }
}
