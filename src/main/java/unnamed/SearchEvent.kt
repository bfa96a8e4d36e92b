package unnamed

/**
 * EventBus event of a search history row: type 0 search for the keyword, 1 put it in the search
 * box, 2 clear the results.
 */
class SearchEvent(val type: Int, val keyWord: String)
