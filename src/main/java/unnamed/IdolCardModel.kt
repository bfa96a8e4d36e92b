/*
 * Wraps the idol card endpoints of idolCardApi as suspend calls for listing, reading, publishing,
 * editing and deleting cards, plus a dated timeline, a date check and a manage list. Each call
 * switches to Dispatchers.IO, awaits the network call and converts the response with result(), so
 * callers receive a Result. None of them keeps state, so they can be called in any order.
 */
package unnamed

import android.util.ArrayMap
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.idolCard.IdolCardInfo
import com.rensanix.ringme.bean.idolCard.IdolCardManagerPageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IdolCardModel : BaseModel() {

    /**
     * Optional filters default to null. keyword is passed before type and status, matching
     * getCardList's parameter order rather than this method's.
     */
    suspend fun getIdolCardList(
        idolId: Int,
        page: Int,
        type: Int? = null,
        status: Int? = null,
        keyword: String? = null,
    ): Result<ResultBaseListBean<IdolCardInfo>> {
        return withContext(Dispatchers.IO) {
            ApiClient.instance.idolCardApi.getCardList(
                idolId,
                page,
                keyword,
                type,
                status
            ).await().result()
        }
    }

    /**
     * The card details come back in a map keyed by string rather than as a single object.
     */
    suspend fun getIdolCardInfo(cardId: Int): Result<ArrayMap<String, IdolCardInfo>> {
        return withContext(Dispatchers.IO) {
            ApiClient.instance.idolCardApi.cardInfo(cardId).await().result()
        }
    }

    /**
     * Unlike editIdolCard, a new card is tied to an idol id and also carries a type.
     */
    suspend fun publishCard(
        idolId: Int,
        title: String,
        content: String,
        status: Int,
        type: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            ApiClient.instance.idolCardApi
                .publishCard(
                    idolId, title, content, status, type
                ).await().result()
        }
    }

    suspend fun editIdolCard(
        cardId: Int,
        title: String,
        content: String,
        status: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            ApiClient.instance.idolCardApi
                .editCard(
                    cardId, title, content, status
                ).await().result()
        }
    }

    suspend fun deleteIdolCard(
        cardId: Int
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            ApiClient.instance.idolCardApi
                .deleteCard(cardId).await().result()
        }
    }

    /**
     * 获取偶像卡时间轴
     */
    suspend fun getIdolCardCalendar(
        idolId: Int,
        date: Int,
        loadType: Int? = null
    ): Result<ResultBaseListBean<IdolCardInfo>> {
        // date and loadType are forwarded unchanged; a missing loadType is sent as null.
        return withContext(Dispatchers.IO) {
            ApiClient.instance.idolCardApi.cardCalendar(idolId, date, loadType).await().result()
        }
    }

    /**
     * Answers with a string-to-integer map for the given idol and date.
     */
    suspend fun cardDateCheck(idolId: Int, date: Int): Result<MutableMap<String, Int>> {
        return withContext(Dispatchers.IO) {
            ApiClient.instance.idolCardApi.cardDateCheck(idolId, date).await().result()
        }
    }

    /**
     * year / month 0 means every year / month.
     */
    suspend fun getIdolCardManageList(
        idolId: Int,
        page: Int,
        year: Int,
        month: Int,
    ): Result<IdolCardManagerPageBean> {
        // Year and month are forwarded as given, with no special case for 0 here.
        return withContext(Dispatchers.IO) {
            ApiClient.instance.idolCardApi.getManageList(
                idolId,
                page,
                year,
                month
            ).await().result()
        }
    }

}
