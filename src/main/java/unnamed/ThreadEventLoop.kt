package unnamed

import java.util.concurrent.locks.LockSupport

abstract class ThreadEventLoop : EventLoop() {
    abstract val thread: Thread

    fun unpark() {
        val thread = thread
        // Wake the loop's thread unless it is the calling one
        if (Thread.currentThread() !== thread) {
            InstanceHolder.instance?.onThreadBound(thread) ?: LockSupport.unpark(thread)
        }
    }

    fun reschedule(now: Long, delayedTask: DelayedTask) {
        // Hands the task over to the default executor, which must not reschedule onto itself
        if (CoroutineDebugConfig.assertionsEnabled && this === DefaultExecutor) throw AssertionError()
        DefaultExecutor.schedule(now, delayedTask)
    }
}
