/*
 * Loads one idol card and the user's role for an idol, then deletes or saves that card, reporting
 * results through toasts, the view and an EventBus CardUpdateEvent. init must run first, because
 * it creates the model and stores the ids that every later request reads. The card lives in
 * cardInfoLiveData, which each load replaces with a fresh IdolCardViewModel. isHostLiveData starts
 * false and can only become true, and its value picks the success toast in editCard. Request
 * failures show the returned message, except role failures, which are ignored.
 */
package unnamed

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.rensanix.ringme.R

class IdolCardEditViewModel : BaseViewModel<BaseView, IdolCardModel>() {

    /**
     * Both ids stay 0 until init stores the values passed to it.
     */
    private var cardId: Int = 0
    private var idolId: Int = 0
    val cardInfoLiveData = MutableLiveData<IdolCardViewModel>()

    val isHostLiveData = MutableLiveData<Boolean>(false)
    /**
     * Created on first use, which is the first getUserRole call.
     */
    private val roleRepository by lazy { UserModel() }


    fun init(cardId: Int, idolId: Int) {
        // The model is only assigned here, so init must run before deleteCard, editCard or
        // getIdolCardInfo.
        model = IdolCardModel()
        this.cardId = cardId
        this.idolId = idolId
        // The two loads run as separate coroutines, and either may finish first.
        getIdolCardInfo()
        getUserRole()
    }

    fun deleteCard() {
        viewModelScope.launch {
            when (val result = model.deleteIdolCard(cardId)) {
                is Result.Success -> {
                    val value = result.data
                    ToastUtils.show(R.string.text_delete_card_success)
                    // A type of 0 marks a deletion, so listeners get an empty cover.
                    EventBus.getDefault().post(CardUpdateEvent(0,cardId, ""))
                    view.onComplete()
                }
                is Result.Failure -> {
                    val code = result.code
                    ToastUtils.show(result.message)
                }
            }
        }
    }

    fun editCard() {
        viewModelScope.launch {
            // Nothing is sent when no card has loaded yet or isValidCard does not return true.
            if (cardInfoLiveData.value?.isValidCard() != true) return@launch
            val title = cardInfoLiveData.value?.title ?: ""
            val imgUrl = cardInfoLiveData.value?.coverUrl ?: ""
            val lockStatus = cardInfoLiveData.value?.lockStatus ?: 0

            when (val result = model.editIdolCard(cardId, title, imgUrl, lockStatus)) {
                is Result.Success -> {
                    val value = result.data

                    // While the role lookup is pending or has failed, the flag is still false, so
                    // the user gets the non-host review notice.
                    if(isHostLiveData.value == false){
                        ToastUtils.show("您所发布的卡片信息已提交审核，通过后有站内信通知，请关注~")
                    }else{
                        ToastUtils.show(R.string.text_publish_card_success)
                    }

                    // The cover is read again after the request returns, so listeners get the
                    // card's current cover with type 1.
                    val coverUrl = cardInfoLiveData.value?.coverUrl ?: ""
                    EventBus.getDefault().post(CardUpdateEvent(1,cardId, coverUrl))
                    view.onComplete()
                }
                is Result.Failure -> {
                    val code = result.code
                    ToastUtils.show(result.message)
                }
            }
        }
    }

    override fun refresh() {
        getIdolCardInfo()
    }

    fun getIdolCardInfo() {
        viewModelScope.launch {
            when (val result = model.getIdolCardInfo(cardId)) {
                is Result.Success -> {
                    val value = result.data
                    // This cast assumes the data is an ArrayMap; any other type throws
                    // ClassCastException.
                    value as ArrayMap<String, Any?>
                    view.showContent()

                    val card = IdolCardViewModel()
                    // A missing or null "card" entry is passed to bindCard as null.
                    card.bindCard(value["card"] as BindableSource?)

                    // A new object is set rather than mutating the old one, so observers are
                    // notified on every load.
                    cardInfoLiveData.value = card
                }
                is Result.Failure -> {
                    val code = result.code
                    view.showError(result.message)
                }
            }
        }
    }

    fun getUserRole() {
        viewModelScope.launch {
            when (val result = roleRepository.getUserIdolRole(idolId)) {
                is Result.Success -> {
                    val value = result.data
                    value as Map<String, Int?>
                    // Any non-null roleHost value counts as host, whatever its number, and nothing
                    // here sets the flag back to false.
                    if (value["roleHost"] != null) {
                        isHostLiveData.value = true
                    }
                }
                is Result.Failure -> {

                }
            }
        }
    }

}
