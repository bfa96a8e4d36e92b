/*
 * Names a Callable returning V; it declares no members of its own.
 */
package unnamed

import java.util.concurrent.Callable

interface ObservableValue<V> : Callable<V>
