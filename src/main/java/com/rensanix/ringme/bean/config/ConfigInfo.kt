/*
 * Groups the event categories, help entries keyed by string and app update settings into one
 * configuration object.
 */
package com.rensanix.ringme.bean.config

import com.rensanix.ringme.bean.idol.IdolEventCategoryInfo
import unnamed.BindableSource

/**
 * Every field may be null, so callers must check each one before use.
 */
data class ConfigInfo(
    val idolEventCategory: List<IdolEventCategoryInfo>?,//明星事件分类
    val personHelp: Map<String, ArrayList<PersonHelpInfo>>?,//个人 {"1":[{}]} ：key为1是个人，其余为邀请方
    val appUpdate: UpdateAppInfo?,//app版本更新配置
):BindableSource()
