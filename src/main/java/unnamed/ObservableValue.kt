package unnamed

/**
 * A value source read through call().
 */
interface ObservableValue<V> : Callable<V>
