/*
 * Describes one idol card: title, cover, date, media counts, status flags and an optional fan
 * club.
 */
package com.rensanix.ringme.bean.idolCard

import com.rensanix.ringme.bean.idol.FanClubInfo
import unnamed.BindableSource

/**
 * Only keyWord is a var and can change after construction, while ieIds and fanClub may be null.
 */
data class IdolCardInfo(
    val id: Int,
    val title: String,
    val coverOrigin: String,    //封面原始地址
    val date: Int,
    val eventNums: Int,
    val imageNums: Int,
    val videoNums: Int,
    val ieIds: MutableList<Int>?,  //事件的id集合
    val lockStatus: Int,
    val deleteStatus: Int,
    val isLockUser: Int,
    val fanClub: FanClubInfo?,
    var keyWord: String
) : BindableSource() {
}
