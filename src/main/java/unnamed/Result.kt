package unnamed

/**
 * Outcome of a server call, as ApiResultBean.result() builds it from the envelope.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Failure(val code: Int, val message: String) : Result<Nothing>()
}
