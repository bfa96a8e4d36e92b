package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Base of the repositories: calls run on [ioDispatcher], so view models may call them from the
 * main thread.
 */
open class BaseModel {
    /**
     * Fixed to Dispatchers.IO; a val, so a subclass cannot swap it.
     */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}
