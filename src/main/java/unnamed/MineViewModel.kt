/*
 * Builds the profile screen by fetching picked idols, user info and media-library tag counts at
 * the same time. It then publishes a new UserProfile through userLiveData. Only the user-info
 * result decides success; the other two results just update idolList and tagCounts, which callers
 * read directly. initViewModel must create the repository before refresh runs.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MineViewModel() : BaseViewModel<BaseView, UserModel>() {
    
    val userLiveData = MutableLiveData<UserProfile>()
    
    var idolList: MutableList<IdolDetailInfoVm>? = null
    
    var tagCounts: Map<String, Int>? = null
    
    override fun initViewModel() {
        repository = UserModel()
        refresh()
    }
    
    override fun refresh() {
        loadUserInfo()
    }
    
    fun loadUserInfo() {
        viewModelScope.launch {
            val idolListAsync = async {
                repository.getUserPickIdolList()
            }
            
            val userInfoAsync = async { repository.getUserInfo() }
            
            val userGalleryAsync = async { repository.getUserMediaLibInfo() }
            
            val idolListRes = idolListAsync.await()
            val userInfoRes = userInfoAsync.await()
            val tagCountsRes = userGalleryAsync.await()
            
            // When user info fails, the idol and tag results are ignored and the old values stay.
            if (userInfoRes is Result.Success) {
                if (idolListRes is Result.Success) {
                    idolList = idolListRes.data?.convertListToVms(IdolDetailInfoVm::class.java)
                } else {
                    // Clears the old list in place; it stays null if no list was ever loaded.
                    idolList?.clear()
                }
                
                if (tagCountsRes is Result.Success) {
                    // If the tag request fails, the previous counts are kept.
                    tagCounts = tagCountsRes.data
                }
                
                val userinfoVm = UserProfile()
                userinfoVm.updateFrom(userInfoRes.data?.user)
                userLiveData.value = userinfoVm
                
                view.hideLoading()
            } else {
                view.showToast(if (userInfoRes is Result.Failure) userInfoRes.message else "")
            }
        }
    }
    
}
