/*
 * Row view model for one idol, filled from an IdolDetailInfo and able to follow or unfollow that
 * idol over the network. bindData copies the fields and the picked flag into followState, which
 * the layout can observe. toggleFollow sends the request asynchronously and flips followState only
 * after a successful reply. It then either posts an IdolChangeEvent for other views or adjusts a
 * caller-supplied count.
 */
package unnamed

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.rensanix.ringme.bean.ApiResultBean
import com.rensanix.ringme.bean.idol.IdolDetailInfo
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IdolDetailInfoVm :ListItem() {
    var id:Int = 0
    var logo:String? = ""
    var rectangleLogo:String? = ""
    var name:String? = ""
    var birthday:String? = ""
    /**
     * Holds 0 or 1 after a toggle; bindData sets it from the source's picked value.
     */
    var followState = ObservableInt(0)
    var checked:Boolean = false
    var loading:Boolean = false
    /** The pick list is in manage mode: the row shows its unpick control. */
    var editable = false

    override fun bind(dataSource: BindableSource?): ListItem {
        return  bindData(dataSource)
    }

    fun bindData(dataSource: BindableSource?):IdolDetailInfoVm{
        // Sources that are null or of another type leave the fields unchanged and return the same
        // instance.
        if(dataSource == null) return this
        when(dataSource){
            is IdolDetailInfo -> {
                id = dataSource.id
                logo = AppUpdateHelper.helper.resizeImageUrl(dataSource.logo)
                name = dataSource.name
                rectangleLogo = AppUpdateHelper.resizeImageUrl(dataSource.rectangleLogo,640)
                birthday = dataSource.birthday
                followState.set(dataSource.picked)
            }
        }
        return this
    }

    /**
     * Two rows count as equal when their idol ids match, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other is IdolDetailInfoVm && other.id == this.id -> true
            else -> super.equals(other)
        }
    }

    /**
     * The request sends 1 when followState is 0 and 2 otherwise, so a follow becomes an unfollow
     * on the next call.
     */
    fun toggleFollow(countData:MutableLiveData<Int>? = null,updateCount:Boolean = false) {
        ApiClient.instance.idolApi.followIdol(
            id,
            if (followState.get() == 0) 1 else 2
        ).enqueue(object:
            Callback<ApiResultBean<Any>> {
            override fun onFailure(call: Call<ApiResultBean<Any>>, t: Throwable) {
                ToastUtils.show("网络异常，操作失败！")
            }

            override fun onResponse(
                call: Call<ApiResultBean<Any>>,
                response: Response<ApiResultBean<Any>>
            ) {
                // A failed HTTP call or a nonzero body code shows the server message and keeps
                // followState as it was.
                if(!response.isSuccessful || response.body()?.code != 0) {
                    ToastUtils.show(response.body()?.message)
                    return
                }
                followState.set(if (followState.get() == 0) 1 else 0)
                //是否需要通知其他相关视图更新
                if(!updateCount){
                    EventBus.getDefault().post(IdolChangeEvent(this@IdolDetailInfoVm))
                }else{
                    if(followState.get() == 1){
                        countData?.value = (countData?.value ?: 0) +1
                    }else{
                        // Decrements but never below 0: a count of 0 stays 0, and a count of 3
                        // becomes 2.
                        countData?.value = if (((countData?.value?:0) - 1) < 0 ) 0 else (countData?.value?:0).minus(1)
                    }
                }
            }

        })
    }
}
