package com.rensanix.ringme.bean.circle

import unnamed.BindableSource

/**
 * Wraps one circle in a BindableSource, so the payload sits under a circle field.
 */
data class CircleBean(val circle: IdolCircleInfo):BindableSource()
