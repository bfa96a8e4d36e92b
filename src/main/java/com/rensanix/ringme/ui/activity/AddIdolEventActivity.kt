/*
 * Screen where the user creates an event for an idol by entering a name, a description, a time and
 * a category, all of which land in the view model's eventData. The idol id, card id and card time
 * come from intent extras in onCreate and are kept in fields that later pickers and the publish
 * navigation read. Each picker popup is built lazily on first use and reused afterwards, so
 * settings made at construction stay fixed for the activity's life. Choosing an option in the
 * right-side popup opens the publish screen with the collected data, and an empty TextEvent from
 * the event bus closes this screen.
 */
package com.rensanix.ringme.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlarix.base.activity.MvvmBaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.bean.JsonBean
import com.lxj.xpopupext.listener.CommonPickerListener
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.CommonPickerPopup
import com.lxj.xpopupext.popup.TimePickerPopup
import com.blankj.utilcode.util.TimeUtils
import com.rensanix.ringme.R
import com.rensanix.ringme.ui.widget.dialog.CommonSelectPopup
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityAddIdolEventLayoutBinding
import unnamed.AddIdolEventViewModel
import unnamed.AppVersionHolder
import unnamed.IdolEventCategoryVm
import unnamed.NavIcon
import unnamed.NavigationRoutes
import unnamed.TextEvent
import unnamed.ToastUtils
import java.util.Calendar
import java.util.Date

@Route(path = "/idol/event/add")
class AddIdolEventActivity : MvvmBaseActivity<ActivityAddIdolEventLayoutBinding, AddIdolEventViewModel>() {

    /**
     * Each popup field is null until its first show call creates it; later calls only show the
     * existing instance.
     */
    private var eventTypePopup: CommonPickerPopup? = null
    private var timePopup: TimePickerPopup? = null
    private var idolId: Int = 0
    /**
     * Nonzero only when the extra was supplied; read as a yyyyMMdd integer and it switches the
     * time picker to hours and minutes only.
     */
    private var cardTime: Int = 0
    private var idolCardId: Int = 0
    private var selectPopup: CommonSelectPopup? = null

    override fun getBindingVariable(): Int = 13

    override fun getLayoutId(): Int = R.layout.activity_add_idol_event_layout

    override fun createViewModel(): AddIdolEventViewModel =
        ViewModelProvider(this)[AddIdolEventViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idolId = intent.getIntExtra("key_idol_id", 0)
        idolCardId = intent.getIntExtra("key_idol_card_id", 0)
        cardTime = intent.getIntExtra("key_card_time", 0)
        // Gives the view model the idol id before the views are wired up, so listeners that touch
        // eventData run against an initialised model.
        viewModel.init(idolId)
        initViews()
    }

    override fun loadData() {
        viewModel.refresh()
    }

    /**
     * After the base class finishes its completion handling, the screen closes itself.
     */
    override fun onComplete() {
        super.onComplete()
        finish()
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_aux_background)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_aux_background)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true)
            .init()
        initTitleBar(
            "创建事件", NavIcon.BACK, R.drawable.arrow_more,
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Validation and dispatch are left to the view model; the activity does not
                    // check fields itself.
                    viewModel.dispatchIfValid()
                }
            }
        )
        binding.tvSelectTime.setOnClickListener {
            showTimePicker()
        }
        binding.tvSelectEventType.setOnClickListener {
            showEventTypePicker()
        }
        binding.etEventName.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            private var editStart: Int = 0
            private var editEnd: Int = 0
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                temp = s
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Runs after each edit, with a limit of 15 characters for the name: once the length is
            // above 15, a toast is shown and the character before the cursor is removed, then the
            // text is written back and the cursor placed at the saved start.
            override fun afterTextChanged(s: Editable) {
                editStart = binding.etEventName.selectionStart
                editEnd = binding.etEventName.getSelectionEnd()
                // Elvis binds tighter than the comparison, so a null temp counts as length 0 and
                // never triggers the limit.
                if (temp?.length ?: 0 > 15) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    s.delete(editStart - 1, editEnd);
                    val tempSelection = editStart
                    binding.etEventName.setText(s)
                    binding.etEventName.setSelection(tempSelection)
                }
            }

        })
        binding.etInputEventInfo.addTextChangedListener(object : TextWatcher {

            private var temp: CharSequence? = null
            private var editStart: Int = 0
            private var editEnd: Int = 0
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                temp = s
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Same trimming as the name field but with a limit of 500, plus a live counter.
            override fun afterTextChanged(s: Editable) {
                editStart = binding.etInputEventInfo.getSelectionStart()
                editEnd = binding.etInputEventInfo.getSelectionEnd()
                // For 120 characters the counter reads "120/500"; it is written before any
                // trimming, so on overflow it shows the length before the deletion.
                binding.tvInputNumAlert.text = "${temp?.length}/500"
                if (temp?.length ?: 0 > 500) {
                    ToastUtils.show("你输入的字数已经超过了限制！")
                    s.delete(editStart - 1, editEnd);
                    val tempSelection = editStart
                    binding.etInputEventInfo.setText(s)
                    binding.etInputEventInfo.setSelection(tempSelection)
                }
            }

        })
    }

    override fun onRightClick() {
        showSelectPopup()
    }

    /**
     * Options map by index: 0 opens publishing with the flag true, 1 with false; any other index
     * does nothing.
     */
    private fun showSelectPopup() {
        if (selectPopup == null) {
            selectPopup = CommonSelectPopup(
                this,
                R.drawable.icon_pop_rec,
                R.drawable.icon_push_play,
                R.string.follow_recommend_title,
                R.string.follow_recommend_btn,
                R.string.follow_casting_title
            ).also {
                it.setListener(object : CommonSelectPopup.OnOptionSelectListener {
                    override fun onOptionSelected(index: Int) {
                        if (index == 0) {
                            NavigationRoutes.navigator.openEventPublish(
                                idolId,
                                viewModel.eventData.value?.name,
                                viewModel.eventData.value?.time!!,
                                viewModel.eventData.value?.type!!,
                                viewModel.eventData.value?.description,
                                true,
                                idolCardId
                            )
                        } else if (index == 1) {
                            NavigationRoutes.navigator.openEventPublish(
                                idolId,
                                viewModel.eventData.value?.name,
                                viewModel.eventData.value?.time!!,
                                viewModel.eventData.value?.type!!,
                                viewModel.eventData.value?.description,
                                false,
                                idolCardId
                            )
                        }
                    }
                })
            }
            // Dragging is allowed but touching outside does not dismiss, so the user must choose
            // or close it explicitly.
            XPopup.Builder(this).enableDrag(true)
                .dismissOnTouchOutside(false)
                .asCustom(selectPopup)
        }
        selectPopup?.show()
    }

    /**
     * The default date and mode are computed on every call but only applied when the popup is
     * first created, so reopening keeps the first values while the popup keeps its own state.
     */
    private fun showTimePicker() {
        val linkedTime = Calendar.getInstance()
        val type: TimePickerPopup.Mode
        if (cardTime != 0) {
            // cardTime is turned into a date by reading its decimal digits as year, month and day,
            // so only the day comes from the card and the picker asks for hours and minutes.
            linkedTime.time =
                TimeUtils.string2Date(cardTime.toString(), "yyyyMMdd")
            type = TimePickerPopup.Mode.HM
        } else {
            linkedTime.time = Date()
            type = TimePickerPopup.Mode.YMDHM
        }
        if (timePopup == null) {
            timePopup = TimePickerPopup(this).also { timePopup ->
                timePopup.setMode(type)
                timePopup.setDefaultDate(linkedTime)
                timePopup.setTimePickerListener(object : TimePickerListener {
                    override fun onTimeConfirm(date: Date, view: View?) {
                        // The displayed format follows the picker mode: HH:mm when the day is
                        // fixed by the card, otherwise the full date and time.
                        if (cardTime != 0) {
                            binding.tvSelectTime.setText(
                                TimeUtils.date2String(
                                    date,
                                    "HH:mm"
                                )
                            )
                        } else {
                            binding.tvSelectTime.setText(
                                TimeUtils.date2String(
                                    date,
                                    "yyyy/MM/dd HH:mm"
                                )
                            )
                        }
                        // If eventData holds no value yet, the chosen time is shown but not
                        // stored.
                        viewModel.eventData.value?.let {
                            // 将时间戳设置到eventData中
                            val clip = String.format(
                                "%010d",
                                date.getTime() / 1000
                            ).toLong()
                            it.time = clip
                        }
                    }

                    override fun onTimeChanged(date: Date) {
                    }
                })
                XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(timePopup)
            }
        }
        timePopup?.show()
    }

    /**
     * The builder is applied to the picker inside the apply block, and the listener writes the
     * chosen category id into eventData and its name into the label.
     */
    private fun showEventTypePicker() {
        if (eventTypePopup == null) {
            XPopup.Builder(this).apply {
                eventTypePopup = CommonPickerPopup(this@AddIdolEventActivity, buildEventTypeOptions()).also {
                    asCustom(it)
                    it.setCommonPickerListener(object : CommonPickerListener {
                        override fun onItemSelected(index: Int, option: JsonBean) {
                            binding.tvSelectEventType.setText(option.name)
                            viewModel.eventData.value?.let { event ->
                                event.type = option.id
                            }
                        }
                    })
                }
            }
        }
        eventTypePopup?.show();
    }

    /**
     * Maps each category from AppVersionHolder.items, in order, to a JsonBean of its id and name
     * for the picker.
     */
    private fun buildEventTypeOptions(): ArrayList<JsonBean> {
        val source: List<IdolEventCategoryVm> = AppVersionHolder.items
        val target: MutableList<JsonBean> = mutableListOf()
        source.forEachIndexed { index, it ->
            it.categoryId
            target.add(
                JsonBean(it.categoryId, it.categoryName)
            )
        }
        // The cast relies on mutableListOf returning an ArrayList on the JVM.
        return target as ArrayList<JsonBean>
    }

    /**
     * A TextEvent with empty text (the event was published) closes this screen; a removed upload
     * cell's id does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(textEvent: TextEvent) {
        // Null text also counts as empty, so it closes the screen as well.
        if (!textEvent.text.isNullOrEmpty()) return
        finish()
    }
}
