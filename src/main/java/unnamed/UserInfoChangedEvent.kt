package unnamed

/** EventBus event: the user saved an edited profile. */
class UserInfoChangedEvent(val data: UserInfoChangedData)

/**
 * Has no fields; for subscribers only the event's arrival matters.
 */
class UserInfoChangedData
