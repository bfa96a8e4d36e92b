package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The fan club authentication form: a complete form is submitted for review, then the screen
 * closes.
 */
class AuthFansClubViewModel : BaseViewModel<BaseView, IdolModel>() {

    val fansClubInfo = MutableLiveData<FansClubInfo>()

    /**
     * Must run before submit: repository is lateinit, and a request without it throws
     * UninitializedPropertyAccessException.
     */
    fun init() {
        repository = IdolModel()
        fansClubInfo.value = FansClubInfo()
    }

    /** Starts the form over. */
    fun release() {
        fansClubInfo.value = FansClubInfo()
    }

    fun submit(idolId: Int) {
        // Without a form, or with one that fails validation, nothing is sent.
        val info = fansClubInfo.value ?: return
        if (!info.validateAuthForm()) return
        viewModelScope.launch {
            // On success the attached view closes; with no view attached, reading view throws
            // IllegalStateException. On failure the server's message is shown as a toast.
            repository.setFanClubAuth(idolId, info.name, info.weibo, info.certInfo, info.phone, info.wechat,
                info.intro, info.avatar, info.email, info.duty)
                .onSuccess { view.onComplete() }
                .onFailure { _, message -> ToastUtils.show(message) }
        }
    }
}
