/*
 * Models one slot in a photo-selection list, which shows either a user photo or a template
 * material. In every getter selectedPhoto takes precedence over photo. With neither set, the slot
 * falls back to materialInfo's url and thumbnail and to materialItem's size. clear() unchecks the
 * current material and photo, then drops both photo fields and the material item.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.rensanix.ringme.R
import com.huantansheng.easyphotos.models.album.entity.Photo

class PhotoSelectionItem(
    override var position: Int,
    val materialInfo: TemplateMaterialModel
) : ListItem() {

    var photo: Photo? = null

    var selectedPhoto: Photo? = null
    var materialItem: GalleryVideoItemViewModel? = null

    val uriString: String
        get() = when {
            hasPhoto() -> {
                if (selectedPhoto != null) {
                    // A null uri turns into the text "null" here, not an empty string.
                    selectedPhoto?.uri.toString()
                } else {
                    photo?.uri.toString()
                }
            }


            else -> {
                materialInfo.url
            }
        }

    val imageUrl: String
        get() = when {
            hasPhoto() -> {
                if (selectedPhoto != null) {
                    selectedPhoto?.uri.toString()
                } else {
                    photo?.uri.toString()
                }
            }
            else -> {
                materialInfo.thumbnailUrl
            }
        }

    val placeholderDrawable: Drawable?
        get() = when {
            // An empty slot gets no placeholder; otherwise the drawable is loaded from the app
            // context on each read.
            isEmpty -> null
            else -> ContextCompat.getDrawable(Utils.getApp(), R.drawable.icon_placeholder)
        }

    val currentPhoto: Photo?
        get() = when {
            hasPhoto() -> selectedPhoto ?: photo
            else -> null
        }

    /**
     * Height divided by width: 1080 wide and 1920 high gives about 1.78. A width of zero or less
     * gives 0f instead of a division.
     */
    val aspectRatio: Float
        get() {
            return when {
                hasPhoto() -> {
                    val sPhoto = selectedPhoto
                    if (sPhoto != null) {
                        if (sPhoto.width <= 0) {
                            0f
                        } else
                            sPhoto.height.toFloat() / sPhoto.width.toFloat()
                    } else {
                        val oPhoto = photo
                        if (oPhoto == null || oPhoto.width <= 0) {
                            0f
                        } else
                            oPhoto.height.toFloat() / oPhoto.width.toFloat()
                    }
                }
                else -> {
                    // The material size is used only when there is no photo; the result is 0f when
                    // materialItem is null or its width is not positive.
                    if ((materialItem?.width ?: 0) > 0) {
                        (materialItem?.height?.toFloat() ?: 0f) / (materialItem?.width?.toFloat() ?: 1f)
                    } else {
                        0f
                    }
                }
            }
        }

    fun hasPhotoPath(): Boolean =
        selectedPhoto != null && !TextUtils.isEmpty(selectedPhoto?.path)

    /**
     * Reads photo but not selectedPhoto, and is true when materialInfo lacks either its url or its
     * thumbnail.
     */
    val isEmpty: Boolean get() =
        materialItem == null && photo == null
            && (TextUtils.isEmpty(materialInfo.url) || TextUtils.isEmpty(materialInfo.thumbnailUrl))

    fun hasPhoto() = photo != null || selectedPhoto != null

    fun isPosition(position: Int): Boolean =
        this.position == position

    fun clear() {
        materialInfo.bindLegacy(null)
        // The check flags are cleared before the references are dropped, because after that this
        // slot can no longer reach the items.
        materialItem?.check?.set(false)
        photo?.isCheck?.set(false)
        materialItem = null
        photo = null
        selectedPhoto = null
    }
}
