/*
 * Implements ThreadStarter by calling start directly on the thread it is given.
 */
package app.concurrency

import javax.inject.Inject

class DefaultThreadStarter @Inject constructor() : ThreadStarter {
    override fun start(thread: Thread) = thread.start()
}
