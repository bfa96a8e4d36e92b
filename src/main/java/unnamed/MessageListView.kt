/*
 * Declares no members of its own beyond those inherited from CoroutineJob.
 */
package unnamed

interface MessageListView: CoroutineJob {

}
