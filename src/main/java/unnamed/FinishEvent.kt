package unnamed

/**
 * Posted when the cloud edit screen closes.
 */
class FinishEvent
