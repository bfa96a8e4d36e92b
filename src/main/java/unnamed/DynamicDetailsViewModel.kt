/*
 * Loads one topic through UserDynamicModel into dynamicDetailLive, and deletes a dynamic on
 * request; failures become toasts on the view. initTopic must run first, because it stores the id
 * and creates the repository that both requests use. DynamicDetailItem copies the loaded topic's
 * fields for display.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.user.UserTopicInfo
import kotlinx.coroutines.launch

/**
 * One user dynamic (a topic): loads it, and deletes it (the action button), which closes the screen.
 */
class DynamicDetailsViewModel : BaseViewModel<BaseView, UserDynamicModel>() {
    val dynamicDetailLive = MutableLiveData<DynamicDetailItem>()
    private var topicId = 0

    fun initTopic(topicId: Int) {
        this.topicId = topicId
        // The repository is created here, before the first request that uses it.
        repository = UserDynamicModel()
        requestDynamicDetail()
    }

    fun requestDynamicDetail() {
        viewModelScope.launch {
            repository.getTopicDynamicDetail(topicId)
                .onSuccess { dynamicDetailLive.value = DynamicDetailItem().apply { bind(it?.info) } }
                .onFailure { _, message -> view.showToast(message) }
        }
    }

    /**
     * dynamicId is used as given; it need not equal the topicId loaded by initTopic.
     */
    fun handleAction(dynamicId: Int) {
        viewModelScope.launch {
            repository.delUserDynamic(dynamicId)
                .onSuccess { view.onComplete() }
                .onFailure { _, message -> view.showToast(message) }
        }
    }
}

/** The dynamic shown: its text, author and time, media (type 1 images, 2 video) and the card it links (label, event.id). */
class DynamicDetailItem : ListItem() {
    var title = ""
    var author = ""
    var time = ""
    var mediaType = 0
    var mediaUrls = arrayListOf<String>()
    var eventTime = 0L
    var label = ""
    val event = LinkedCard()

    /**
     * Only a UserTopicInfo fills the fields. Any other source, or null, leaves the defaults, and
     * this is still returned.
     */
    override fun bind(source: BindableSource?): ListItem {
        if (source is UserTopicInfo) {
            title = source.title
            author = source.nickName
            time = source.createTimeFormat
            mediaType = source.type
            // A new list is built, so later edits to mediaUrls leave the source alone; a null list
            // becomes empty.
            mediaUrls = ArrayList(source.materials ?: emptyList())
            // Multiplying by 1000L gives a Long; for example, 1700 becomes 1700000.
            eventTime = source.topicTime * 1000L
            label = source.cardName
            event.id = source.cardId
        }
        return this
    }

    class LinkedCard {
        var id = 0
    }
}
