/*
 * Tag list item whose label comes either from bound TagInfo data or from an event type code, with
 * a drawable resolved from iconRes through the application context.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.rensanix.ringme.bean.gallery.TagInfo

class CategoryTagItem : ListItem() {
    var tagName: String = ""
    var iconRes: Int = 0

    override fun bind(data: BindableSource?): ListItem {
        return bindTagInfo(data)
    }

    /**
     * Null or non-TagInfo data leaves the item unchanged, and a TagInfo with a null name gives an
     * empty tagName.
     */
    fun bindTagInfo(data: BindableSource?): CategoryTagItem {
        if (data == null) {
            return this
        }
        if (data is TagInfo) {
            tagName = data.name ?: ""
        }
        return this
    }

    val icon: Drawable?
        get() {
            // An iconRes of 0 means unset and falls back to the same default resource that
            // applyType uses for unknown types.
            if (iconRes == 0) {
                return ContextCompat.getDrawable(Utils.getApp(), 2131558442)
            }
            return ContextCompat.getDrawable(Utils.getApp(), iconRes)
        }

    // picks the tag name and drawable resource for an event type
    fun applyType(type: Int) {
        // Codes outside 1001-1006 keep the current tagName but still reset iconRes to the default,
        // so applyType(7) after applyType(1001) keeps that name with the default icon.
        var tenantRes: Int = 2131558442
        when (type) {
            1002 -> {
                tagName = "作品"
                tenantRes = 2131558437
            }

            1001 -> {
                tagName = "活动"
                tenantRes = 2131558438
            }

            1004 -> {
                tagName = "商务"
                tenantRes = 2131558440
            }

            1005 -> {
                tagName = "公益"
                tenantRes = 2131558436
            }

            1003 -> {
                tagName = "日常"
                tenantRes = 2131558439
            }

            1006 -> {
                tagName = "其他"
                tenantRes = 2131558441
            }
        }
        iconRes = tenantRes
    }
}
