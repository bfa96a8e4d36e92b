/*
 * Searches idol cards by keyword and keeps a search history. init observes keyword: an empty
 * keyword reloads the history, and any other value starts a refresh that resets the pager and
 * fetches the first page. stopRefresh clears the flag and fetches the next page at the current
 * offset, and getIdolCardList advances the pager after each successful page. The history is stored
 * as a JSON string list in MMKV under one key, with the newest entry first, at most 10 entries and
 * no duplicates by trimmed text.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idolCard.IdolCardInfo
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.GsonUtils
import com.rensanix.ringme.R

class IdolCardSearchViewModel : BaseListViewModel<GalleryListView, IdolCardModel>() {

    val keyword = MutableLiveData<String>("")
    val history = MutableLiveData<MutableList<String>>()
    var cardType = 0

    /**
     * This override acts as the load-more path. It drops the refreshing flag and then fetches, so
     * the request is handled as a following page.
     */
    override fun stopRefresh() {
        if (keyword.value.isNullOrEmpty()) {
            view.onNoMoreData()
        } else {
            super.stopRefresh()
            getIdolCardList()
        }
    }

    fun getIdolCardList() {
        viewModelScope.launch {
            // The offset comes from the pager, so it is the first page after refreshReset and
            // moves forward with each nextPage call.
            val result = model.getIdolCardList(cardType, pagerInfo.offset, null, null, keyword.value)
            if (result is Result.Success<*>) {
                val bean = result.data as ResultBaseListBean<*>
                // Every entry is cast to IdolCardInfo and stamped with the keyword; an entry of
                // any other type throws ClassCastException here.
                bean.getList().forEach {
                    (it as IdolCardInfo).keyWord = keyword.value.toString()
                }
                val dataList = bean.convertListToBaseVms(IdolCardViewModel::class.java)
                // An empty refresh shows a single EmptyStateItem and returns before nextPage, so the
                // page does not advance; otherwise the first item is preselected.
                if (isRefreshing) {
                    if (dataList.isNullOrEmpty()) {
                        val emptyItems = mutableListOf<ListItem>()
                        emptyItems.add(EmptyStateItem("没有找到「${keyword.value}」相关内容", R.mipmap.uikit_empty))
                        view.onDataLoaded(emptyItems, isRefreshing)
                        return@launch
                    } else {
                        // 默认选中第一个
                        (dataList[0] as IdolCardViewModel).isSelected = true
                    }

                } else {
                    // On a following page the no-more-data state is shown, but the items are still
                    // delivered and the page still advances.
                    if (pagerInfo.isLastPage(dataList)) {
                        view.onNoMoreData()
                    }
                }
                view.onDataLoaded(dataList, isRefreshing)

                pagerInfo.nextPage()
            }
            // A failure leaves the pager unchanged and reports the message twice: once as an error
            // state and once as a toast.
            if (result is Result.Failure) {
                view.showError(result.message)
                view.showToast(result.message)
            }
        }
    }

    fun loadHistory() {
        val spfHelper = MmkvHelper.getInstance()
        val list = spfHelper.mmkv.getString("key_search_cards_record", "")
        if (list.isNullOrEmpty()) {
            history.value = ArrayList()
        } else {
            // SearchRecordTypeToken supplies the List<String> generic type that Gson needs to read
            // the stored JSON back.
            history.value = GsonUtils.fromJson(list, SearchRecordTypeToken().type)
        }
    }

    override fun startRefresh() {
        super.startRefresh()
        getIdolCardList()
    }

    fun init(cardType: Int) {
        repository = IdolCardModel()
        this.cardType = cardType
        repository = IdolCardModel()

        // keyword already holds "", so the observer runs at once and loads the history. Every call
        // to init adds one more observer, so it should be called once.
        keyword.observeForever {
            if (it.isNullOrEmpty()) {
                loadHistory()
            } else {
                startRefresh()
            }
        }
    }

    fun clearHistory() {
        val spfHelper = MmkvHelper.getInstance()
        spfHelper.mmkv.putString("key_search_cards_record", "")
        history.value = ArrayList()
        // Setting the keyword to empty fires the observer, which reloads the now-empty stored
        // history.
        keyword.value = ""
    }

    fun removeHistory(keyWord: String) {
        if (keyWord.isNotEmpty()) {
            // The keyword is trimmed before removal, and only its first matching entry is removed.
            // The list is saved afterwards.
            history.value?.remove(keyWord.trim())
            val spfHelper = MmkvHelper.getInstance()
            spfHelper.mmkv.putString("key_search_cards_record",
                    GsonUtils.toJson(history.value))
        }
    }

    fun saveHistory() {
        if (keyword.value?.trim().isNullOrEmpty()) {
            return
        }
        // Older copies are removed so a repeated search moves to the front; for example, searching
        // b with [a, b, c] gives [b, a, c].
        history.value?.removeAll { it.trim() == keyword.value?.trim() }
        //最多存放10个消息
        if (history.value?.size == 10) {
            // With 10 entries and a new keyword, the oldest entry is dropped and the new one is
            // inserted first, so the count stays at 10.
            history.value?.let { it.removeLast() }
        }
        keyword.value?.let {
            history.value?.add(0, it.trim())
        }

        val spfHelper = MmkvHelper.getInstance()
        spfHelper.mmkv.putString("key_search_cards_record",
                GsonUtils.toJson(history.value))
    }

    class SearchRecordTypeToken : TypeToken<List<String>>()
}
