package util

import android.os.SystemClock

/**
 * Marks the application's start-up: start() once the lifecycle monitor is registered and compliance
 * is configured. The time is SystemClock.elapsedRealtime(), 0 until set.
 */
object AppStartup {
    @Volatile
    var startedAt: Long = 0L
        private set

    @JvmStatic
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
