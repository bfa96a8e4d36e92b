/*
 * Holds an event draft for one event id and looks up whether the user has a host role for that
 * event. It sends publish or material-upload requests through the repository inside
 * viewModelScope. Each request shows a toast with the outcome and triggers finishEvent only on
 * success. The host role lookup decides which success message publishing shows.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.evlarix.base.activity.MvvmBaseActivity

class AddIdolEventViewModel : BaseViewModel<MvvmBaseActivity<*, *>, IdolEventModel>() {

    var eventId: Int = 0
    val eventData = MutableLiveData<EventDraft>();

    /**
     * Starts false and only ever becomes true, once the role lookup returns a roleHost entry;
     * publishIdolEvent reads it to choose its toast.
     */
    val hostFlag = MutableLiveData<Boolean>(false)


    private val userModel: UserModel by lazy  {
        UserModel()
    }
    /**
     * A missing draft or a failed isValid check does nothing; only a valid draft is forwarded to
     * the view's right-click handler.
     */
    fun  dispatchIfValid(){
        val isValid = eventData.getValue()?.isValid();
        if (isValid != null && isValid) {
            view.onRightClick()
        }

    }
    override fun onCleared() {

    }


    fun fetchUserRole() {
        viewModelScope.launch {

            when (val res = userModel.getUserIdolRole(eventId)) {
                is Result.Success -> {
                    // Any non-null roleHost value marks the user as host, whatever it holds;
                    // non-success results leave hostFlag unchanged.
                    val data = res.data as Map<*, *>
                    val host = data.get("roleHost")
                    if (host != null) {
                        hostFlag.value = true
                    }

                }

                else -> {
                }
            }
        }
    }
            /**
             * Must run before either publish method, since it creates the repository; it also
             * resets the draft and starts the role lookup.
             */
            fun init(eventId: Int) {
        this.eventId = eventId;
        repository = IdolEventModel();
        this.eventData.value = EventDraft();
        fetchUserRole();
    }

    fun publishIdolEvent(editParams: Map<String, Any>) {
        viewModelScope.launch {
            when (val result = repository.publishIdolEvent(editParams)) {
                is Result.Success -> {

                    // Non-host users get the pending-review message, and so does anyone whose role
                    // lookup has not finished yet; hosts get a plain success message.
                    if(hostFlag.value == false){
                        ToastUtils.show("您所发布的事件信息已提交审核，通过后有站内信通知，请关注~")  ;

                    }else{
                        ToastUtils.show("发布成功") ;
                    }
                    finishEvent().call();
                }

                is Result.Failure -> {
                    ToastUtils.show(result.message) ;
                }

                else -> {
                }
            }
        }
    }
    fun uploadIdolEventMaterials(editParams :Map<String, Any> ){
        viewModelScope.launch {
            when(val result = repository.uploadIdolEventMaterials(editParams)){
                is Result.Success -> {

                    ToastUtils.show("上传成功") ;

                    finishEvent().call();
                }

                is Result.Failure -> {
                    ToastUtils.show(result.message) ;
                }

                else -> {
                }
            }

        }
    }
}
