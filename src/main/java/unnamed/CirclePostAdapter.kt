package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R

/**
 * Rows of circle posts (CirclePostItem).
 */
class CirclePostAdapter : BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_idol_circle_post) {

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        val post = item as CirclePostItem
        holder.setText(R.id.tv_name, post.name)
            .setText(R.id.tv_content, post.content)
            .setText(R.id.tv_time, post.time + "  " + post.opinionNums + "条评论")
    }
}
