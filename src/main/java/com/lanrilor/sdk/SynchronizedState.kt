/*
 * Holds an on/off flag behind a read-write lock, so threads can read isEnabled together while
 * setState writes alone.
 */
package com.lanrilor.sdk

import java.util.concurrent.locks.ReentrantReadWriteLock

class SynchronizedState {
    /**
     * Starts OFF, so isEnabled is false until setState(STATE_ON) is called.
     */
    private var state = Constants.STATE_OFF

    val isEnabled: Boolean
        get() {
            lock.readLock().lock()

            try {
                return state == Constants.STATE_ON
            } finally {
                lock.readLock().unlock()
            }
        }

    /**
     * Any int is accepted, and every value other than STATE_ON reads back as disabled.
     */
    fun setState(state: Int) {
        lock.writeLock().lock()

        try {
            this.state = state
        } finally {
            lock.writeLock().unlock()
        }
    }

    class Constants {
        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceOnlyAnnotation

        companion object {
            const val STATE_OFF = 0
            const val STATE_ON = 1
        }
    }

    companion object {

        // Shared by all instances
        private val lock = ReentrantReadWriteLock()
    }
}
