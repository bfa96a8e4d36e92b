/*
 * Bindable circle summary with idol details, a cover string, and content and read counts, all
 * nullable.
 */
package com.rensanix.ringme.bean.circle

import com.rensanix.ringme.bean.idol.IdolDetailInfo
import unnamed.BindableSource

data class IdolCircleInfo(val idol: IdolDetailInfo?,
                          val cover: String?,
                          val contentNums: Int?,
                          val readNums: Int?):BindableSource()
