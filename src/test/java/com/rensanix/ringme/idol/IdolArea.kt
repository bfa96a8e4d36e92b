package com.rensanix.ringme.idol

import com.rensanix.ringme.texts
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker

/** Taps the view showing [text] under [root] (the last one: the popup shown last). */
fun tap(root: View, text: String) {
    // Children are searched last to first, so a match in the topmost popup wins over one beneath
    // it.
    fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
    else (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    (find(root) ?: error("no \"$text\" in ${texts(root)}")).performClick()
}

/** Turns the picker wheel shown in [activity] to the option [name]. */
fun pick(activity: Activity, name: String) {
    fun find(v: View): NumberPicker? = v as? NumberPicker
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val wheel = find(activity.window.decorView)!!
    // The wheel's value is the option's index in displayedValues.
    wheel.value = wheel.displayedValues.indexOf(name)
}

/** The title bar's menu (MvvmBaseActivity.initTitleBar). */
fun menu(activity: com.evlarix.base.activity.MvvmBaseActivity<*, *>): View =
    ((activity.viewDataBinding.root.parent as LinearLayout).getChildAt(0) as FrameLayout).getChildAt(2)

