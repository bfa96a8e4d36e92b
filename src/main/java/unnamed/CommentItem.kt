package unnamed

/**
 * A composed video (cloud editing record) as the save and share popup shows it.
 */
class CommentItem : ListItem() {
    var recordId: Int = 0
    var videoUrl: String = ""
    var coverUrl: String = ""
    var shareUrl: String = ""
}
