/*
 * Extension helpers that treat a plain Double as a nanosecond count. They convert micro-, milli-,
 * nano- and second values by rounding to whole nanoseconds, and they also clamp, substitute NaN,
 * take min and max, and convert to a klock TimeSpan. Every conversion goes through the shared
 * TimeSpanValue.companion factory, so all results follow one rounding rule.
 */
package app.time

import com.soywiz.klock.TimeSpan
import com.soywiz.klock.nanoseconds
import kotlin.math.max
import kotlin.math.min

/**
 * Double.compareTo treats NaN as above every bound, so NaN clamps to maximumValue, and -0.0 sorts
 * below 0.0. If minimumValue exceeds maximumValue, values below the minimum return the minimum.
 */
public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {

    return when {
        TimeSpanValue.compare(this, minimumValue) < 0 -> minimumValue
        TimeSpanValue.compare(this, maximumValue) > 0 -> maximumValue
        else -> this
    }
}

/**
 * NaN is detected with compareTo equality, which, unlike ==, treats NaN as equal to itself. The
 * fallback TimeSpanValue's raw nanoseconds are returned in its place.
 */
public fun Double.ifNaN(block: () -> TimeSpanValue): Double {
    return if (TimeSpanValue.areEqual(this, TimeSpanValue.nan)) block().nanoseconds else this
}

// Plain "hr" reads the value as milliseconds.
val Double.hr: Double
    get() = TimeSpanValue.companion.fromMillis(this)
/**
 * Scales by 1000 then rounds; 1.5.hrMicroseconds gives 1500.0.
 */
val Double.hrMicroseconds: Double
    get() = TimeSpanValue.companion.fromMicros(this)
val Int.hrMicroseconds: Double
    get() = TimeSpanValue.companion.fromMicrosInt(this)
val Long.hrMicroseconds: Double
    get() = TimeSpanValue.companion.fromMicrosLong(this)
val Double.hrMilliseconds: Double
    get() = TimeSpanValue.companion.fromMillis(this)
val Int.hrMilliseconds: Double
    get() = TimeSpanValue.companion.fromMillisInt(this)
val Long.hrMilliseconds: Double
    get() = TimeSpanValue.companion.fromMillisLong(this)
val Double.hrNanoseconds: Double
    get() = TimeSpanValue.companion.fromNanos(this)
val Int.hrNanoseconds: Double
    get() = TimeSpanValue.companion.fromNanosInt(this)
val Long.hrNanoseconds: Double
    get() = TimeSpanValue.companion.fromNanosLong(this)
val Double.hrSeconds: Double
    get() = TimeSpanValue.companion.fromSeconds(this)
val Int.hrSeconds: Double
    get() = TimeSpanValue.companion.fromSecondsInt(this)
val Long.hrSeconds: Double
    get() = TimeSpanValue.companion.fromSecondsLong(this)
/**
 * klock reads the Double as nanoseconds without any rounding.
 */
val Double.timeSpan: TimeSpan
    get() = this.nanoseconds
/**
 * Rounds the chosen value to whole nanoseconds, so hrMax(1.4, 0.2) gives 1.0. A NaN argument
 * yields NaN.
 */
fun hrMax(a: Double, b: Double): Double {
    return max(a, b).hrNanoseconds
}
fun hrMin(a: Double, b: Double): Double {
    return min(a, b).hrNanoseconds
}
