package app.concurrent2

import java.util.concurrent.locks.ReentrantLock

/**
 * Acquires the [ReentrantLock], performs the [block], then releases
 * the [ReentrantLock].
 */
inline fun <T> ReentrantLock.withLock(block: () -> T): T {
    // The lock is taken outside try, so a failed lock() never reaches unlock().
    lock()
    return try {
        block()
    } finally {
        // Runs even when block throws, so the lock is always released.
        unlock()
    }
}
