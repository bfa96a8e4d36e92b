package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idol.IdolBean
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StarViewModel():BaseViewModel<BaseView, IdolModel>(){


    /**
     * The repository must be set before loading starts, since every request goes through it.
     */
    override fun initViewModel() {
        repository = IdolModel()
        refresh()
    }



    val idolInfo = MutableLiveData<DynamicItem>()
    var pickedIdols :MutableList<IdolDynamicViewModel>? = null
    var idolList :List<DynamicItem>?= null
    var imageUrls :MutableList<String>? = null
    var selectedIdolId = 0

    /**
     * All three requests run at the same time; the page waits for all of them before showing
     * anything.
     */
    fun loadIdolInfo(id : Int) {
        selectedIdolId = id
        viewModelScope.launch {
            val idolInfoDeferred = async { repository.getIdolInfo(id) }
            val idolDynamicDeferred = async { repository.getIdolDynamic(id) }
            //拿到其在timeline上的images
            val idolImagesDeferred = async { repository.getIdolTimeLineImages(id) }

            val idolInfo = idolInfoDeferred.await()
            val idolDynamic = idolDynamicDeferred.await()
            val idolImagesResult = idolImagesDeferred.await()

            // Only the info result decides success; dynamic or image failures still show the page
            // with empty or fallback content.
            if (idolInfo is Result.Success) {
                getPageView().showContent()
                if(idolDynamic is Result.Success){
                    val data = idolDynamic.data as ResultBaseListBean?
                    pickedIdols = data?.convertListToVms(IdolDynamicViewModel::class.java)
                }else{
                    pickedIdols?.clear()
                }

                val idolItem = DynamicItem().also {
                    it.setIdol((idolInfo.data as IdolBean?)?.idol)
                }
                
                if(idolImagesResult is Result.Success){
                    val responseData = idolImagesResult.data as Map<*, *>?
                    val images = responseData?.get("list") as MutableList<String>?

                    imageUrls = images ?: mutableListOf()
                }
                // With no timeline images, the list falls back to the idol's own image, so it
                // always holds at least one entry after a successful info load.
                if (imageUrls.isNullOrEmpty()) {
                    imageUrls?.clear()
                    if(imageUrls== null){
                        imageUrls = mutableListOf()
                    }
                    imageUrls?.add(idolItem.getImageUrl())
                }
                
                
                this@StarViewModel.idolInfo.value = idolItem
                
            } else if (idolInfo is Result.Failure) {
                getPageView().showFailure(idolInfo.message)
            }else{
                getPageView().showFailure("")
            }
        }
    }

    fun loadUserPickIdols() {
        viewModelScope.launch {
            val result = repository.getUserPickIdolList()

            if (result is Result.Success) {
                val data = result.data as ResultBaseListBean
                idolList = data.convertListToVms(DynamicItem::class.java)
                idolList.also {

                    // An empty list leads the user to pick idols; a null list shows a failure
                    // instead.
                    if(!it.isNullOrEmpty()){
                        // 判断是否有选中的Idol
                        var hasSelectedIdol = false
                        it?.forEach {
                            if(selectedIdolId==it.getIdolId()){
                                hasSelectedIdol = true
                            }
                            it.setSelected(selectedIdolId==it.getIdolId())
                        }

                        // If the previously selected idol is no longer in the list, the first one
                        // becomes selected, so some idol is always shown.
                        if (!hasSelectedIdol) {
                            selectedIdolId = it[0].getIdolId()
                            it[0].setSelected(true)
                        }

                        loadIdolInfo(selectedIdolId)
                    }else if(it!=null){
                        getPageView().showContent()
                        ToastUtils.show("你还没pick明星")
                        startToSearchIdol()

                    }else{
                        getPageView().showFailure("您还没pick任何爱豆！")
                    }


                }
            } else if(result is Result.Failure) {
                getPageView().showFailure(result.message.toString())
            }
        }
    }

    fun updateSelection(clickIdolId: Int){
        idolList?.takeIf { !it.isNullOrEmpty() }?.apply {
            forEach {
                it.setSelected(it.getIdolId()==clickIdolId)
            }
        }
    }

    /**
     * Waits one second so the toast is seen before the screen changes; it must be called from a
     * coroutine.
     */
    suspend fun startToSearchIdol(){
        delay(1000)
        ARouter.getInstance().build("/star/pick_idol").navigation()
    }

    override fun refresh() {
        loadUserPickIdols()
    }


}
