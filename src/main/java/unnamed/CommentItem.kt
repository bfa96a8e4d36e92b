package unnamed

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.rensanix.ringme.bean.cloud.RecordInfo

/**
 * One cloud-edit record (a draft or a composed video) as the workbench list, the composer and the
 * preview show it.
 */
class CommentItem : ListItem() {
    var recordId = 0
    var idolId = 0
    var idolName = ""
    var templateId = 0
    var coverUrl = ""
    var videoUrl = ""
    var lastUpdateFormat = ""
    val name = ObservableField("")
    /** The record's status: 1 draft, 2 composing, 3 done. */
    val type = ObservableInt(0)

    override fun bind(source: BindableSource?): ListItem {
        // A source of any other type leaves the fields unchanged.
        if (source is RecordInfo) setRecord(source)
        return this
    }

    fun setRecord(info: RecordInfo) {
        // Missing values become 0 or "", so no field ever holds null.
        recordId = info.id ?: 0
        idolId = info.idolId ?: 0
        idolName = info.idolName ?: ""
        templateId = info.templateId ?: 0
        coverUrl = info.url ?: ""
        videoUrl = info.videoUrl ?: ""
        lastUpdateFormat = info.lastUpdateFormat ?: ""
        // name and type are observable, so a rename or a status change updates the shown row
        // without rebinding.
        name.set(info.name ?: "")
        type.set(info.status ?: 0)
    }
}
