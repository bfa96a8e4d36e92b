/*
 * Loads one composed record by id and publishes it as a CommentItem through recordInfoVm; a
 * failure shows its message as a toast instead.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The composed record the preview plays and saves.
 */
class VideoPreviewViewModel : BaseViewModel<BaseView, CloudCutModel>() {
    val recordInfoVm = MutableLiveData<CommentItem>()

    fun loadRecordInfo(recordId: Int) {
        // The repository is created on each load, before the request uses it.
        repository = CloudCutModel()
        viewModelScope.launch {
            when (val result = repository.getTemplateResult(recordId)) {
                is Result.Success -> recordInfoVm.value = CommentItem().apply { setRecord(result.data) }
                is Result.Failure -> view.showToast(result.message)
            }
        }
    }
}
