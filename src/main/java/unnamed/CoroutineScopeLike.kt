/*
 * Exposes a job together with whether the scope is still active.
 */
package unnamed

public interface CoroutineScopeLike {
    public val job: CoroutineJob

    public val isActive: Boolean
}
