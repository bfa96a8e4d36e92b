/*
 * Maps an API response's code, message and data to a Result for callers.
 */
package com.rensanix.ringme.bean

import com.evlarix.base.base.BaseApplication
import unnamed.BindableSource
import unnamed.Result
import unnamed.ToastUtils

data class ApiResultBean<T>(
    val code: Int,
    val message: String,
    var data: T?,
): BindableSource() {
    fun result() = when (code) {
        // Code 0 with null data still fails, with -10000 and a fixed message.
        0 -> if (data != null) Result.Success(data!!)
            else Result.Failure(-10000, "网络异常,操作失败！")
        1001, 1005, 1007 -> Result.Failure(code, "")// 这些状态码不带提示信息
        else -> {
            // Only debug builds show the toast; the failure is returned either way.
            if (BaseApplication.getInstance().isDebug) {
                ToastUtils.show("$code  $message")
            }
            Result.Failure(code, message)
        }
    }
}
