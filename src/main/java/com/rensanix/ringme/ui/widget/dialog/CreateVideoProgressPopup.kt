/*
 * A full-screen popup that shows a circular progress ring, a hint text and a close button. The
 * ring's radius and colors are set once in onCreate, and callers then push values through
 * setProgress and setHintText.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.view.CircleProgressView
import com.lxj.xpopup.impl.FullScreenPopupView

class CreateVideoProgressPopup(context: Context) : FullScreenPopupView(context) {
    /**
     * Both views are looked up lazily, on first use, so they resolve only after the popup's layout
     * has been inflated.
     */
    private val circleProgress: CircleProgressView by lazy {
        findViewById(R.id.circle_progress_video)
    }
    private val closeButton: ImageView by lazy {
        findViewById(R.id.close_button)
    }

    override fun onCreate() {
        super.onCreate()
        // The three colors are passed in a fixed order to the progress view.
        circleProgress.apply {
            setRadius(this@CreateVideoProgressPopup.resources.getDimension(R.dimen.video_create_dialog_size))
            setColors(
                this@CreateVideoProgressPopup.resources.getColor(R.color.design_default_color_primary),
                this@CreateVideoProgressPopup.resources.getColor(R.color.text_white),
                this@CreateVideoProgressPopup.resources.getColor(R.color.light_grey_35)
            )
        }
        // Closing only dismisses the popup; nothing tells the caller.
        closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The hint view is looked up again on each call rather than cached.
     */
    fun setHintText(str: String) {
        val hintTextView = findViewById<TextView>(R.id.hint_text)
        hintTextView?.text = str
    }

    fun setProgress(progress: Int) {
        circleProgress?.progress = progress
    }

    /**
     * Reads the progress back from the ring view, so it matches the last setProgress value unless
     * the view changed it.
     */
    fun getProgress() = circleProgress.progress

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_create_video_progress_layout
    }
}
