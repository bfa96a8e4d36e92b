/*
 * Holds one template's fields for a list row, filled from a TemplateInfo through bind, and formats
 * them into display strings for the cover, duration, material count and usage.
 */
package unnamed

import com.rensanix.ringme.bean.cloud.TemplateInfo

class TemplateItemViewModel : ListItem() {
    private var id: Int = 0
    private var name: String = ""
    // 封面
    private var imageUrl: String = ""
    private var duration: String = ""
    private var videoUrl: String = ""
    private var materialCount: Int = 0
    private var useCount: Int = 0

    override fun bind(source: BindableSource?): ListItem {
        return bindTemplate(source)
    }

    /**
     * A null source, or any source that is not a TemplateInfo, leaves every field unchanged. Null
     * fields in a TemplateInfo become 0 or an empty string.
     */
    fun bindTemplate(data: BindableSource?): TemplateItemViewModel {
        if (data == null) {
            return this
        }
        if (data is TemplateInfo) {
            id = data.id ?: 0
            name = data.name ?: ""
            imageUrl = data.image ?: ""
            videoUrl = data.video ?: ""
            materialCount = data.materialNums ?: 0
            useCount = data.useNums ?: 0
            duration = data.timeFormat ?: ""
        }
        return this
    }

    fun getCoverUrl(): String {
        // Passes 350 to resizeImageUrl along with the stored image URL.
        return AppUpdateHelper.resizeImageUrl(imageUrl, 350)
    }

    fun getDurationText(): String {
        return "时长 $duration"
    }

    fun getMaterialText(): String {
        return "所需素材数 $materialCount"
    }

    fun getUseCountText(): String {
        return "使用量 $useCount"
    }

    fun getStatsText(): String {
        // Shows duration, usage and materials in one line with Chinese labels, separated by
        // vertical bars.
        return "时长 $duration  |  使用量 $useCount  |  素材 $materialCount"
    }

    fun getId(): Int {
        return id
    }

    fun getName(): String {
        return name
    }

    fun getVideoUrl(): String {
        return videoUrl
    }
}
