/*
 * User view model filled from a UserInfo. It copies the id and nickname and resizes a non-empty
 * avatar through AppUpdateHelper, using a fixed default otherwise. validateNickname shows a toast
 * and returns false for a blank nickname.
 */
package unnamed

import com.rensanix.ringme.bean.user.UserInfo

class UserProfile : ListItem() {
    var userId: Int = 0
    var nickname: String = ""
    var avatarUrl: String = ""

    fun nickName() = nickname

    override fun bind(clazz: BindableSource?): ListItem {
        updateFrom(clazz)
        return this
    }

    fun validateNickname(): Boolean {
        return when {
            // Trimming first means a nickname of only spaces also counts as empty.
            nickname.trim().isEmpty() -> {
                ToastUtils.show("用户昵称不能为空！")
                false
            }
            else -> true
        }
    }

    fun updateFrom(clazz: BindableSource?): UserProfile {
        if (clazz == null) return this

        when (clazz) {
            is UserInfo -> {
                this.userId = clazz.userId
                this.nickname = clazz.nickname
                this.avatarUrl = if (clazz.avatarUrl.isNotEmpty())
                    AppUpdateHelper.resizeImageUrl(clazz.avatarUrl) else "https://cdn.example/C75AA25D7660A4085BB99517DADCFE67"
            }
        }
        return this
    }
}
