/*
 * Carries two integer fields, authStatus and canAuth, in one bindable value.
 */
package com.rensanix.ringme.bean.idol

import unnamed.BindableSource

data class FanClubCanAuthBean(
        val authStatus: Int,
        val canAuth: Int
) : BindableSource()
