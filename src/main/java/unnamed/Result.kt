package unnamed

/**
 * Outcome of a server call, as ApiResultBean.result() builds it from the envelope.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    /**
     * Failure is a Result<Nothing>, so it fits a Result of any type.
     */
    data class Failure(val code: Int, val message: String) : Result<Nothing>()

    /**
     * Both helpers return the same result so they can be chained; only one of the two actions ever
     * runs.
     */
    inline fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success) action(data)
        return this
    }

    inline fun onFailure(action: (code: Int, message: String) -> Unit): Result<T> {
        if (this is Failure) action(code, message)
        return this
    }
}
