package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.enent.UploadEventInfo
import kotlinx.coroutines.launch

/**
 * Publishing a post to an idol's circle: its text, and the uploaded pictures (the grid's cells,
 * the add slot last) or video.
 */
class IdolCirclePublishViewModel : BaseViewModel<BaseView, CircleModel>() {

    /** The post's text (the input, two-way). */
    class Content(val text: String)

    val uploadList = arrayListOf<UploadEventInfo>()
    val contentLiveData = MutableLiveData<Content>()

    /** The circle posted to (its idol's name is shown). */
    val circleInfo = MutableLiveData<IdolCircleInfoVm>()
    private var idolId = 0

    init {
        repository = CircleModel()
    }

    /**
     * Stores idolId so retry can fetch the same circle again. Only success is handled, so a failed
     * fetch leaves circleInfo as it was.
     */
    fun loadIdol(idolId: Int) {
        this.idolId = idolId
        viewModelScope.launch {
            repository.getCircleInfo(idolId).onSuccess { circleInfo.value = IdolCircleInfoVm().apply { bind(it.circle) } }
        }
    }

    /**
     * Fetches the circle for the id last given to loadIdol. Before any loadIdol call, that id is
     * 0.
     */
    fun retry() = loadIdol(idolId)

    /**
     * The params go to the repository as given. Success calls view.onComplete; failure passes the
     * message to view.onFailure.
     */
    fun publish(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.publish(params)
                .onSuccess { view.onComplete() }
                .onFailure { _, message -> view.onFailure(message) }
        }
    }
}
