package unnamed

/**
 * View model of the main screen; the screen loads nothing of its own (its tabs do).
 */
class MainViewModel : BaseViewModel<BaseView, BaseModel>()
