/*
 * On each refresh, loads the header of the circle of idolId and posts it to idolCircleInfo as an
 * IdolCircleInfoVm. idolId must be set before refresh runs.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The circle screen: the header of the circle of [idolId].
 */
class IdolCircleViewModel : BaseViewModel<BaseView, CircleModel>() {
    var idolId = 0
    val idolCircleInfo = MutableLiveData<IdolCircleInfoVm>()

    init {
        repository = CircleModel()
    }

    override fun refresh() {
        viewModelScope.launch {
            // On failure, the message is shown and the last header posted stays in place.
            repository.getCircleInfo(idolId)
                .onSuccess { idolCircleInfo.value = IdolCircleInfoVm().apply { bind(it.circle) } }
                .onFailure { _, message -> view.showError(message) }
        }
    }
}
