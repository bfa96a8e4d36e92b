package com.rensanix.ringme.ui.fragment.circle

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.CirclePostAdapter
import unnamed.ListItem

/**
 * The circle's tab 1: its latest posts.
 */
@Route(path = "/star/circle/dynamic")
class IdolCircleLastNewDynamicFragment : IdolCircleLastNewCommentFragment() {

    /**
     * The same view model is asked for posts instead of comments.
     */
    override val comments = false

    /**
     * Replaces the comment adapter; the base's item-click cast does not apply to posts.
     */
    override val adapter: BaseQuickAdapter<ListItem, *> by lazy { CirclePostAdapter() }

    /** A post has no screen of its own. */
    override fun onItemClick(item: ListItem) {}
}
