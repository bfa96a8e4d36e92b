package unnamed

/** A picked file to upload: type 1 video, 0 image; its path and mime type. */
data class MediaItem(val type: Int, val path: String, val mime: String?)
