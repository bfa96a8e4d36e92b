/*
 * Wraps the idol and fan club endpoints of ApiClient.instance.idolApi as suspend functions for
 * callers in coroutines. Each method switches to Dispatchers.IO, awaits the request, and passes
 * the response through result() to get its return value. The class keeps no state of its own, so
 * the methods can be called in any order and from any coroutine.
 */
package unnamed

import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idol.FanClubInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Query

class IdolModel : BaseModel() {

    /**
     * The return type is inferred from what result() yields for this endpoint.
     */
    suspend fun getIdolInfo(idolId: Int) =
        withContext(Dispatchers.IO) { ApiClient.instance.idolApi.getIdolInfo(idolId).await().result() }

    suspend fun getIdolList(idolId: Int, search: String?) =
        withContext(Dispatchers.IO) { ApiClient.instance.idolApi.getIdolList(idolId, search).await().result() }

    /**
     * The return type is spelled out here because the paged list result is generic.
     */
    suspend fun getIdolFanClubsList(
        offset: Int,
        idolId: Int
    ): Result<ResultBaseListBean<FanClubInfo>> = withContext(Dispatchers.IO) {
        // offset comes before idolId here, in the same order as getIdolFanClubs takes them, so
        // callers page by changing offset alone.
        ApiClient.instance.idolApi.getIdolFanClubs(offset, idolId).await().result()
    }

    suspend fun getIdolDynamic(idolId: Int) =
        withContext(Dispatchers.IO) { ApiClient.instance.idolApi.getIdolDynamic(idolId).await().result() }

    suspend fun getFanClubCanAuth(id: Int) =
        withContext(Dispatchers.IO) { ApiClient.instance.idolApi.getFanClubCanAuth(id).await().result() }

    suspend fun getUserPickIdolList() =
        withContext(Dispatchers.IO) { ApiClient.instance.idolApi.getUserPickIdolList().await().result() }

    /**
     * idolId is forwarded unchanged to idolApi.getIdolTimeLineImages, the same as in the other
     * methods.
     */
    suspend fun getIdolTimeLineImages(@Query("idolId") idolId: Int) =
        withContext(Dispatchers.IO) { ApiClient.instance.idolApi.getIdolTimeLineImages(idolId).await().result() }

    /**
     * All text fields go to the server as given, nullable strings included; fanClubId defaults to
     * null when the caller leaves it out.
     */
    suspend fun setFanClubAuth(
        idolId: Int,
        name: String?,
        weibo: String?,
        weiboLogo: String?,
        phoneNumber: String?,
        wechat: String?,
        introduction: String?,
        logo: String?,
        email: String?,
        position: String?,
        fanClubId: Int? = null
    ): Result<Any?> {
        // The await also runs inside the IO context, so the calling thread is not held while the
        // request completes.
        return withContext(Dispatchers.IO) {
            // The arguments are positional, and nine of them are adjacent String? values, so a
            // swap in either signature would still compile but send fields under the wrong names.
            ApiClient.instance.idolApi.setFanClubAuth(
                idolId,
                name,
                weibo,
                weiboLogo,
                phoneNumber,
                wechat,
                introduction,
                logo,
                email,
                position,
                fanClubId
            ).await()
                .result()
        }
    }

}
