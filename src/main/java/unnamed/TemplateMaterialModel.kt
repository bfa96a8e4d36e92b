/*
 * Holds one template material item for a list and converts it both ways. bind and bindMaterial
 * fill it from a cloud TemplateMaterialInfo, and bindLegacy fills it from a
 * GalleryVideoItemViewModel. toTemplateMaterialInfo builds a TemplateMaterialInfo back from it.
 * bindMaterial copies every field, turning nulls into 0 or "", and derives aspectRatio. bindLegacy
 * sets only the media id, the url fields, the type, the mode and the series id, and leaves the
 * other fields as they were.
 */
package unnamed

import android.text.TextUtils

import com.rensanix.ringme.bean.cloud.TemplateMaterialInfo

class TemplateMaterialModel : ListItem() {
    var templateId: Int = 0
    var idx: Int = 0
    var mediaId: Int = 0
    var url: String = ""
    var urlTrim: String = ""
    var thumbnailUrl: String = ""
    var type: Int = 0
    var mode: Int = 0
    var seriesId: Int = 0
    var width: Int = 0
    var height: Int = 0
    var durationFormat: String = ""
    var originHeight: Int = 0
    var originWidth: Int = 0
    /**
     * This is height divided by width, for example 1920 / 1080 = 1.7777778, and it stays 1 until a
     * bind sees a positive width.
     */
    var aspectRatio: Float = 1F

    override fun bind(source: BindableSource?): ListItem {
        bindMaterial(source)
        return this
    }

    fun bindLegacy(item: GalleryVideoItemViewModel?) {
        mediaId = item?.mediaId ?: 0

        url = item?.url ?: ""
        // The thumbnail is derived from the url, and an empty url gives an empty thumbnail.
        thumbnailUrl = if(!TextUtils.isEmpty(url) ) {
            AppUpdateHelper.resizeImageUrl(url)
        }else{
            ""
        }
        type = item?.mediaType ?: 0

        // A seriesId of 7 gives mode 3 with seriesId 7, while zero, a negative value or a null
        // item gives mode 1 with seriesId 0.
        if((item?.seriesId ?: 0) > 0) {
            mode = 3
            seriesId = item?.seriesId ?: 0
        }else{
            mode = 1
            seriesId = 0
        }
    }


    fun bindMaterial(source: BindableSource?): TemplateMaterialModel {
        // A null source or any other source type leaves all fields unchanged.
        if (source == null) return this
        if (source is TemplateMaterialInfo) {
            templateId = source.templateId ?: 0
            idx = source.idx ?: 0
            mediaId = source.mediaId ?: 0
            url = source.url ?: ""
            urlTrim = source.urlTrim ?: ""
            thumbnailUrl = source.thumbnailUrl ?: ""
            type = source.type ?: 0
            mode = source.mode ?: 0
            seriesId = source.seriesId ?: 0
            width = source.width ?: 0
            height = source.height ?: 0
            durationFormat = source.durationFormat ?: ""
            originHeight = source.originHeight ?: 0
            originWidth = source.originWidth ?: 0

            // A zero width keeps the previous ratio instead of dividing by zero.
            if(width > 0) {
                aspectRatio = height.toFloat() / width
            }
        }
        return this
    }

    fun toTemplateMaterialInfo(): TemplateMaterialInfo {
        // aspectRatio is not passed, so it is recomputed from width and height when the info is
        // bound again.
        val info = TemplateMaterialInfo(
            templateId,
            idx,
            mediaId,
            url,
            urlTrim,
            thumbnailUrl,
            type,
            mode,
            seriesId,
            width,
            height,
            durationFormat,
            originHeight,
            originWidth
        )
        return info;
    }
}
