package unnamed

/** Bus event asking the main screen to select bottom tab [tab]. */
data class TabSelectEvent(val tab: Int)
