/*
 * Wraps one circle list entry as a bindable source under info.
 */
package com.rensanix.ringme.bean.circle

import unnamed.BindableSource

data class CircleListBean(val info: IdolCircleListInfo):BindableSource()
