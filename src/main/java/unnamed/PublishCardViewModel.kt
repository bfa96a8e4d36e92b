/*
 * Builds a card in cardInfo and publishes it for one idol. loadIdolInfo must come first, because
 * it sets the repository, the idol id and an empty card.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.launch
import java.util.Date

/**
 * A new idol card: [cardInfo] collects cover, title, date and lock; [publish] sends it (the date
 * goes as the card's type, yyyyMMdd).
 */
class PublishCardViewModel : BaseViewModel<BaseView, IdolCardModel>() {
    private var idolId = 0
    val cardInfo = MutableLiveData<IdolCardViewModel>()

    fun loadIdolInfo(idolId: Int) {
        repository = IdolCardModel()
        this.idolId = idolId
        cardInfo.value = IdolCardViewModel()
    }

    fun setPublishDate(date: Date) {
        val card = cardInfo.value ?: return
        // The eight-digit yyyyMMdd string is parsed into the Int date that is sent as the card's
        // type.
        card.tag = TimeUtils.date2String(date, "yyyyMMdd")
        card.date = card.tag.toInt()
        // Assigning the same object again still notifies observers, so the screen shows the new
        // date.
        cardInfo.value = card
    }

    fun publish() {
        val card = cardInfo.value ?: return
        // A card that fails validation is dropped without any view callback.
        if (!card.isValidForSubmit()) return
        viewModelScope.launch {
            when (val result = repository.publishCard(idolId, card.title, card.coverUrl, card.lockStatus, card.date)) {
                is Result.Success -> view.onComplete()
                is Result.Failure -> view.onFailure(result.message)
            }
        }
    }
}
