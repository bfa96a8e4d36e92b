/*
 * Bundles id, name, logo string and integer member count into one value.
 */
package com.rensanix.ringme.bean.idol

import unnamed.BindableSource

data class FanClubInfo(
        val id: Int,
        val name: String,
        val logo: String,
        val members: Int
) : BindableSource()
