package com.rensanix.ringme.user

import com.rensanix.ringme.open
import android.app.Activity

/** Opens the main screen on the Mine tab, with the user's page loaded. */
fun com.rensanix.ringme.AppTest.openMine(): com.rensanix.ringme.ui.activity.MainActivity {
    val main = open<com.rensanix.ringme.ui.activity.MainActivity>("/main/Main")
    // Index 3 is the Mine tab. Its page loads after the tap, so callers still wait for its
    // content.
    main.viewDataBinding.bottomView.getChildAt(3).performClick()
    return main
}

/** The confirm popup shown over [activity], if any. */
fun confirmPopup(activity: Activity): com.lxj.xpopup.impl.ConfirmPopupView? = find(activity.window.decorView)

/**
 * Searches the view tree depth-first. The first ConfirmPopupView found is returned, and null if
 * there is none.
 */
private fun find(view: android.view.View): com.lxj.xpopup.impl.ConfirmPopupView? = when (view) {
    is com.lxj.xpopup.impl.ConfirmPopupView -> view
    is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
    else -> null
}

