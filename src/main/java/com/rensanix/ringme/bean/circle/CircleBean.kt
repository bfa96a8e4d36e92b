package com.rensanix.ringme.bean.circle

import unnamed.BaseBean

/**
 * Wraps one circle in a BaseBean, so the payload sits under a circle field.
 */
data class CircleBean(val circle: IdolCircleInfo):BaseBean()
