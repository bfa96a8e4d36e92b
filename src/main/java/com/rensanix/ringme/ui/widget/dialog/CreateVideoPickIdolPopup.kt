/*
 * Centred popup that shows idols in a three-column grid and returns the chosen idol's id and name.
 * onCreate takes the initial selection from the checked flags and marks the first idol when none
 * is checked. It then loads the list into the adapter and wires up the clicks. selectedId and
 * selectedName are the state that both click handlers share. The entries' checked flags are
 * changed in place.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.CenterPopupView
import unnamed.IdolDetailInfoVm
import unnamed.IdolPickAdapter
import unnamed.ToastUtils

class CreateVideoPickIdolPopup(context: Context, var list: MutableList<IdolDetailInfoVm>): CenterPopupView(context) {
    private val idolList: RecyclerView by lazy { findViewById(R.id.rv_idol_list) }
    private val adapter: IdolPickAdapter by lazy { IdolPickAdapter() }
    private val nextView: TextView by lazy { findViewById(R.id.tv_circle_done) }
    /**
     * 0 means nothing is selected, and the done button refuses to continue while it is 0.
     */
    private var selectedId = 0
    private var selectedName = ""

    override fun onCreate() {
        super.onCreate()
        idolList.let {
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.adapter = adapter
        }
        list.forEach { idol ->
            if (idol.checked) {
                selectedId = idol.id
                selectedName = idol.name ?: ""
                // return@forEach only skips to the next item, so when several idols are checked
                // the last one wins.
                return@forEach
            }
        }
        //没有选中的爱豆时默认选中第一个
        if (selectedId == 0) {
            // first() throws NoSuchElementException on an empty list, so the popup needs at least
            // one idol.
            list.first().let { idol ->
                selectedId = idol.id
                selectedName = idol.name ?: ""
                idol.checked = true
            }
        }

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Uses the adapter's data so that the index matches the grid on screen.
                val idols = this@CreateVideoPickIdolPopup.adapter.data
                idols[position].let { idol ->
                    selectedId = idol.id
                    selectedName = idol.name ?: ""
                    // Clears every other idol so that only the clicked id keeps state 1. The list
                    // is changed in place and the adapter is then refreshed.
                    idols.forEach { local ->
                        if (local.id == selectedId) {
                            local.checked = true
                        } else {
                            local.checked = false
                        }
                    }
                    // A full refresh redraws every cell, since both the old and the new selection
                    // may have changed.
                    this@CreateVideoPickIdolPopup.adapter.notifyDataSetChanged()
                }
            }
        })

        // The list is loaded after the default selection is applied, so the first idol appears
        // checked from the start.
        setIdolList(list)


        nextView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Blocks the callback only while no idol id has been recorded; the name may still
                // be empty.
                if (selectedId != 0) {
                    listener?.onIdolPicked(selectedId, selectedName)
                    dismiss()
                } else {
                    ToastUtils.show("请先选择爱豆")
                }
            }
        })
    }

    fun setIdolList(list: MutableList<IdolDetailInfoVm>) {
        adapter.setList(list)
    }

    private var listener: OnIdolPickListener? = null
    fun setListener(listener: OnIdolPickListener) {
        this.listener = listener
    }

    interface OnIdolPickListener {
        fun onIdolPicked(id: Int, name: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_create_video_sel_idol_layout
    }
}
