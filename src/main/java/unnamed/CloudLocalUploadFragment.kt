package unnamed

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.rensanix.ringme.R
import org.greenrobot.eventbus.EventBus

/**
 * 本地上传 in the edit screen: photos picked from the device's album fill the empty slots in turn.
 */
@Route(path = "/cloud/local_upload")
class CloudLocalUploadFragment : BaseVmFragment<FragmentLocalUploadBinding, BaseViewModel<Any, BaseModel>>() {
    private var picking = false

    override fun getLayoutId() = R.layout.fragment_local_upload

    override fun getBindingVariable() = 0

    override fun createViewModel(): BaseViewModel<Any, BaseModel>? = null

    override fun initListener() {
        viewDataBinding.tvPick.setOnClickListener { resetUploads() }
    }

    /**
     * Opens the album again for the slots still empty.
     */
    fun resetUploads() {
        val free = SelectionManager.maxCount - SelectionManager.countUnselected()
        if (free <= 0) return
        picking = true
        EasyPhotos.createAlbum(this, true, null).setCount(free).start(REQUEST_PICK)
    }

    fun isUploading() = picking

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        picking = false
        if (resultCode != Activity.RESULT_OK) return
        data?.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)?.forEach { SelectionManager.selectPhoto(it) }
        EventBus.getDefault().post(IntValueHolder(0))
    }

    companion object {
        private const val REQUEST_PICK = 1001
    }
}
