/*
 * Builds a ScopeImpl around an optional job, returned as MessageListView.
 */
package unnamed

fun createScope(job: CoroutineJob? = null): MessageListView = ScopeImpl(job)
