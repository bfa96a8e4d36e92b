/*
 * Wraps exactly one non-null IdolDetailInfo under the field idol.
 */
package com.rensanix.ringme.bean.idol

import unnamed.BindableSource

data class  IdolBean(
    val idol:IdolDetailInfo,
) : BindableSource()
