package unnamed

/**
 * Receives the three loaded lists at once.
 */
interface IdolDataCallback : GalleryListView {
    /**
     * All three lists arrive in one call, so the view can update them together.
     */
    fun onDataLoaded(
        videos: List<GalleryVideoItemViewModel>,
        galleries: List<GalleryItemVm>,
        categories: List<MediaCategoryItemVm>
    )
}
