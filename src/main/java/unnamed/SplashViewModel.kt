package unnamed

/**
 * The splash screen's view model: it starts loading the app's config (help pages, event categories,
 * update info), which AppVersionHolder keeps.
 */
class SplashViewModel : BaseViewModel<Any, BaseModel>() {

    fun loadConfig() {
        // This only starts the load; the loaded config is kept in AppVersionHolder, not in this
        // view model.
        AppVersionHolder.loadConfig()
    }
}
