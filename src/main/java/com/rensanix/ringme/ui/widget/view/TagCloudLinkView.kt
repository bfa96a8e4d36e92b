package com.rensanix.ringme.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.rensanix.ringme.bean.gallery.AddTagInfo

/**
 * The tags added to an upload, one "text ×" label each; tapping a label deletes its tag and tells the
 * [OnTagDeleteListener]. [addTag] adds to the list, [refresh] shows it.
 */
class TagCloudLinkView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnTagDeleteListener {
        fun onTagDelete(tag: AddTagInfo, position: Int)
    }

    private val tags = mutableListOf<AddTagInfo>()
    private var deleteListener: OnTagDeleteListener? = null

    fun setOnTagDeleteListener(listener: OnTagDeleteListener) {
        deleteListener = listener
    }

    /**
     * Only adds to the list. Nothing shows until refresh().
     */
    fun addTag(tag: AddTagInfo) {
        tags.add(tag)
    }

    /**
     * Rebuilds every label. Each click handler keeps the index the tag had when this build ran.
     */
    fun refresh() {
        removeAllViews()
        tags.forEachIndexed { position, tag ->
            addView(TextView(context).apply {
                text = "${tag.text} ×"
                setPadding(12, 4, 12, 4)
                setOnClickListener {
                    tags.remove(tag)
                    refresh()
                    // The listener runs after the labels are rebuilt. position is the tag's index
                    // before its removal.
                    deleteListener?.onTagDelete(tag, position)
                }
            })
        }
    }
}
