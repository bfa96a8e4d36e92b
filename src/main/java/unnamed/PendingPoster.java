/*
 * Hands events to an executor: a queues each subscription and event pair and submits this runner
 * to eventBus.d(), and each run hands one queued post to eventBus.g.
 */
package unnamed;

public class PendingPoster implements Runnable, vc1{

    public final PostQueue queue;
    public final mc1 eventBus;

    public PendingPoster(mc1 eventBus) {
        this.eventBus = eventBus;
        queue = new PostQueue();
    }

    @Override
    public void a(PostTopic subscription, Object event) {
        PendingPostFactory pendingPost = PendingPostFactory.obtain(subscription, event);
        queue.enqueue(pendingPost);
        eventBus.d().execute(this);
    }

    @Override
    public void run() {
        // Each a call submits one run, so finding the queue empty here breaks that pairing and
        // fails at once.
        PendingPostFactory pendingPost = queue.poll();
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.g(pendingPost);
    }

}
