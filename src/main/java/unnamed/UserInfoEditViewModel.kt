/*
 * Loads the current user's profile into userInfoLive and saves edits to it. initModel must be
 * called first, because it creates the model and performs the first load. upDataUserInfo sends the
 * nickname and avatar held in userInfoLive. On success it also updates the cached user name in the
 * login service and calls view.onComplete.
 */
package unnamed

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.evlarix.common.services.ILoginService
import kotlinx.coroutines.launch

class UserInfoEditViewModel : BaseViewModel<BaseView, UserModel>() {
    private val userInfoLive: MutableLiveData<UserProfile> = MutableLiveData()

    fun initModel() {
        model = UserModel()
        refresh()
    }

    override fun refresh() {
        getUserInfo()
    }

    fun getUserInfo() {
        viewModelScope.launch {
            when (val result = model.getUserInfo()) {
                is Result.Success -> {
                    view.hideLoading()
                    val userInfoItem = UserProfile()
                    // Copies the fields into a new UserProfile, so observers always receive a new
                    // object.
                    userInfoItem.updateFrom(result.data.user)
                    userInfoLive.value = userInfoItem
                }

                is Result.Failure -> view.showError(result.message)
            }
        }
    }

    fun getUserInfoLive(): MutableLiveData<UserProfile> = userInfoLive

    fun upDataUserInfo() {
        viewModelScope.launch {
            // If no profile has been loaded yet, nothing is sent.
            val userInfoItem = userInfoLive.value ?: return@launch
            // An invalid nickname stops the update before any request is made.
            if(!userInfoItem.validateNickname()) return@launch
            // A null nickname or avatar is sent as an empty string.
            when (val result = repository.updateUserInfo(userInfoLive.value?.nickname ?: "", userInfoLive.value?.avatarUrl ?: "")) {
                is Result.Success -> {
                    // The cached user name is only overwritten when the saved nickname is not
                    // empty.
                    if(!TextUtils.isEmpty(userInfoLive.value?.nickname)){
                        ARouter.getInstance().navigation(ILoginService::class.java).user?.userName =
                            userInfoLive.value?.nickname
                    }
                    ToastUtils.show("编辑成功")
                    view.onComplete()
                }

                is Result.Failure -> view.showError(result.message)
            }
        }
    }
}
