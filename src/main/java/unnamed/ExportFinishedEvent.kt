package unnamed

/** EventBus event: a composed video was saved to the gallery. */
class ExportFinishedEvent
