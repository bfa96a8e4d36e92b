/*
 * Builds a new IdolAdapter for the activity on each call, and serves as a lazy initializer.
 */
package com.rensanix.ringme.ui.widget.dialog

import androidx.fragment.app.FragmentActivity
import unnamed.IdolAdapter

class AdapterProvider(private val activity: FragmentActivity) : () -> IdolAdapter {
    override fun invoke(): IdolAdapter {
        return IdolAdapter(activity)
    }

}
