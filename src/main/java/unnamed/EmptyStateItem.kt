/*
 * Placeholder row for an empty list. Each accessor returns the constructor value when one was
 * given and otherwise picks a default from the inherited itemType. Types 2, 3 and 4 carry a
 * default button label and are the types isActionMode reports.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.rensanix.ringme.R
import com.blankj.utilcode.util.Utils

class EmptyStateItem(
    val text: String = "",
    val iconResId: Int = 0,
    val buttonText :String= ""
) : ListItem() {
    // 根据type获取icon、message 、buttontext
    fun getIcon(): Drawable? {
        // An iconResId of 0 means none was given; types 1, 2 and 4 have their own icons, and every
        // other type, including 3, gets the generic one.
        if(iconResId==0){
            return when(itemType){
                1->ContextCompat.getDrawable(Utils.getApp(),R.mipmap.ic_customerservice)
                2->ContextCompat.getDrawable(Utils.getApp(),R.mipmap.ic_published)
                4->ContextCompat.getDrawable(Utils.getApp(),R.mipmap.ic_emptystar)
                else -> ContextCompat.getDrawable(Utils.getApp(),R.drawable.ic_nothing)
            }
        }else{
            return ContextCompat.getDrawable(Utils.getApp(),iconResId)
        }
    }

    fun getEmptyMessage(): String {
        if(text.isEmpty()){
            return when(itemType){
                1->"没有找到爱豆吗？联系客服添加爱豆吧~"
                2->""
                3->"暂无作品内容"
                4->"暂无收藏内容"
                else -> "暂无相关内容"
            }
        }else{
            return text
        }
    }

    fun getButtonLabel(): String {
        if(buttonText.isEmpty()){
            return when(itemType){
                2->"去上传"
                3->"去制作"
                4->"挑选收藏"
                else -> buttonText
            }
        }else{
            return buttonText
        }
    }
    fun isActionMode():Boolean{
        return itemType==2 || itemType==3 || itemType==4
    }
}
