/*
 * Loads the current user's picked idols for a list screen. startRefresh leads to
 * loadMyPickIdolList, which calls the repository inside viewModelScope. On success it keeps a copy
 * in idols and hands the view a converted list. On failure it passes the message to
 * view.showError.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MyPickIdolListViewModel : BaseListViewModel<GalleryListView, IdolModel>() {
    val idols = mutableListOf<IdolDetailInfoVm>()

    override fun startRefresh() {
        super.startRefresh()
        loadMyPickIdolList()
    }

    fun loadMyPickIdolList(){
        viewModelScope.launch {
            // Once the list holds items, a later load that is not a refresh returns here without
            // a request; a refresh always refetches.
            if(idols.isNotEmpty() && !isRefreshing){
                return@launch
            }

            repository.getUserPickIdolList().apply {
                when(this){
                    is Result.Success->{
                        // Cleared before adding, so after each success idols mirrors the latest
                        // response instead of growing.
                        idols.clear()
                        idols.addAll(data.convertListToVms(IdolDetailInfoVm::class.java))
                        view.onDataLoaded(data.convertListToBaseVms(IdolDetailInfoVm::class.java), isRefreshing)
                    }
                    is Result.Failure->{
                        view.showError(message)
                    }
                }
            }
        }
    }

    fun reload() {
        // The new IdolModel is in place before startRefresh, so the refetch goes through it.
        repository = IdolModel()
        startRefresh()
    }
}
