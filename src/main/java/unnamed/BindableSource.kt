package unnamed

import androidx.databinding.BaseObservable

/**
 * Base of the beans the server sends and the list items bind from: an observable the layouts
 * can bind to. Its change registry is transient, so Gson leaves it out of the JSON.
 */
open class BindableSource : BaseObservable()
