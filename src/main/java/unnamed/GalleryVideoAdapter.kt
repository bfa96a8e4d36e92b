package unnamed

import com.rensanix.ringme.R

/** The video tab's list by day: as GalleryImageAdapter, with the video cells. */
class GalleryVideoAdapter(idolId: Int, galleryType: Int, categoriesId: Int = 0) : GalleryImageAdapter(
    idolId, galleryType, categoriesId, R.layout.item_gallery_video_list_layout, R.layout.item_gallery_video_list_grid_layout
)
