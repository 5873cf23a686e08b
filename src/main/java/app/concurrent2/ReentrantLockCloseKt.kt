package app.concurrent2

import java.util.concurrent.locks.ReentrantLock

/**
 * No-op close for a [ReentrantLock]; the lock is not released.
 */
inline fun ReentrantLock.close() = Unit
