package unnamed

/** A picked file to upload: [kind] 0 image / 1 video, its local [path] and [mimeType]. */
data class MediaItem(val kind: Int, val path: String, val mimeType: String?)
