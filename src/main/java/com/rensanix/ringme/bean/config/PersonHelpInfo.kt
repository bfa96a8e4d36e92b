/*
 * Describes one help entry: its id, name, link and whether it is shown.
 */
package com.rensanix.ringme.bean.config

import unnamed.BindableSource

data class PersonHelpInfo(
    val id:Int,//帮助ID
    val link: String,//帮助链接
    val name:String,//帮助名称
    val open:Boolean,//是否展示
):BindableSource()
