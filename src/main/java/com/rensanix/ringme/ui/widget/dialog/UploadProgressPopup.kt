/*
 * A full-screen popup showing one progress bar that callers update with setProgress while an
 * upload runs.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.content.Context
import android.widget.ProgressBar
import com.rensanix.ringme.R
import com.lxj.xpopup.impl.FullScreenPopupView

class UploadProgressPopup(context: Context) : FullScreenPopupView(context) {


    /**
     * The bar is looked up lazily, on the first setProgress call.
     */
    private val mProgress: ProgressBar by lazy { findViewById(R.id.pb) }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_upload_progress_layout
    }

    override fun onCreate() {
        super.onCreate()

    }

    /**
     * 设置进度
     */
    fun setProgress(progress: Int) {
        if (mProgress != null) {
            mProgress.progress = progress
        }
    }
}
