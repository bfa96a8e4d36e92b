/*
 * Extends the gallery list view with optional comment callbacks defaulting to no-ops.
 */
package unnamed

interface MediaListView : GalleryListView {

    fun showData(viewModel: CommentItemViewModel) {}
    fun setSortMode(sortMode: Int) {}

    fun onCommentDeleted(commentId: Int) {}
}
