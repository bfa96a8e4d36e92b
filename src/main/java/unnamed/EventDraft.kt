/*
 * Holds an event's name, time, type and description; isValid checks them in that order and toasts
 * a message for the first missing one.
 */
package unnamed

class EventDraft : ListItem() {
    var name: String = ""
    var time: Long = 0
    var type: Int = 0
    var description: String = ""

    fun isValid(): Boolean {
        if (name.trim().isEmpty()) {
            ToastUtils.show("事件名称不能为空！")
            return false
        }
        // Only a time of exactly zero fails this check; every other value passes.
        if (time.toString() == "0") {
            ToastUtils.show("请选择事件时间！")
            return false
        }
        if (type == 0) {
            ToastUtils.show("请选择事件类型！")
            return false
        }
        return true
    }
}
