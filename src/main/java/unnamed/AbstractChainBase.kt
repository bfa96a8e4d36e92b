/*
 * Abstract base combining ChainableBaseTask<Any?> with ChainStep; adds no members.
 */
package unnamed

internal abstract class AbstractChainBase : ChainableBaseTask<Any?>(), ChainStep {
}
