/*
 * Models one event: integer and preformatted times, nested category and snapshot, and integer
 * collect, like, owner and delete flags; only timeFormat and IcId may be null.
 */
package com.rensanix.ringme.bean.idol

import unnamed.BindableSource

data class IdolEventInfo(
        val id: Int,
        val title: String,
        val desc: String,
        val eventTime: Int,
        val eventTimeFormat: String,
        val category: IdolEventCategoryInfo,
        val eventSnap: IdolEventSnapInfo,
        val isCollect: Int,
        val isLike: Int,
        val owner: Int,
        val deleteStatus: Int,
        val timeFormat: String?,
        val IcId: Int?
) : BindableSource()
