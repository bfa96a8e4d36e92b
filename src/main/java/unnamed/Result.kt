package unnamed

/**
 * Outcome of a server call, as ApiResultBean.result() builds it from the envelope.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Failure(val code: Int, val message: String) : Result<Nothing>()
}

/** Runs [block] with the data when this is a success; returns this for chaining. */
inline fun <T> Result<T>.onSuccess(block: (T) -> Unit): Result<T> {
    if (this is Result.Success) block(data)
    return this
}

/** Runs [block] with the code and message when this is a failure; returns this for chaining. */
inline fun <T> Result<T>.onFailure(block: (Int, String) -> Unit): Result<T> {
    if (this is Result.Failure) block(code, message)
    return this
}
