package com.rensanix.ringme.bean.idol

import unnamed.BindableSource

/**
 * @Purpose: 推荐偶像详情
 */
data class IdolDetailInfo(
        val id: Int,
        val logo: String,
        val name: String,
        val rectangleLogo: String,
        val birthday: String,
        val picked: Int
) : BindableSource()
