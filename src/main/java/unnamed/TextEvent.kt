package unnamed

/**
 * EventBus event carrying a text: "" closes the upload / event screens and reloads lists; an
 * upload cell's id when that cell is removed.
 */
class TextEvent(val text: String)
