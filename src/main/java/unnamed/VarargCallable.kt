/*
 * An internal interface for calls that take any number of nullable arguments and return R.
 */
package unnamed

internal interface VarargCallable<out R> {
    fun call(vararg args: Any?): R
}
