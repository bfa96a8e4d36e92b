/*
 * Fragment that lists an idol's gallery, with its behaviour chosen by galleryType from the
 * arguments. Pull-to-refresh calls startRefresh and load-more calls stopRefresh. The view model
 * answers through showError, onNoMoreData and onDataLoaded, which replace or append adapter data
 * and close the refresh layout's indicators. For type 1, the item decoration gets two LiveData
 * values that drive a date bar, and tapping that bar opens the timeline at the shown date. For
 * type 2, the saved search keyword is checked on each resume, and any TextEvent triggers a
 * refresh.
 */
package unnamed

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  图片/视频列表
 */
@Route(path = "/star/gallery_video_list")
class GalleryVideoListFragment : BaseVmFragment<FragmentGalleryVideoListLayoutBinding, SearchMediaListViewModel>(), GalleryListView {
    /**
     * 偶像id
     */
    private var idolId: Int = 0

    /**
     * 图库类型
     */
    private var galleryType:Int = 0

    /**
     * Holds the keyword only when restoreSearchKeyword runs before the fragment is added or finds
     * no change. initView passes it to the first search.
     */
    private var searchKeyword:String = ""
    /**
     * Both LiveData values are given to GalleryItemDecoration. They are observed only for
     * galleryType 1, to show and fill the date bar.
     */
    private var showTimeVisible = MutableLiveData(false)
    private var imageDate = MutableLiveData("")

    /**
     * Lazy, so the adapter is built after initView has read idolId and galleryType. Touching it
     * earlier would capture the zero defaults.
     */
    private val adapter by lazy {
        GalleryVideoAdapter(idolId, galleryType)
    }

    override fun showError(msg: String) {
        // Both a running refresh and load-more are finished as failed.
        binding.refreshLayout.finishRefresh(false)
        binding.refreshLayout.finishLoadMore(false)
    }

    fun restoreSearchKeyword() {
        val keyword = MmkvHelper.getInstance().mmkv.getString("key_gallery_search_keyword", "") ?: ""
        // Refreshes only when the fragment is attached and the stored keyword differs from the
        // view model's. Otherwise it just remembers the keyword.
        if (isAdded && viewModel.searchKeyWord != keyword){
            viewModel.searchKeyWord = keyword
            viewModel.startRefresh()
        }else{
            searchKeyword = keyword
        }
    }

    override fun createViewModel(): SearchMediaListViewModel {
        return ViewModelProvider(this).get(SearchMediaListViewModel::class.java)
    }

    override fun onNoMoreData() {
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onDataLoaded(viewModels: List<ListItem>, refresh: Boolean) {
        // A refresh replaces the whole list, and a page from load-more is appended.
        if (refresh){
            adapter.setList(viewModels)
            binding.refreshLayout.finishRefresh(true)
        }else{
            adapter.addData(viewModels)
            binding.refreshLayout.finishLoadMore(true)
        }
    }

    override fun initView() {
        super.initView()
        // A missing argument or missing arguments bundle both give 0.
        idolId = arguments?.getInt("key_idol_id", 0) ?: 0
        galleryType = arguments?.getInt("key_type_gallery", 0) ?: 0

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        viewDataBinding.recyclerView.addItemDecoration(GalleryItemDecoration(galleryType,showTimeVisible,imageDate))

        binding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setOnRefreshListener { viewModel.startRefresh() }
            setOnLoadMoreListener { viewModel.stopRefresh() }
        }
        // Only type 2 skips the loading indicator. The last argument is galleryType in both
        // branches, because the first branch runs only when it is 2.
        if (galleryType == 2) {
            viewModel.startSearch(idolId, 2, searchKeyword, 2)
        } else {
            showLoading()
            viewModel.startSearch(idolId, 2, searchKeyword,galleryType)
        }

        if (galleryType == 1){
            showTimeVisible.observe(this, object : Observer<Boolean> {

                override fun onChanged(value: Boolean) {
                    binding.llTime.visibility = if (value) View.VISIBLE else View.GONE
                }

            })

            imageDate.observe(this, object : Observer<String> {

                override fun onChanged(value: String) {
                    binding.tvImageDate.text = value
                }

            })

            binding.btnDate.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reparses the displayed date from the yyyy年MM月dd日 form into a yyyyMMdd
                    // integer for the timeline's cardTime.
                    val value = imageDate.value ?: ""
                    NavigationRoutes.openTimeLine(idolId, "", cardTime = TimeUtils.date2String(
                        TimeUtils.string2Date(value, "yyyy年MM月dd日"),
                        "yyyyMMdd"
                    ).toInt() )
                }
            })
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TextEvent) {
        viewModel.startRefresh()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Only the search type re-reads the saved keyword on each resume.
        if (galleryType == 2){
            restoreSearchKeyword()
        }
    }

    override fun refreshData() {
        viewModel.startRefresh()
    }

    override fun getLayoutId(): Int = R.layout.fragment_gallery_video_list_layout

    override fun getBindingVariable(): Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
