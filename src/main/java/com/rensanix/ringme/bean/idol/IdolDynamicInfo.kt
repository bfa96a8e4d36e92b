/*
 * Holds an entry's id, name, description, integer official flag and shareOutId string.
 */
package com.rensanix.ringme.bean.idol

import unnamed.BindableSource

data class IdolDynamicInfo(
        val id: Int,
        val name: String,
        val desc: String,
        val isOfficial: Int, //1:官方
        val shareOutId: String
) : BindableSource()
