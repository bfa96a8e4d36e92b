package unnamed

/**
 * The circle comment screen, as its view model calls it.
 */
interface CircleDetailsView : BaseView {

    /** A reply was sent; [commentInfoVm] is the new reply. */
    fun onCommentSent(commentInfoVm: CommentItemViewModel)

    /**
     * Called when fetching the comment fails; [message] may be null.
     */
    fun showFailure(message: String?)

    /** The replies; [refresh]: they replace the list. */
    fun onCommentsLoaded(viewModels: MutableList<ListItem>, refresh: Boolean)

    fun onCommentDeleted(commentId: Int)
}
