/*
 * Drives a gallery upload screen. Each public call launches one request in viewModelScope, calls
 * the view's onComplete on success and toasts the failure message otherwise. initWithType stores
 * the type, creates the GalleryRepository held in model and starts the role lookup that can flip
 * roleHost to true. The two verification calls store the returned list in uploadList before
 * notifying the view, so the view can read it from there when onComplete runs.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rensanix.ringme.bean.gallery.UploadInfo
import kotlinx.coroutines.launch

class GalleryUploadViewModel : BaseViewModel<BaseView, GalleryRepository>() {

    private var galleryType = 0
    val roleHost = MutableLiveData<Boolean>(false)
    /**
     * Null until a verification call succeeds, and each later success replaces it.
     */
    var uploadList: ArrayList<UploadInfo>? = null

    private val userRepo by lazy { UserModel() }

    private val idolEventRepo by lazy { IdolEventModel() }

    fun initWithType(type: Int) {
        galleryType = type
        model = GalleryRepository()
        getUserRole()
    }

    fun getUserRole() {
        viewModelScope.launch {
            userRepo.getUserIdolRole(galleryType).onSuccess {
                // Any non-null roleHost entry, even a false one, sets roleHost to true. Nothing
                // here sets it back to false.
                it["roleHost"] ?. let{
                    roleHost.value = true
                }
            }
        }
    }

    fun publishIdolEvent(params: Map<String, Any>){
        viewModelScope.launch {
            // On success the screen's result hook runs (onComplete); on failure the message is
            // toasted.
            idolEventRepo.publishIdolEvent(params)
                .onSuccess {
                    view.onComplete()
                }.onFailure { code, msg ->
                    ToastUtils.show(msg)
                }
        }
    }

    /**
     * Handles the result the same way as publishIdolEvent, using the lazily created
     * IdolEventModel.
     */
    fun uploadIdolEventMaterials(params: Map<String, Any>){
        viewModelScope.launch {
            idolEventRepo.uploadIdolEventMaterials(params)
                .onSuccess {
                    view.onComplete()
                }.onFailure { code, msg ->
                    ToastUtils.show(msg)
                }
        }
    }

    fun uploadSourceList(params: Map<String, Any>){
        viewModelScope.launch {
            // model is assigned only in initWithType, so that call has to come before this one.
            model.uploadSourceList(params)
                .onSuccess {
                    view.onComplete()
                }.onFailure { code, msg ->
                    ToastUtils.show(msg)
                }
        }
    }

    fun verificationAccurateUploadList(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.verificationAccurateUploadList(params)
                .onSuccess {
                    uploadList = it as ArrayList<UploadInfo>
                    view.onComplete()
                }
                .onFailure { code, msg ->
                    ToastUtils.show(msg)
                }
        }
    }

    fun verificationFastUploadList(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.verificationFastUploadList(params)
                    .onSuccess {
                        uploadList = it as ArrayList<UploadInfo>
                        view.onComplete()
                    }
                    .onFailure { code, msg ->
                        ToastUtils.show(msg)
                    }
        }
    }

    public override fun onCleared() {

    }
}
