package unnamed

/** Bus event asking the gallery screen to open its upload popup. */
class UploadEvent
