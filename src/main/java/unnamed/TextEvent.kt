package unnamed

/**
 * A text posted on the event bus (an upload or a selection changed).
 */
class TextEvent(val text: String?)
