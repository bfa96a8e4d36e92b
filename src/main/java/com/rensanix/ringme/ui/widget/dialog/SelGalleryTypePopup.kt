package com.rensanix.ringme.ui.widget.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensanix.ringme.R
import com.lxj.xpopup.core.AttachPopupView
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.CodedMessage
import unnamed.GalleryTypeAdapter
import unnamed.ItemClickListener

/**
 * Attach popup listing the CodedMessage entries passed in; picking one reports it to the listener
 * and closes the popup.
 */
class SelGalleryTypePopup(context: FragmentActivity, var list: MutableList<CodedMessage>) :
    AttachPopupView(context) {

    private val mIdolList: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.sel_gallery_list)
    }

    private val mAdapter: GalleryTypeAdapter by lazy {
        GalleryTypeAdapter()
    }

    override fun getImplLayoutId() = R.layout.dialog_sel_gallery_type_layout

    override fun onCreate() {
        super.onCreate()
        mIdolList.layoutManager = LinearLayoutManager(mIdolList.context)
        mIdolList.adapter = mAdapter
        // The list is bound after the adapter is attached, so the RecyclerView shows it on first
        // layout.
        bindList(list)
        mAdapter.setOnItemClickListener(object : ItemClickListener {

            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The item is read back from the adapter data at the clicked position, not from
                // the constructor list. Without a listener the click only dismisses.
                listener?.onIdolSelected(mAdapter.data[position] as CodedMessage)
                dismiss()
            }

        })
    }

    fun bindList(list: MutableList<CodedMessage>) {
        mAdapter.X(list)
    }

    private var listener: OnIdolSelectedListener? = null

    fun setListener(listener: OnIdolSelectedListener) {
        this.listener = listener
    }

    interface OnIdolSelectedListener {
        fun onIdolSelected(idolInfoVm: CodedMessage)
    }
}
