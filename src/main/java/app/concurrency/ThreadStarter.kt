package app.concurrency

/**
 * Single responsibility is to start a thread.
 */
interface ThreadStarter {
    /**
     * Implementations decide how and when the given thread is started.
     */
    fun start(thread: Thread)
}
