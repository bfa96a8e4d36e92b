/*
 * Shows a paged image gallery list for one idol, driving SearchMediaListViewModel and receiving
 * results back through the GalleryListView callbacks. initView reads the idol id and gallery type
 * from arguments before the lazy adapter is first used, wires pull-to-refresh and load-more to the
 * view model, and starts the first search. Type 2 starts with an empty keyword and applies the
 * saved keyword on each resume; other types start with the saved keyword. Type 1 also shows a date
 * bar fed through two LiveData values shared with the item decoration, and its calendar button
 * opens the timeline at that date.
 */
package unnamed

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/star/gallery_image_list")
class GalleryImageListFragment2 : BaseVmFragment<FragmentGalleryImageListLayoutBinding, SearchMediaListViewModel>(), GalleryListView {

    private var idolId = 0
    private var galleryType = 0

    private var searchKeyword: String = ""
    /**
     * Lazy so it is created after initView sets idolId and galleryType; creating it earlier would
     * pass 0 for both.
     */
    private val adapter by lazy { GalleryImageAdapter(idolId, galleryType) }

    /**
     * Shared with GalleryItemDecoration; observed here only when galleryType is 1.
     */
    private val timeVisible = MutableLiveData(false)
    private val dateText = MutableLiveData("")

    override fun getBindingVariable(): Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_gallery_image_list_layout

    override fun createViewModel(): SearchMediaListViewModel =
        ViewModelProvider(this).get(SearchMediaListViewModel::class.java)

    override fun initView() {
        super.initView()
        idolId = arguments?.getInt("key_idol_id", 0) ?: 0
        galleryType = arguments?.getInt("key_type_gallery", 0) ?: 0
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewDataBinding.recyclerView.addItemDecoration(GalleryItemDecoration(galleryType, timeVisible, dateText))
        viewDataBinding.recyclerView.adapter = adapter
        val refreshLayout: SmartRefreshLayout = viewDataBinding.refreshLayout
        refreshLayout.setRefreshHeader(ClassicsHeader(refreshLayout.context))
        refreshLayout.setRefreshFooter(ClassicsFooter(refreshLayout.context))
        refreshLayout.setOnRefreshListener { viewModel.startRefresh() }
        // Load-more calls the view model's stopRefresh, which continues from the current page.
        refreshLayout.setOnLoadMoreListener { viewModel.stopRefresh() }
        if (galleryType == 2) {
            viewModel.startSearch(idolId, 1, "", galleryType)
        } else {
            restoreSearchKeyword()
            viewModel.startSearch(idolId, 1, searchKeyword, galleryType)
        }

        if (galleryType == 1) {
            timeVisible.observe(this, object : Observer<Boolean> {
                override fun onChanged(visible: Boolean) {
                    viewDataBinding.llTime.visibility = if (visible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            })
            dateText.observe(this, object : Observer<String> {
                override fun onChanged(s: String) {
                    viewDataBinding.tvImageDate.text = s
                }
            })
            viewDataBinding.ivCalendar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Reparses the displayed yyyy年MM月dd日 text into a yyyyMMdd integer for the
                    // timeline route.
                    NavigationRoutes.openTimeLine(
                        idolId, "", TimeUtils.date2String(
                            TimeUtils.string2Date(dateText.value ?: "", "yyyy年MM月dd日"),
                            "yyyyMMdd"
                        ).toInt()
                    )
                }
            })
        }
    }

    override fun onNoMoreData() {
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, refresh: Boolean) {
        if (refresh) {
            // A refresh replaces the adapter data while load-more appends, and each finishes only
            // its own indicator.
            adapter.setList(viewModels)
            viewDataBinding.refreshLayout.finishRefresh(true)
        } else {
            adapter.addData(viewModels)
            viewDataBinding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun showError(message: String) {
        // Both indicators are stopped as failed because the error can come from either a refresh
        // or a load-more.
        viewDataBinding.refreshLayout.finishRefresh(false)
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }

    fun onSearchChanged(keyword: String?) {
        viewDataBinding.refreshLayout.finishLoadMore(false)
    }

    fun restoreSearchKeyword() {
        val keyword = MmkvHelper.getInstance().mmkv.getString("key_gallery_search_keyword", "") ?: ""
        // When the fragment is attached and the saved keyword differs from the view model's, the
        // view model takes the new keyword and refreshes; otherwise the keyword is only stored
        // locally for the next startSearch.
        if (isAdded && viewModel.searchKeyWord != keyword) {
            viewModel.searchKeyWord = keyword
            viewModel.startRefresh()
        } else {
            searchKeyword = keyword
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TextEvent) {
        // Any TextEvent posted on the bus triggers a full refresh.
        viewModel.startRefresh()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Type 2 picks up a keyword saved elsewhere each time the fragment returns.
        if (galleryType == 2) {
            restoreSearchKeyword()
        }
    }

    override fun refreshData() {
        viewModel.startRefresh()
    }
}
