package unnamed

/**
 * EventBus event of a day picked in the card calendar (yyyyMMdd).
 */
class CardTimeEvent(val cardTime: Int)
