/*
 * Holds one fan club entry for a list: editable form fields plus authentication state copied from
 * a FanClubCanAuthBean. bind and fillFromBean fill that state, the two validators check the form
 * fields in a fixed order and toast the first failure, and the status text and icon are derived
 * from authStatus and canAuth.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.rensanix.ringme.R

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.Utils
import com.rensanix.ringme.bean.idol.FanClubCanAuthBean

class FansClubInfo : ListItem() {
    /**
     * Only fillFromBean writes this; codes 1 to 4 map to labels in getAuthStatusText.
     */
    var authStatus = 0  //认证状态
        private set
    /**
     * Read only through isCanAuth, where any value other than 1 means authentication is not
     * available.
     */
    private var canAuth = 0     //1=可以认证

    var id = 0           //选中的后援会
    var level = 0        //后援会等级
    var name = ""          //后援会名
    var weibo = ""         //微博账号
    var certInfo = ""      //认证信息
    var phone = ""         //手机号码
    var wechat = ""        //微信号
    var intro = ""         //简介
    var avatar = ""                //头像
    var email = ""         //邮箱
    var duty = ""          //担任职务


    val layoutId: Int = R.layout.item_fans_club_list_layout

    /**
     * Delegates to fillFromBean and returns this same instance.
     */
    override fun bind(bindable: BindableSource?): ListItem {
        return fillFromBean(bindable)
    }


    /** 校验认证表单，不通过时提示原因 */
    fun validateAuthForm(): Boolean {
        // The when stops at the first failing branch, shows its toast and falls through to return
        // false; only the else branch returns true. avatar and certInfo are checked without trim,
        // so whitespace passes. The phone rule only checks trimmed length, so a 10-character entry
        // fails and any 11 or more passes.
        when {
            name.trim().isEmpty() -> {
                ToastUtils.show("名称不能为空！")
            }
            avatar.isEmpty() -> {
                ToastUtils.show("请上传头像！")
            }
            certInfo.isEmpty() -> {
                ToastUtils.show("请上传认证信息！")
            }
            intro.trim().isEmpty() -> {
                ToastUtils.show("介绍信息不能为空！")
            }
            duty.trim().isEmpty() -> {
                ToastUtils.show("担任职务不能为空！")
            }
            phone.trim().isEmpty() -> {
                ToastUtils.show("联系电话不能为空！")
            }
            phone.trim().length < 11 -> {
                ToastUtils.show("请输入正确的手机号！")
            }
            wechat.trim().isEmpty() -> {
                ToastUtils.show("微信不能为空！")
            }
            email.trim().isEmpty() -> {
                ToastUtils.show("邮箱不能为空！")
            }
            email.trim().isNotEmpty() && !RegexUtils.isEmail(email) -> {
                ToastUtils.show("邮箱格式不对！")
            }
            weibo.trim().isEmpty() -> {
                ToastUtils.show("微博不能为空！")
            }
            else -> {
                return true
            }
        }

        return false
    }

    /** 校验选择已有后援会时的表单，不要求头像 */
    fun validateSupportForm(): Boolean {
        // Same order and rules as validateAuthForm, except avatar is not required and an empty
        // name asks the user to select a club.
        when {
            name.trim().isEmpty() -> {
                ToastUtils.show("请选择后援会！")
            }
            certInfo.isEmpty() -> {
                ToastUtils.show("请上传认证信息！")
            }
            intro.trim().isEmpty() -> {
                ToastUtils.show("介绍信息不能为空！")
            }
            duty.trim().isEmpty() -> {
                ToastUtils.show("担任职务不能为空！")
            }
            phone.trim().isEmpty() -> {
                ToastUtils.show("联系电话不能为空！")
            }
            phone.trim().length < 11 -> {
                ToastUtils.show("请输入正确的手机号！")
            }
            wechat.trim().isEmpty() -> {
                ToastUtils.show("微信不能为空！")
            }
            email.trim().isEmpty() -> {
                ToastUtils.show("邮箱不能为空！")
            }
            email.trim().isNotEmpty() && !RegexUtils.isEmail(email) -> {
                ToastUtils.show("邮箱格式不对！")
            }
            weibo.trim().isEmpty() -> {
                ToastUtils.show("微博不能为空！")
            }
            else -> {
                return true
            }
        }

        return false
    }

    fun isCanAuth() = canAuth == 1

    fun fillFromBean(source: BindableSource?): FansClubInfo {
        // A null source or a source of another type leaves the state unchanged.
        if (source != null) {
            if (source is FanClubCanAuthBean) {
                authStatus = source.authStatus
                canAuth = source.canAuth
            }
        }
        return this
    }

    fun getAuthStatusText(): String {
        // Codes outside 1 to 4, including the default 0, give an empty string.
        return when (authStatus) {
            1 -> "审核中"
            2 -> "审核通过"
            3 -> "审核拒绝"
            4 -> "前往认证身份"
            else -> ""
        }
    }

    fun getStatusIcon(): Drawable? {
        // Uses the application context from Utils, so no Context parameter is needed.
        return if (isCanAuth()) {
            ContextCompat.getDrawable(Utils.getApp(), R.drawable.c_right_arrow_ffcccccc)
        } else {
            ContextCompat.getDrawable(Utils.getApp(), R.drawable.c_ic_go_complete)
        }
    }

}
