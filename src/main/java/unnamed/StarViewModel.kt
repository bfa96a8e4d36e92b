/*
 * Holds the idol screen's state: the user's picked idols, which one is selected, and that idol's
 * details, dynamic items and image URLs. refresh, also run once by initViewModel, loads the picked
 * list, checks one idol and calls loadIdolInfo for it, or sends the user to the pick screen when
 * the list is empty. loadIdolInfo fills the plain fields and then publishes the details through
 * the idolInfo LiveData.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StarViewModel():BaseViewModel<BaseView, IdolModel>(){


    override fun initViewModel() {
        // The repository is assigned first because refresh immediately starts requests on it.
        repository = IdolModel()
        refresh()
    }



    val idolInfo = MutableLiveData<IdolDetailInfoVm>()
    var pickedIdols :MutableList<IdolDynamicViewModel>? = null
    var idolList :List<IdolDetailInfoVm>?= null
    var imageUrls :MutableList<String>? = null
    var selectedIdolId = 0

    fun loadIdolInfo(id : Int) {
        selectedIdolId = id
        viewModelScope.launch {
            // The three requests run concurrently, so awaiting them in turn waits only for the
            // slowest, and their results are used only if the info request succeeded.
            val idolInfoDeferred = async { repository.getIdolInfo(id) }
            val idolDynamicDeferred = async { repository.getIdolDynamic(id) }
            //拿到其在timeline上的images
            val idolImagesDeferred = async { repository.getIdolTimeLineImages(id) }

            val idolInfo = idolInfoDeferred.await()
            val idolDynamic = idolDynamicDeferred.await()
            val idolImagesResult = idolImagesDeferred.await()

            if (idolInfo is Result.Success) {
                view.showContent()
                if(idolDynamic is Result.Success){
                    pickedIdols = idolDynamic.data.convertListToVms(IdolDynamicViewModel::class.java)
                }else{
                    // On a failed dynamic request the old list is emptied, or it stays null if
                    // none was loaded yet.
                    pickedIdols?.clear()
                }

                val idolItem = IdolDetailInfoVm().bindData(idolInfo.data.idol)
                
                if(idolImagesResult is Result.Success){
                    val responseData = idolImagesResult.data as Map<*, *>?
                    val images = responseData?.get("list") as MutableList<String>?

                    imageUrls = images ?: mutableListOf()
                }
                // A failed image request leaves the previous URLs in place. If there are none, the
                // list becomes the rectangle logo or an empty string, so an empty response list
                // ends as [logo].
                if (imageUrls.isNullOrEmpty()) {
                    imageUrls?.clear()
                    if(imageUrls== null){
                        imageUrls = mutableListOf()
                    }
                    imageUrls?.add(idolItem.rectangleLogo ?: "")
                }
                
                
                // Published last so that observers reading pickedIdols and imageUrls see this
                // idol's values.
                this@StarViewModel.idolInfo.value = idolItem
                
            } else if (idolInfo is Result.Failure) {
                view.showError(idolInfo.message)
            }else{
                view.showError("")
            }
        }
    }

    fun loadUserPickIdols() {
        viewModelScope.launch {
            val result = repository.getUserPickIdolList()

            if (result is Result.Success) {
                idolList = result.data.convertListToVms(IdolDetailInfoVm::class.java)
                idolList.also {

                    if(!it.isNullOrEmpty()){
                        // 判断是否有选中的Idol
                        var hasSelectedIdol = false
                        it?.forEach {
                            if(selectedIdolId==it.id){
                                hasSelectedIdol = true
                            }
                            it.checked = selectedIdolId==it.id
                        }

                        // When the previous selection is missing, for example selectedIdolId 0
                        // with ids [7, 9], idol 7 becomes selected and checked.
                        if (!hasSelectedIdol) {
                            selectedIdolId = it[0].id
                            it[0].checked = true
                        }

                        loadIdolInfo(selectedIdolId)
                    }else if(it!=null){
                        view.showContent()
                        ToastUtils.show("你还没pick明星")
                        startToSearchIdol()

                    }else{
                        view.showError("您还没pick任何爱豆！")
                    }


                }
            } else if(result is Result.Failure) {
                view.showError(result.message.toString())
            }
        }
    }

    /**
     * Only moves the checked flags, leaving selectedIdolId and the loaded details unchanged.
     */
    fun updateSelection(clickIdolId: Int){
        idolList?.takeIf { !it.isNullOrEmpty() }?.apply {
            forEach {
                it.checked = it.id==clickIdolId
            }
        }
    }

    /**
     * Suspends inside the caller's coroutine, waits one second and then navigates to the pick
     * route.
     */
    suspend fun startToSearchIdol(){
        delay(1000)
        ARouter.getInstance().build("/star/pick_idol").navigation()
    }

    override fun refresh() {
        loadUserPickIdols()
    }


}
