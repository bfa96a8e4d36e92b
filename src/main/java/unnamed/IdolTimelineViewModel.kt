package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * An idol's card timeline, newest first, paged by date from [cardTime]: reload lists the cards up
 * to it (up to the newest unless a jump, load type 6, set it), loadNewer those after it, loadMore
 * those before it.
 */
class IdolTimelineViewModel : BaseViewModel<PagingView, IdolCardModel>() {

    var cardTime = 0
        private set
    private var idolId = 0
    private var loadType = 0

    fun setCardTime(time: Int) {
        cardTime = time
    }

    fun setLoadType(type: Int) {
        loadType = type
    }

    fun setIdolId(id: Int) {
        idolId = id
        // This also creates the repository, so call it before any load.
        repository = IdolCardModel()
    }

    /**
     * Only load type 6 keeps cardTime as the anchor. Any other type reloads from 0. A null
     * direction makes updateList replace the list.
     */
    fun reload() = load(if (loadType == 6) cardTime else 0, null)

    fun loadNewer() = load(cardTime, 1)

    fun loadMore() = load(cardTime, 2)

    /**
     * direction is null for a reload, 1 for cards newer than anchor, and 2 for cards older than
     * anchor.
     */
    private fun load(anchor: Int, direction: Int?) {
        viewModelScope.launch {
            repository.getIdolCardCalendar(idolId, anchor, direction)
                .onSuccess {
                    val items = it.convertListToBaseVms(IdolCardViewModel::class.java)
                    // Only an empty older page ends paging. An empty reload or an empty newer page
                    // still goes to updateList.
                    if (direction == 2 && items.isEmpty()) view.onNoMoreData()
                    else view.updateList(items, direction == null, direction == 1, 0)
                }
                .onFailure { _, message -> view.showError(message) }
        }
    }
}
