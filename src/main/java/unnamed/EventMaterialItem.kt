/*
 * A list row for one idol event material, either an image or a video. bindInfo copies fields from
 * an IdolEventMaterialsInfo, and the getters format them for display. Any other bindable type
 * leaves the item unchanged.
 */
package unnamed

import com.rensanix.ringme.R
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.bean.idol.IdolEventMaterialsInfo
import java.util.concurrent.ThreadLocalRandom

class EventMaterialItem : ListItem(){

    var placeholderRes: Int = 0
        get() {
            // On first read one of two default covers is picked at random and kept in the field,
            // so the row keeps showing the same placeholder.
            if (field == 0) {
                field = if (ThreadLocalRandom.current().nextInt(0, 10) % 2 == 0) R.drawable.large_cover_pc_bg_default_1_2 else R.drawable.large_cover_pc_bg_default_1_1
            }
            return field
        }

    var user = UserProfile()

    var cover = ""
    var url = ""

    /**
     * 1:图片 2：视频
     */
    var type = 1

    var publishTime = 0L
    var source: String? = ""

    override fun bind(bindable: BindableSource?): ListItem {
        bindInfo(bindable)

        return this
    }

    fun bindInfo(bindable: BindableSource?): EventMaterialItem {
        if (bindable == null) {
            return this
        }

        if (bindable is IdolEventMaterialsInfo) {

            bindable.id
            cover = AppUpdateHelper.resizeImageUrl(bindable.cover, 350)
            type = bindable.type
            url = bindable.url
            source = bindable.source
            bindable.desc


            user.updateFrom(bindable.user)

            // The incoming time is in seconds and is stored in milliseconds for TimeUtils, so 1000
            // becomes 1000000.
            publishTime = bindable.publishTime * 1000L
        }

        return this
    }

    fun getCoverUrl():String{
        return cover
    }

    fun getPublishDate():String{

        return TimeUtils.millis2String(publishTime, "yyyy/MM/dd")
    }

    fun getSourceText():String{

        var text = ""
        if(source.isNullOrEmpty()){
            return text
        }

        // Types other than 1 and 2 give an empty label even when a source is set.
        if(type == 1){
            text = "图片来源 :" + source
        }
        else if(type == 2){
            text = "视频来源 :" + source
        }

        return text
    }
}
