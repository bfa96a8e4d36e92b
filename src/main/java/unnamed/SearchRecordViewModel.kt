/*
 * Keeps the gallery search history as a JSON list of strings in MMKV under one key, mirrored in
 * records for the UI, while keyword holds the current input. records starts with no value and
 * every edit goes through ?., so loadRecords must run first or saves and removals change nothing
 * in memory.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class SearchRecordViewModel : BaseViewModel<GalleryListView, BaseModel>() {

    val keyword: MutableLiveData<String> = MutableLiveData("")
    val records: MutableLiveData<MutableList<String>> = MutableLiveData()

    /**
     * The subclass keeps List<String> available at runtime so Gson can build the typed list.
     */
    class SearchRecordTypeToken : TypeToken<List<String>>()

    fun loadRecords() {
        val json = MmkvHelper.getInstance().mmkv
            .getString("key_search_gallery_record", "")
        // A missing or cleared value, which clearRecords writes as an empty string, gives an empty
        // list.
        records.value = if (json.isNullOrEmpty()) {
            mutableListOf()
        } else {
            GsonUtils.fromJson(json, SearchRecordTypeToken().type)
        }
    }

    fun clearRecords() {
        MmkvHelper.getInstance().mmkv
            .putString("key_search_gallery_record", "")
        records.value = mutableListOf()
        keyword.value = ""
    }

    fun removeRecord(keyWord: String) {
        if (keyWord.isNotEmpty()) {
            // The list is changed in place without reassigning value, so observers of records are
            // not notified.
            records.value?.remove(keyWord.trim())
            MmkvHelper.getInstance().mmkv
                .putString("key_search_gallery_record", GsonUtils.toJson(records.value))
        }
    }

    fun saveRecord() {
        if (keyword.value?.trim().isNullOrEmpty()) return
        // Looping over a copy allows removal from the live list, so " cat " in keyword drops a
        // stored "cat" before the new entry goes in front.
        records.value?.toList()?.forEach {
            if (it.trim() == keyword.value?.trim()) {
                records.value?.remove(it.trim())
            }
        }
        // Drop the oldest record once the history is full
        if (records.value?.size == 10) records.value?.removeLast()

        keyword.value?.trim()?.let {
            records.value?.add(0, it)
        }

        MmkvHelper.getInstance().mmkv
            .putString("key_search_gallery_record", GsonUtils.toJson(records.value))
    }

}
