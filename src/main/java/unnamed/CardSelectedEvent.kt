package unnamed

/**
 * EventBus event of a user dynamic: [cardId] names a deleted one; otherwise [timestamp] (seconds)
 * is the day of a published one.
 */
class CardSelectedEvent(val cardId: Int, val timestamp: Long = 0L)
