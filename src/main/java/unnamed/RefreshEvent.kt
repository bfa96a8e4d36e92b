package unnamed

/**
 * EventBus event of the picked idols: type 0 shows idol [id] at once, type 1 marks the star page
 * stale (and closes an open idol search); an [id] of 0 keeps the current idol.
 */
class RefreshEvent(val id: Int, val type: Int)
