/*
 * Centred popup with a single text field for entering or editing a tag. In onCreate, the
 * constructor arguments can replace the title, the hint and the starting text. The done button
 * trims the input, checks it, passes it to the listener set through setListener and then closes.
 * The listener is read only when the button is clicked, so it may be set before or after the popup
 * shows.
 */
package com.rensanix.ringme.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.rensanix.ringme.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ToastUtils

@SuppressLint("ViewConstructor")
class AddTagPopup(context: Context,val title: String = "", private val hintStr: String = "", private val contentStr: String = ""): CenterPopupView(context) {
    private val ivCloseDialog: ImageView by lazy { findViewById(R.id.iv_close_dialog) }
    private val tvCircleDone: TextView by lazy { findViewById(R.id.tv_circle_done) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val etAddTag: EditText by lazy { findViewById(R.id.et_add_tag) }

    override fun onCreate() {
        super.onCreate()

        if (title.isNotEmpty()) {
            tvTitle.text = title
        }

        if (hintStr.isNotEmpty()) {
            etAddTag.hint = hintStr
            // The length filter is installed only when a hint is given. With it, typing stops at
            // 30 characters, while the done check below rejects anything over 25.
            etAddTag.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        }

        if (contentStr.isNotEmpty()) {
            etAddTag.setText(contentStr)
        }

        //弹窗有焦点时弹出键盘
        etAddTag.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus()) {
                    KeyboardUtils.showSoftInput(etAddTag)
                }
            }
        }

        //完成，标签逻辑
        tvCircleDone.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Length of the trimmed input. Input that is only whitespace gives 0 and ends in
                // the empty-input toast.
                val text = etAddTag.text.trim().toString().length
                if (text > 0) {
                    if (hintStr.isNotEmpty()) {
                        // The 25-character limit applies only when a hint was given. For example,
                        // 26 trimmed characters show the toast and leave the popup open.
                        if (etAddTag.text.trim().toString().length > 25) {
                            ToastUtils.show("输入内容已超出25个字符！")
                            return
                        }
                    }

                    // The listener gets the trimmed text. If no listener is set, the popup still
                    // hides the keyboard and closes.
                    listener?.onSubmit(etAddTag.text.trim().toString())
                    KeyboardUtils.hideSoftInput(v!!)
                    dismiss()
                } else {
                    ToastUtils.show("请输入内容！")
                }

            }
        })

        //点击关闭
        ivCloseDialog.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Hides the keyboard before closing, and no listener is notified on this path.
                KeyboardUtils.hideSoftInput(v!!)
                dismiss()
            }
        })
    }


    private var listener: OnTagSubmitListener? = null
    fun setContentText(contentStr: String) {
        // An empty string leaves the current text untouched.
        if (contentStr.isNotEmpty()) {
            etAddTag.setText(contentStr)
        }
    }

    fun setListener(listener: OnTagSubmitListener) {
        this.listener = listener
    }

    interface OnTagSubmitListener {
        fun onSubmit(text: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_tag_layout
    }
}
