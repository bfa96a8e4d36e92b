package unnamed

class MixedItemAdapter : MultiItemAdapter<ListItem>() {

    init {
        addItemProvider(CommentTagAdapter())
        addItemProvider(ImageItemProvider())
    }

    /**
     * Only EmptyItem maps to 5000. Every other item, whatever its class, gets type 0.
     */
    override fun getItemViewType(data: List<ListItem>, position: Int): Int {
        val item = data[position]
        return when (item) {
            is EmptyItem -> 5000
            else -> 0
        }
    }
}
