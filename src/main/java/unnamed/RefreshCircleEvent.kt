package unnamed

/**
 * EventBus event: the circle was pulled to refresh, so its tabs load again.
 */
class RefreshCircleEvent
