package unnamed

/**
 * Posted when a composed video has been saved to the album.
 */
class ExportFinishedEvent
