package unnamed

/**
 * EventBus event carrying a text: "" closes the upload / event screens and reloads lists; an
 * upload cell's id when that cell is removed; "-1" when a circle post is published.
 */
class TextEvent(val text: String) {
    /** The circle screens read the text as message and id (their name for this event is ShareEvent). */
    val message get() = text
    /**
     * id is the raw text, not a number, so a removed cell's id and "-1" both arrive as strings.
     */
    val id get() = text
}
