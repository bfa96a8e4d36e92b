/*
 * Lists the four states a load can be in, with no other members.
 */
package unnamed

enum class LoadState {
    Complete,
    Loading,
    Fail,
    End
}
