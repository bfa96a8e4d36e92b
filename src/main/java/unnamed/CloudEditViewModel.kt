/*
 * Loads template material for the cloud edit screen and saves the user's current selection as a
 * draft. setArgs stores the category, page and page size, creates the model and calls refresh,
 * which runs loadData. loadData chooses the detail or draft request by page and publishes the
 * converted items through dataList. saveDraft reads SelectionManager's shared selection, sends it
 * with the stored arguments and reports the outcome through saveSuccess.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.cloud.TemplateMaterialInfo
import kotlinx.coroutines.launch

class CloudEditViewModel : BaseViewModel<BaseView, CloudCutModel>() {

    private var categoryId:Int = 0
    private var page:Int = 0
    private var pageSize:Int = 0

    val dataList = MutableLiveData<List<TemplateMaterialModel>>()
    /**
     * Starts false; saveDraft sets it to true on success and back to false on failure.
     */
    val saveSuccess = MutableLiveData<Boolean>(false)

    /**
     * 初始化模板详情页面
     */
    fun setArgs(categoryId:Int,page:Int,pageSize:Int){
        this.categoryId = categoryId
        this.page = page
        this.pageSize = pageSize
        // The model has to exist before refresh, because loadData uses it inside the launched
        // coroutine.
        model = CloudCutModel()
        refresh()
    }

    fun loadData() {
        viewModelScope.launch {
            // A page of 0 or below loads the template by categoryId; any positive page, for
            // example 3, loads that draft through getTemplateDraftInfo(3).
            val result = if (page <= 0) {
                model.getTemplateDetailsInfo(categoryId)
            } else {
                model.getTemplateDraftInfo(page)
            }
            when (result) {
                is Result.Success -> {
                    val listBean = result.data
                    // A null or empty list is shown as a network error, and dataList keeps its
                    // previous value.
                    if (listBean.list.isNullOrEmpty()) {
                        view.showError("网络异常,操作失败！")
                    } else {
                        view.hideLoading()
                        val itemList =
                            listBean.convertListToVms(TemplateMaterialModel:: class.java)
                        dataList.value = itemList
                    }
                }
                is Result.Failure -> {
                    view.showError(result.message)
                }
            }
        }
    }


    /**
     * 保存草稿
     */
    fun saveDraft() {
        viewModelScope.launch {
            val updateList = mutableListOf<TemplateMaterialInfo>()
            // Each selected entry's materialInfo is converted, in selection order, into the list
            // that is uploaded.
            SelectionManager.selectionList.forEach {
                updateList.add(it.materialInfo.toTemplateMaterialInfo())
            }
            val result =
                model.saveTemplateDraft(categoryId, pageSize, page, updateList)
            when (result) {
                is Result.Success -> {
                    saveSuccess.value = true
                }
                is Result.Failure -> {
                    ToastUtils.show(result.message)
                    saveSuccess.value = false
                }
            }

        }

    }

    override fun refresh() {
        loadData()
    }

}
