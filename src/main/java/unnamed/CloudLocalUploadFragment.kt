/*
 * Shows the device's photos in a four-column grid, with an album list laid over it. Once the
 * read-storage permission is granted, AlbumModel queries the albums, the list is filled and the
 * first album is shown. Picking an album hides the list, swaps the grid's photos and posts the
 * album name. A photo selection is passed on only as an event, for the edit screen to fill its
 * slot.
 */
package unnamed

import android.Manifest
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.huantansheng.easyphotos.models.album.AlbumModel
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.rensanix.ringme.R
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.EventBus

/**
 * 本地上传 in the edit screen: the device's photos, one album at a time; a checked photo fills the next empty slot.
 * Tapping the tab again opens (or closes) the album list; choosing an album names the tab after it.
 */
@Route(path = "/cloud/local_upload")
class CloudLocalUploadFragment : BaseVmFragment<FragmentLocalUploadBinding, BaseViewModel<Any, BaseModel>>() {
    private val albumAdapter by lazy { AlbumAdapter() }

    private val photoAdapter by lazy {
        PhotoAdapter(object : PhotoSelectCallback {
            override fun onPhotoSelected(item: GalleryVideoItemViewModel?, photo: Photo?) {
                // Neither the item nor the photo goes into the event; receivers learn only that a
                // selection was made.
                EventBus.getDefault().post(IntValueHolder(0))
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_local_upload

    override fun getBindingVariable() = 0

    override fun createViewModel(): BaseViewModel<Any, BaseModel>? = null

    override fun initView() {
        viewDataBinding.rvPhotos.layoutManager = GridLayoutManager(context, 4)
        viewDataBinding.rvPhotos.adapter = photoAdapter
        viewDataBinding.rvAlbums.layoutManager = LinearLayoutManager(context)
        viewDataBinding.rvAlbums.adapter = albumAdapter
        albumAdapter.setOnItemClickListener { _, _, position ->
            showAlbum(position)
            EventBus.getDefault().post(TextEvent(albumAdapter.data[position].name))
        }
    }

    override fun loadData() {
        RxPermissions(requireActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { granted ->
            if (!granted) return@subscribe
            AlbumModel.getInstance().query(requireContext()) {
                // The query callback is moved to the main thread before it touches the adapters;
                // once the fragment has no activity, the update is dropped.
                activity?.runOnUiThread {
                    // The adapter gets its own copy of the album list.
                    albumAdapter.setList(ArrayList(AlbumModel.getInstance().albumItems))
                    showAlbum(0)
                }
            }
        }
    }

    /**
     * Opens the album list over the photos, or closes it.
     */
    fun resetUploads() {
        viewDataBinding.rvAlbums.isVisible = !viewDataBinding.rvAlbums.isVisible
    }

    /** Whether the album list is open. */
    fun isUploading() = viewDataBinding.rvAlbums.isVisible

    private fun showAlbum(position: Int) {
        viewDataBinding.rvAlbums.isVisible = false
        // An out-of-range position, including any position in an empty album list, passes null to
        // the photo adapter.
        photoAdapter.setList(albumAdapter.data.getOrNull(position)?.photos)
    }
}
