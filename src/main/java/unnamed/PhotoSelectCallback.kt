package unnamed

import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 * A picture of the source library (or a local photo) was put into a slot of the edit screen.
 */
interface PhotoSelectCallback {
    /**
     * Both arguments are nullable, so implementations must handle a missing slot or photo.
     */
    fun onPhotoSelected(item: GalleryVideoItemViewModel?, photo: Photo?)
}
