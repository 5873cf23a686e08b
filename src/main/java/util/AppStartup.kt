package util

import android.os.SystemClock

/**
 * Marks the application's start-up: initialize() when the SDK set-up begins, start() once the
 * lifecycle monitor is registered. Times are SystemClock.elapsedRealtime(), 0 until set.
 */
object AppStartup {
    @Volatile
    var initializedAt: Long = 0L
        private set

    @Volatile
    var startedAt: Long = 0L
        private set

    @JvmStatic
    fun initialize() {
        initializedAt = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
