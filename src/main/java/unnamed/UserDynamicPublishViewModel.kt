/*
 * Publishes a user's dynamic post. publishUserDynamic checks the materials in the edit parameters
 * against the CardItem held in editParamsLiveData. It then sends the parameters to the repository
 * and closes the view on success, or shows the server message as a toast on failure.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.enent.UploadEventInfo
import kotlinx.coroutines.launch

class UserDynamicPublishViewModel : BaseViewModel<BaseView, UserDynamicModel>() {

    val editParamsLiveData = MutableLiveData(CardItem())
    val uploadEvents = arrayListOf<UploadEventInfo>()

    fun resetPublishRepo(type: Int) {
        model = UserDynamicModel()
    }

    fun publishUserDynamic(editParams: Map<String, Any?>) {
        viewModelScope.launch {
            // If the live data holds no CardItem, nothing is published.
            val cardItem = editParamsLiveData.value ?: return@launch
            // Publishing stops when validation of the materials (their URLs) fails.
            if (!cardItem.validate(editParams["materials"] as List<String>)) return@launch
            repository.publishTopicDynamic(editParams.toMutableMap())
                .onSuccess {
                    ToastUtils.show("发布成功")
                    view.onComplete()
                }.onFailure { _, message ->
                    ToastUtils.show(message)
                }
        }
    }


    override fun onCleared() {
    }
}
