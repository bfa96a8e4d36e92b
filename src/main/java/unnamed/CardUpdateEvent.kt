package unnamed

/**
 * EventBus event of an edited (type 1, with its new cover) or deleted (type 0) idol card.
 */
class CardUpdateEvent(val type: Int, val cardId: Int, val coverUrl: String)
