/*
 * Wraps the media library endpoints of ApiClient.instance.mediaLibApi as suspend functions
 * covering category lists, user uploads and collections, search, event dates, deletion and upload
 * checks. Every method runs inside withContext(Dispatchers.IO), makes exactly one API call, awaits
 * it and converts the reply with result(), so callers get a Result and can call from any
 * dispatcher. The few write endpoints take a JSON body built by serializing a map with GsonUtils.
 * The rest pass plain arguments, some of them fixed here to 0 or null.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.rensanix.ringme.bean.ResultBaseListBean
import com.rensanix.ringme.bean.gallery.ActivityPictureInfo
import com.rensanix.ringme.bean.gallery.GalleryListBean
import com.rensanix.ringme.bean.gallery.ImageVideoCollectionInfo
import com.rensanix.ringme.bean.gallery.ImageVideoInfo
import com.rensanix.ringme.bean.gallery.MediaCategoryInfo
import com.rensanix.ringme.bean.gallery.UploadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Has no fields, so calls share no state and can be made in any order or concurrently.
 */
class GalleryRepository : BaseModel() {
    suspend fun getMediaLibCategoryList(
            idolId: Int
    ): Result<ResultBaseListBean<MediaCategoryInfo>?> = withContext(Dispatchers.IO) {
        ApiClient.instance.mediaLibApi.getMediaLibCategoryList(idolId).await().result()
    }

    suspend fun getMediaLibCategoryListInfo(
            libId: Int, page: Int, pageSize: Int, sortType: Int, timeType: Int, mediaType: Int,
            idolId: Int? = null, cursor: Int? = null
    ): Result<GalleryListBean<ImageVideoInfo>?> = withContext(Dispatchers.IO) {
        // idolId and cursor are forwarded as null when the caller omits them.
        ApiClient.instance.mediaLibApi
                .getMediaLibCategoryListInfo(libId, page, pageSize, sortType, timeType, mediaType, idolId, cursor)
                .await().result()
    }

    suspend fun getMediaLibLastUploadCollection(
            idolId: Int, timeType: Int, typeId: Int
    ): Result<ResultBaseListBean<ImageVideoCollectionInfo>?> = withContext(Dispatchers.IO) {
        ApiClient.instance.mediaLibApi.lastUploadCollection(idolId, timeType, typeId)
                .await().result()
    }

    suspend fun getMediaLibMineCollectInfo(
            page: Int,
            pageSize: Int,
            cursorId: Int,
            collectType: Int,
            tab: Int
    ): Result<GalleryListBean<ImageVideoInfo>?> = withContext(Dispatchers.IO) {
        // Sends a fixed 0 first and null in the fourth and fifth places; cursorId goes after
        // collectType even though it comes before it in this method's parameters.
        ApiClient.instance.mediaLibApi
                .mineCollectInfo(0, page, pageSize, null, null, collectType, cursorId, tab).await()
                .result()
    }

    /** The user's own media by day: [mediaType] 1 images / 2 videos, from [offset]; [filter] is not sent. */
    suspend fun getMyGalleryList(mediaType: Int, offset: Int, filter: Int): Result<ResultBaseListBean<ImageVideoCollectionInfo>?> =
        withContext(Dispatchers.IO) {
            // Only mediaType and offset vary, so mediaType 2 and offset 20 send (0, 0, 2, null,
            // 20).
            ApiClient.instance.mediaLibApi.mineUpload(0, 0, mediaType, null, offset).await().result()
        }

    suspend fun getMediaLibMineUpload(
            idolId: Int,
            lastTime: Int,
            typeId: Int
    ): Result<ResultBaseListBean<ImageVideoCollectionInfo>?> = withContext(Dispatchers.IO) {
        // Uses the three-argument form of mineUpload, not the five-argument form above, with
        // lastTime in the second place.
        ApiClient.instance.mediaLibApi.mineUpload(idolId, lastTime, typeId)
                .await().result()
    }

    suspend fun getMediaLibSearch(
            idolId: Int, timeType: Int, typeId: Int, keyword: String
    ): Result<ResultBaseListBean<ImageVideoCollectionInfo>?> = withContext(Dispatchers.IO) {
        ApiClient.instance.mediaLibApi.search(idolId, timeType, typeId, keyword)
                .await().result()
    }

    /**
     * key: 日期
     *  value: 时间list */
    suspend fun getIdolEventDateList(
        idolId: Int,
        type: Int,
        startDate: String,
        endType: Int?
    ): Result<Map<String, MutableList<String>>?> = withContext(Dispatchers.IO) {
        // The arguments are reordered to the API's order (idolId, startDate, endType, type), which
        // differs from this method's parameter order, so keep both lists in step when editing.
        ApiClient.instance.mediaLibApi.idolEventDateList(idolId, startDate, endType, type)
                .await().result()
    }

    suspend fun delMediaLib(mediaId: Int): Result<Any?> = withContext(Dispatchers.IO) {
        // For mediaId 42 the map serializes to {"mediaId":42}, the only field the delete body
        // carries.
        val requestId: MutableMap<String, Int> = LinkedHashMap<String, Int>()
        requestId["mediaId"] = mediaId
        // The UTF-8 charset in the media type fixes how OkHttp encodes the JSON string into bytes.
        val requestBody = GsonUtils.toJson(requestId).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
        )
        ApiClient.instance.mediaLibApi.deleteMediaLib(requestBody).await().result()
    }

    /** The big image viewer's delete. */
    suspend fun deleteMedia(mediaId: Int) = delMediaLib(mediaId)

    /**
     * The big image viewer's window of a gallery list ([fromType], [idolId], [mediaType], [sortType], [keyword], category
     * [libId]) around [mediaId]: [before] media ahead of it and [after] behind it. [selectedCount] is not sent.
     */
    suspend fun loadGalleryList(
            fromType: Int, idolId: Int, mediaType: Int, sortType: Int, before: Int, after: Int, mediaId: Int,
            keyword: String?, libId: Int, selectedCount: Int
    ): Result<GalleryListBean<ImageVideoInfo>> = withContext(Dispatchers.IO) {
        // limit is the whole window including the anchor, so before 5 and after 5 ask for 11 items
        // starting at offset 0. timeType is sent as null.
        ApiClient.instance.mediaLibApi.getMediaLibDetailsListByFromType(fromType, libId, sortType, null, mediaType, 0,
                before + after + 1, keyword, idolId = idolId, mediaId = mediaId, before = before, after = after)
                .await().result()
    }

    /** The days (key "list", "yyyy-MM-dd") with events of an idol, from [offset]; [keyword] and [date] (yyyyMMdd, 0 = any) filter them. */
    suspend fun getEventList(idolId: Int, offset: Int, keyword: String, date: Int): Result<Map<String, MutableList<String>>> =
            withContext(Dispatchers.IO) {
                // The five-argument form of idolEventDateList, with keyword and date in the places
                // the call above uses for startDate and endType, the fourth argument null, and
                // offset last.
                ApiClient.instance.mediaLibApi.idolEventDateList(idolId, keyword, date, null, offset).await().result()
            }

    /**
     * The gallery player's videos around the anchor [galleryId] (a mediaId): [headerOffset] before it and [footerOffset]
     * after it, of the list [pageNum] (fromType) of the idol [pageSize]; [tagType] the category, [totalCount] the sort
     * filter, [orderType] the time filter, [viewType] the media type.
     */
    suspend fun fetchGalleryList(
            pageNum: Int, pageSize: Int, viewType: Int, orderType: Int, headerOffset: Int, footerOffset: Int,
            galleryId: Int, keyword: String?, tagType: Int, totalCount: Int
    ): Result<GalleryListBean<ImageVideoInfo>> = withContext(Dispatchers.IO) {
        // This is the same request as loadGalleryList, with arguments placed as mapped in the doc
        // above. For example, headerOffset 3 and footerOffset 4 give limit 8, and orderType is
        // sent where loadGalleryList sends null.
        ApiClient.instance.mediaLibApi.getMediaLibDetailsListByFromType(pageNum, tagType, totalCount, orderType, viewType, 0,
                headerOffset + footerOffset + 1,
                keyword, idolId = pageSize, mediaId = galleryId, before = headerOffset, after = footerOffset).await().result()
    }

    /** 上传图片列表 */
    suspend fun uploadSourceList(param: Map<String, Any?>): Result<Any?> =
            withContext(Dispatchers.IO) {
                // The caller's map goes out unchanged as the JSON body, so its keys must already
                // match what uploadSourceList expects.
                val requestBody = GsonUtils.toJson(param).toRequestBody(
                        "application/json;charset=utf-8".toMediaType()
                )
                ApiClient.instance.mediaLibApi.uploadSourceList(requestBody).await().result()
            }

    /** 精准校验 */
    suspend fun verificationAccurateUploadList(param: Map<String, Any?>): Result<List<UploadInfo>?> =
            withContext(Dispatchers.IO) {
                // This body is built the same way as in uploadSourceList; only the endpoint
                // differs, and the reply is a list of UploadInfo.
                val requestBody = GsonUtils.toJson(param).toRequestBody(
                        "application/json;charset=utf-8".toMediaType()
                )
                ApiClient.instance.mediaLibApi.verificationAccurateUploadList(requestBody).await().result()
            }

    /** 快速校验 */
    suspend fun verificationFastUploadList(param: Map<String, Any?>): Result<List<UploadInfo>?> =
            withContext(Dispatchers.IO) {
                // Takes the same kind of map as the accurate check and returns the same UploadInfo
                // list type; only the endpoint called differs.
                val requestBody = GsonUtils.toJson(param).toRequestBody(
                        "application/json;charset=utf-8".toMediaType()
                )
                ApiClient.instance.mediaLibApi.verificationFastUploadList(requestBody).await().result()
            }

    /** 热门活动图片列表 */
    suspend fun getHotPictureList(
            idolId: Int,
            page: Int,
            pageSize: Int
    ): Result<GalleryListBean<ActivityPictureInfo>?> = withContext(Dispatchers.IO) {
        // page and pageSize go straight through with no defaults, so the caller picks the page.
        ApiClient.instance.mediaLibApi.hotPictureList(idolId, page, pageSize).await().result()
    }

    /**
     *  @param mediaType 媒体类型
     *  @param limit 每页返回条数
     *  @param keyword 搜索内容
     *  @param page 页码
     *  @param pageSize 每页条数
     * */
    suspend fun getMediaLibDetailsListByFromType(
            fromType: Int,
            libId: Int,
            sortType: Int,
            timeType: Int,
            mediaType: Int,
            offset: Int,
            limit: Int,
            keyword: String,
            page: Int,
            pageSize: Int
    ): Result<GalleryListBean<ImageVideoInfo>?> = withContext(Dispatchers.IO) {
        // Sends offset with limit as well as page with pageSize in one call. Unlike
        // loadGalleryList, keyword cannot be null here.
        ApiClient.instance.mediaLibApi
                .getMediaLibDetailsListByFromType(
                        fromType, libId, sortType, timeType, mediaType, offset, limit,
                        keyword, page, pageSize
                )
                .await().result()
    }

    /**
     * The day-grouped media of one gallery list, [mediaType] 1 images / 2 videos, from [offset]: [type] 1 the
     * timeline, 2 the search for [keyWord], any other value the latest uploads.
     */
    suspend fun getResultByFromType(
            type: Int,
            userId: Int,
            mediaType: Int,
            offset: Int,
            keyWord: String
    ): Result<ResultBaseListBean<ImageVideoCollectionInfo>?> = withContext(Dispatchers.IO) {
        val api = ApiClient.instance.mediaLibApi
        // The when gives one call to await; for example, type 3 or 0 falls to
        // lastUploadCollection.
        when (type) {
            // The page size is fixed at 10 and the fourth argument is null; offset goes in the
            // place that getMediaLibTimeLine below gives to page.
            1 -> api.getMediaLibTimeLine(userId, offset, 10, null, mediaType)
            // The time filter is null, so the search spans all dates for userId and keyWord.
            2 -> api.search(userId, null, mediaType, keyWord, offset)
            else -> api.lastUploadCollection(userId, null, mediaType, offset)
        }.await().result()
    }

    /**
     * @param sortType 排序
     * @param pageSize 每页大小
     * */
    suspend fun getMediaLibLastUpload(
            idolId: Int,
            sortType: Int? = null,
            timeType: Int? = null,
            mediaType: Int? = null,
            page: Int? = null,
            pageSize: Int? = null,
            cursor: Int? = null
    ): Result<GalleryListBean<ImageVideoInfo>> = withContext(Dispatchers.IO) {
        // Every argument left at its default is forwarded as null, so with only idolId set the
        // rest of the call is nulls.
        ApiClient.instance.mediaLibApi
                .getMediaLibLastUpload(idolId, sortType, timeType, mediaType, page, pageSize, cursor)
                .await().result()
    }

    /**
     * @param pageSize 每页大小
     * */
    suspend fun getMediaLibTimeLine(
            idolId: Int,
            page: Int,
            pageSize: Int = 10,
            sortType: Int? = null
    ): Result<ResultBaseListBean<ImageVideoCollectionInfo>?> = withContext(Dispatchers.IO) {
        // When omitted, pageSize is 10, matching the fixed size the timeline branch of
        // getResultByFromType sends.
        ApiClient.instance.mediaLibApi.getMediaLibTimeLine(idolId, page, pageSize, sortType)
                .await().result()
    }
}
