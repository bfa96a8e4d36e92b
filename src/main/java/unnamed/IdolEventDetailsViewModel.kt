/*
 * Loads one event by id into eventInfo, or passes the failure message to showError; loadData sets
 * repository and id, so it runs before reload.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * An event's details: [loadData] sets the event and fetches it, [reload] fetches it again.
 */
class IdolEventDetailsViewModel : BaseViewModel<BaseView, IdolEventModel>() {
    private var eventId = 0
    val eventInfo = MutableLiveData<IdolEventInfoVm>()

    fun loadData(eventId: Int) {
        repository = IdolEventModel()
        this.eventId = eventId
        reload()
    }

    fun reload() {
        // Each call launches its own coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            when (val result = repository.getIdolEventInfo(eventId)) {
                is Result.Success -> eventInfo.value = IdolEventInfoVm().bindEvent(result.data?.get("event"))
                is Result.Failure -> view.showError(result.message)
            }
        }
    }
}
