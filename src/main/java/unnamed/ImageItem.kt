package unnamed

/** One picture of the image viewer (ImageBigPopup): its [url]. */
class ImageItem : ListItem() {
    /**
     * Never null. It starts as an empty string until it is assigned.
     */
    var url: String = ""
}
