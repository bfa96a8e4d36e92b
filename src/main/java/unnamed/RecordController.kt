package unnamed

import android.content.Context

/**
 * The edit screen's recorder: composing a video ([refreshRecordList]) and saving a draft
 * ([setLoading] with true) both upload the local photos first through CloudCutUploadUtil.
 */
class RecordController(context: Context, templateId: Int, idolId: Int, recordId: Int, private val listener: RecordListener) {
    /**
     * The ids are fixed when the controller is built, so every upload of this controller goes to
     * the same template, idol and record.
     */
    private val uploadUtil = CloudCutUploadUtil(context, templateId, idolId, recordId, object : CloudCutUploadUtil.UploadResultCallback {
        override fun onStart() = listener.onStart()

        override fun onUploadSuccess(item: CommentItem) = listener.onRecordSaved(item)

        override fun onUploadFailed(isSaveMode: Boolean) {}

        override fun onSaveSuccess(isSaveMode: Boolean) = listener.onDraftChanged(isSaveMode)
    })

    /**
     * false means compose mode: photos are uploaded to build the video, not to save a draft.
     */
    fun refreshRecordList() = uploadUtil.startUpload(false)

    fun setLoading(saveMode: Boolean) = uploadUtil.startUpload(saveMode)

    interface RecordListener {
        fun onStart()
        fun onRecordSaved(recordInfoVm: CommentItem)
        fun onDraftChanged(changed: Boolean)
        fun onDraftRequested(changed: Boolean)
    }
}
