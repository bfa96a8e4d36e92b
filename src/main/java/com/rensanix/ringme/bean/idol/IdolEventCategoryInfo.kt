/*
 * Describes a category by id, name and icon string; IdolEventInfo embeds one.
 */
package com.rensanix.ringme.bean.idol

import unnamed.BindableSource

data class IdolEventCategoryInfo(
        val id: Int,
        val name: String,
        val icon: String
) : BindableSource()
