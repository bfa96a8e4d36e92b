/*
 * Holds one CoroutineScopeLike view model, fixed at construction and exposed read-only.
 */
package unnamed

class ViewModelOwner(val viewModel: CoroutineScopeLike)
