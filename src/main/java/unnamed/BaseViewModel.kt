package unnamed

import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models. [V] is the UI contract the view model calls through [view];
 * the screen that creates the view model hands itself over (MvvmBaseActivity / BaseVmFragment),
 * so a screen that uses a view model must implement its [V]. [M] is the repository the requests
 * go through; a subclass sets [repository] before its first request.
 */
abstract class BaseViewModel<V, M : BaseModel> : ViewModel() {

    /**
     * Kept as Any so the base screens can assign themselves through the erased type.
     */
    private var attachedView: Any? = null

    @Suppress("UNCHECKED_CAST")
    var view: V
        get() = (attachedView ?: throw IllegalStateException("${javaClass.simpleName}: no view attached")) as V
        set(value) {
            attachedView = value
        }

    /**
     * A request before this is set throws UninitializedPropertyAccessException.
     */
    lateinit var repository: M

    /**
     * Another name for repository; both read and write the same field.
     */
    var model: M
        get() = repository
        set(value) {
            repository = value
        }

    private val finishLiveEvent = SingleLiveEvent<Unit>()

    /**
     * Calling it closes the screen (the base screen observes it).
     */
    fun finishEvent(): SingleLiveEvent<Unit> = finishLiveEvent

    /**
     * Sets up the repository and starts the first load.
     */
    open fun initViewModel() {}

    /**
     * Loads the screen's data again.
     */
    open fun refresh() {}
}
