package unnamed

/**
 * The nullable return type forces the value to be boxed.
 */
inline fun boxBoolean(boolean: Boolean): Boolean? = boolean

// always a new instance, never one from the Integer cache
inline fun boxInt(int: Int): java.lang.Integer = java.lang.Integer(int)
