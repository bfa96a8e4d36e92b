/*
 * Fetches the fan clubs a user can join and submits a support application form. setFansClubId
 * stores the id, creates the repository, resets the form LiveData to an empty FansClubInfo and
 * then loads. It has to come first, because both getFansClubList and uploadFansClubInfo use the
 * repository. Loaded clubs are stored in fanClubList and are not pushed to the view, which only
 * gets showContent, showError or onComplete. An empty list and a failed request both show the same
 * toast and end with onComplete.
 */
package unnamed

import com.rensanix.ringme.bean.PagerInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * Description :用户选择应援站viewModel
 *
 */

class JoinFansClubViewModel : BaseViewModel<BaseView, JoinFansClubRepository>() {
    private var fansClubId: Int = 0
    private var fanClubList: List<FanClubItem>? = null
    /**
     * Holds the form being edited; uploadFansClubInfo reads its current value.
     */
    private var fansClubLiveData: MutableLiveData<FansClubInfo> = MutableLiveData()
    /**
     * Supplies the offset for getFanClubList, and nothing here moves it forward.
     */
    private val pager: PagerInfo by lazy { PagerInfo() }

    fun getPagerInfo(): PagerInfo {
        return pager
    }

    fun getFansClub(): MutableLiveData<FansClubInfo> {
        return fansClubLiveData
    }

    fun getFanClubs(): List<FanClubItem>? {
        return fanClubList
    }

    fun setFanClubs(fanClubs: List<FanClubItem>) {
        this.fanClubList = fanClubs
    }


    fun setFansClubId(fansClubId: Int) {
        this.fansClubId = fansClubId
        repository = JoinFansClubRepository()
        fansClubLiveData.value = FansClubInfo()
        refresh()
    }

    /**
     * Only reloads the list, so it depends on setFansClubId having created the repository.
     */
    override fun refresh() {
        getFansClubList()
    }


    fun getFansClubList() {
        viewModelScope.launch {
            //请求接口
            val result = repository.getFanClubList(
                getPagerInfo().offset,
                fansClubId
            )
            if (result is Result.Success) {
                val fanClubBeans = result.data
                // An empty result shows a toast and calls onComplete, and the stored list keeps
                // its previous value.
                if (fanClubBeans.getList().size == 0) {
                    ToastUtils.show("没有可以加入的粉丝站，请创建粉丝站")
                    view.onComplete()
                    return@launch
                }
                view.showContent()
                setFanClubs(fanClubBeans.convertListToVms(FanClubItem::class.java))
            }
            if (result is Result.Failure) {
                val errorCode = result.code
                val message = result.message
                view.showError(message.toString())

                ToastUtils.show("没有可以加入的粉丝站，请创建粉丝站")
                view.onComplete()
            }
        }
    }

    /**
     *提交粉丝站信息
     */
    fun uploadFansClubInfo(clubId: Int) {
        viewModelScope.launch {
            // Nothing is sent unless the form is complete.
            val info = fansClubLiveData.value
            // A null form value also skips the request, since null == true is false.
            if (info?.validateSupportForm() == true) {
                //请求接口
                val result = repository.submitFansClubInfo(
                    clubId, info.name, info.phone, info.wechat, info.weibo,
                    info.email, info.duty, info.intro, info.certInfo
                )
                // Success shows a toast and calls onComplete; a failure only shows the server
                // message and does not call onComplete.
                if (result is Result.Success) {
                    result.data
                    ToastUtils.show("提交成功")
                    view.onComplete()
                }
                if (result is Result.Failure) {
                    val errorCode = result.code
                    val message = result.message

                    ToastUtils.show(message)

                }
            }

        }
    }
}
