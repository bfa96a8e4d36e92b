package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A live event with no payload: [call] notifies the current observers once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    fun call() {
        // Setting null is what notifies, so observers must accept a null value. setValue must run
        // on the main thread.
        value = null
    }
}
