/*
 * Fetches an idol's fan clubs page by page and sends the form that joins one of them; both calls
 * return a Result.
 */
package unnamed

import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idol.FanClubInfo
import kotlinx.coroutines.withContext

/**
 * Joining an idol's fan club: the clubs to choose from and the member form.
 */
class JoinFansClubRepository : BaseModel() {

    /**
     * Creates a new IdolModel on every call and passes offset through as the paging start.
     */
    suspend fun getFanClubList(offset: Int, idolId: Int): Result<ResultBaseListBean<FanClubInfo>> =
        IdolModel().getIdolFanClubsList(offset, idolId)

    suspend fun submitFansClubInfo(
        clubId: Int, name: String, phone: String, wechat: String, weibo: String,
        email: String, position: String, introduction: String, logo: String
    ): Result<Any> = withContext(ioDispatcher) {
        // Both the await and the conversion run on ioDispatcher, turning the envelope into Success
        // or Failure.
        ApiClient.instance.idolApi.joinFanClub(clubId, name, phone, wechat, weibo, email, position, introduction, logo)
            .await().result()
    }
}
