/*
 * Extends the base list result for IdolCardInfo with firstYear and lastYear values.
 */
package com.rensanix.ringme.bean.idolCard

import com.rensanix.ringme.bean.ResultBaseListBean

data class IdolCardManagerPageBean(
    val firstYear: Int,
    val lastYear: Int,
) : ResultBaseListBean<IdolCardInfo>() {
}
