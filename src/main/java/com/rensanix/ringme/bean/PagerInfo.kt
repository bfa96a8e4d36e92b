/*
 * Tracks an offset-based page cursor: each nextPage call adds limit to offset, so with limit 10
 * the offsets run 0, 10, 20.
 */
package com.rensanix.ringme.bean

import unnamed.BindableSource

/**
 * 分页信息
 */
class PagerInfo: BindableSource() {

    var offset = 0
    var limit = 10

    fun isFirstPage() = offset <= 0
    fun isLastPage(list: List<Any>?) = list.isNullOrEmpty()

    // 下一页
    fun nextPage() {
        offset += limit
    }

    // 刷新复位
    fun refreshReset() {
        offset = 0
    }
}
