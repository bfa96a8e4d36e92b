/*
 * Lets the user edit one text whose title, counter, hint and length limit depend on the
 * key_input_type extra, then hands the text back through setResult. onCreate runs setupViews,
 * which reads the extras, sets up the screen for the type, wires the confirm button and installs a
 * watcher that trims input past maxLength. No view model is created. The result is set with
 * RESULT_OK only when the text is not blank; otherwise the screen stays open.
 */
package com.rensanix.ringme.ui.activity.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.rensanix.ringme.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.BaseModel
import unnamed.BaseViewModel
import unnamed.NavIcon
import unnamed.AppUpdateHelper
import unnamed.ActivityTitleInputLayoutBinding
import unnamed.ToastUtils

@Route(path = "/star/gallery/upload/title")
class TitleInputActivity : MvvmBaseActivity<ActivityTitleInputLayoutBinding, BaseViewModel<Any, BaseModel>>() {


    /**
     * Read from key_input_type in setupViews; it picks the screen setup and the toast an empty
     * confirm shows.
     */
    var inputType = 0
    private var inputText = ""
    /**
     * The default matches input type 0. Any type other than 0, 1, 2 or 3 keeps 35.
     */
    var maxLength = 35
    /**
     * 初始化事件view
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }



    fun setupViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()

        inputType = intent.getIntExtra("key_input_type", 0)
        // Callers must pass key_input_text, since a missing extra makes the !! throw. Blank text
        // is not copied into the field, so its hint stays visible.
        inputText = intent.getStringExtra("key_input_text")!!
        if (inputText.trim().isNotEmpty()) {

            binding.x.setText(inputText)
        }

        // Each input type sets its own title, counter and limit: 0 gives 35, 1 gives 100 and 2
        // gives 30.
        // 3, a circle post's text, gives 500, as the circle's publish screen counts.
        if (inputType == 0) {
            initTitleBar(resources.getString(R.string.upload_gallery), NavIcon.BACK)

            binding.z.text = "0/35"
            maxLength = 35
        } else if (inputType == 1) {
            initTitleBar(resources.getString(R.string.image_description), NavIcon.BACK)
            binding.z.text = "0/100"
            binding.x.hint = resources.getString(R.string.right_descrip)

            binding.A.text = resources.getString(R.string.image_description)

            // Only type 1 resizes the field, to title_input_height.
            viewDataBinding.x.layoutParams.height = AppUpdateHelper.pixelDimen(R.dimen.title_input_height)
            maxLength = 100

        } else if (inputType == 2) {//短视频标题：0~30个字符
            initTitleBar(resources.getString(R.string.short_video_title), NavIcon.BACK)
            binding.z.text = "0/30"
            binding.A.text = resources.getString(R.string.short_video_title)

            binding.x.hint = resources.getString(R.string.right_short_video_title)
            maxLength = 30
        } else if (inputType == 3) {
            initTitleBar("动态发布", NavIcon.BACK)
            binding.z.text = "0/500"
            maxLength = 500
        }
        // Confirm returns the untrimmed text under key_idol_card_title and closes the screen, but
        // whitespace-only text counts as empty. Types 0 to 2 then show their own toast, while type
        // 3 and any other type show nothing.
        binding.y.setOnClickListener {
            if (binding.x.text.trim().isNotEmpty()) {

                var data = Intent()
                data.putExtra("key_idol_card_title", binding.x.text.toString())
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                if (inputType == 0) {
                    ToastUtils.show(resources.getString(R.string.default_input_hint))
                } else if (inputType == 1) {
                    ToastUtils.show(resources.getString(R.string.right_descrip))
                } else if (inputType == 2) {
                    ToastUtils.show(resources.getString(R.string.right_short_video_title))
                }

            }
        }

        binding.x.addTextChangedListener(object : TextWatcher {
            var selectionStart: Int = 0
            var selectionEnd: Int = 0
            private var previousText: CharSequence? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                previousText = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }


            override fun afterTextChanged(s: Editable) {
                selectionStart = binding.x.selectionStart
                selectionEnd = binding.x.selectionEnd

                binding.z.text = "${previousText?.length}/${maxLength}"
                // With maxLength 35, typing a 36th character at the end leaves the cursor at 36,
                // so excess is 1, deleteStart is 35 and that character is removed. Pasting 3
                // characters at the start of a full field leaves the cursor at 3 with 38
                // characters, so deleteStart is 0 and the pasted text is removed.
                if ((previousText?.length ?: 0) > maxLength) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    // This removes as many characters as are over the limit, ending at the cursor
                    // where there are enough characters before it.
                    val excess = s.length - maxLength
                    val deleteStart = maxOf(0, selectionStart - excess)
                    s.delete(deleteStart, deleteStart + excess)
                    val position = deleteStart
                    binding.x.setText(s)
                    // Setting the text resets the cursor, so it is put back where the removed
                    // characters began.
                    binding.x.setSelection(position)
                }

            }
        })
    }

    override fun getBindingVariable(): Int {
        return 13
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_title_input_layout
    }

    override fun createViewModel(): BaseViewModel<Any, BaseModel>? {
        return null
    }

    override fun loadData() {
    }

}
