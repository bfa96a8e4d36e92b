package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensanix.ringme.R
import com.rensanix.ringme.bean.enent.UploadEventInfo
import com.rensanix.ringme.ui.widget.grid.UploadImgVideoNineGridView

/**
 * Rows of circle posts (CirclePostItem).
 */
class CirclePostAdapter : BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_idol_circle_post) {

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        // Only CirclePostItem rows are expected here; any other ListItem throws
        // ClassCastException.
        val post = item as CirclePostItem
        // For example, time "10:30" and 4 comments show as "10:30  4条评论", with two spaces between
        // them.
        holder.setText(R.id.tv_name, post.name)
            .setText(R.id.tv_content, post.content)
            .setText(R.id.tv_time, post.time + "  " + post.opinionNums + "条评论")
        // The media grid shows each url as a finished upload, as a user dynamic's details do.
        holder.getView<UploadImgVideoNineGridView>(R.id.nine_img)
            .setMediaList(post.isImage, post.media.mapTo(ArrayList()) { UploadEventInfo("", it, true) })
    }
}
