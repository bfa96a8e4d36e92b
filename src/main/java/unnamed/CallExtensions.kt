/*
 * Turns a Retrofit Call into a suspend function. The call is enqueued, and the coroutine resumes
 * with the response body. On a failure or a null body it resumes with an ApiResultBean cast to T
 * instead of an exception.
 */
package unnamed

import com.evlarix.base.base.BaseApplication
import com.rensanix.ringme.bean.ApiResultBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun <T> Call<T>.await(): T {
    return suspendCoroutine { cont ->
        enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {


                // In debug builds the message carries the throwable's message; otherwise a fixed
                // text is used, both with code -10000.
                if(BaseApplication.getInstance().isDebug()){
                    var apiResultBean = ApiResultBean<Any>(-10000, "异常信息 = ${t.message}", "") as T
                    cont.resume(apiResultBean)
                }else{
                    var apiResultBean = ApiResultBean<Any>(-10000, "网络异常,操作失败！", "") as T
                    cont.resume(apiResultBean)
                }

            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // A null body gives code -10001 with a null payload in debug builds, and the same
                // result as a failure otherwise.
                response.body()?.let {
                    cont.resume(it)
                } ?: if(BaseApplication.getInstance().isDebug()){

                    var apiResultBean = ApiResultBean<Any?>(-10001, "response body is null", null) as T
                    cont.resume(apiResultBean)

                }else{

                    var apiResultBean = ApiResultBean<Any>(-10000, "网络异常,操作失败！", "") as T
                    cont.resume(apiResultBean)
                }

            }
        })
    }
}
