/*
 * Abstracts a nanosecond clock. The companion itself reads klock's PerformanceCounter, and
 * deferred() wraps a callback whose TimeSpanValue is evaluated afresh on each now() call.
 */
package app.time

import com.soywiz.klock.PerformanceCounter

public fun interface TimeSource {

    public fun now(): Double

    public companion object : TimeSource {

        override fun now(): Double {
            return PerformanceCounter.nanoseconds
        }

        public fun deferred(callback: () -> TimeSpanValue): TimeSource {

            return object : TimeSource {
                override fun now(): Double {
                    return callback().nanoseconds
                }
            }
        }
    }
}
