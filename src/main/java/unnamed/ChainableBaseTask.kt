/*
 * Abstract ViewModelBase2 subclass whose subclasses must supply a copy of themselves.
 */
package unnamed

abstract class ChainableBaseTask :ViewModelBase2() {

    abstract fun copy():ChainableBaseTask


}
