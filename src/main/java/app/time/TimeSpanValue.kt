/*
 * Represents a duration as a raw nanosecond Double. The wrapper class supplies ordering, equality,
 * hashing and formatting, while the companion holds arithmetic as static functions over plain
 * Doubles. TimeSpanFactory converts other units to nanoseconds rounded to whole values and is
 * shared as TimeSpanValue.companion. Comparison and equality both go through Double.compareTo, so
 * NaN equals NaN and 0.0 differs from -0.0.
 */
package app.time

import com.soywiz.klock.PerformanceCounter
import kotlin.math.round

class TimeSpanValue(val nanoseconds: Double) : Comparable<TimeSpanValue> {
    companion object {
        val companion = TimeSpanFactory()
        fun of(value: Double) = TimeSpanValue(value)

        /**
         * Raw values with no rounding applied; ifNaN tests against nan as its sentinel.
         */
        val zero = fromNanos(0.0)
        val nan = fromNanos(Double.NaN)

        /**
         * Identity pass-through; the factory's fromNanos rounds first and then calls this.
         */
        fun fromNanos(nanosecondsRaw: Double): Double {
            return nanosecondsRaw
        }

        /**
         * Kotlin's Double % keeps the sign of x, so remainder(-2500.0, 1000.0) gives -500.0, which
         * is then rounded to whole nanoseconds.
         */
        fun remainder(x: Double, scale: Double): Double {
            return companion.fromNanos(x % scale)
        }

        fun times(r: Double, l: Double): Double {
            return companion.fromNanos(r * l)
        }

        fun timesInt(x: Double, scale: Int): Double {
            return companion.fromNanos(x * scale)
        }

        /**
         * Strips a trailing ".0", so 1500.0 prints as "1500 ns", while large values keep exponent
         * form, such as "1.0E10 ns".
         */
        fun format(l: Double): String {
            return "${l}".removeSuffix(".0") + " ns"
        }

        fun compare(l: Double, r: Double): Int {
            return l.compareTo(r)
        }

        /**
         * Plain division with no rounding; a zero divisor yields Infinity or NaN rather than
         * throwing.
         */
        fun divide(l: Double, r: Double): Double {
            return l / r
        }

        /**
         * Only a TimeSpanValue argument can match; a bare Double with the same value returns
         * false.
         */
        fun equals(l: Double, r: Any?): Boolean {
            return r is TimeSpanValue && areEqual(l, r.nanoseconds)
        }

        /**
         * toBits collapses every NaN to one bit pattern and keeps 0.0 and -0.0 distinct, which
         * agrees with compareTo-based equality.
         */
        fun hashCode(l: Double): Int {
            return l.hashOf()
        }

        fun minus(l: Double, r: Double): Double {
            return companion.fromNanos(l - r)
        }

        fun plus(l: Double, r: Double): Double {
            return companion.fromNanos(l + r)
        }

        /**
         * Uses compareTo, so areEqual(NaN, NaN) is true and areEqual(0.0, -0.0) is false.
         */
        fun areEqual(l: Double, r: Double): Boolean {
            return l.compareTo(r) == 0
        }

        fun Double.toMicros(): Double {
            return this / 1000.0
        }

        /**
         * Double.toInt truncates toward zero, saturates at the Int bounds and maps NaN to 0, and
         * the other toInt helpers behave the same way.
         */
        fun Double.toIntMicros(): Int {
            return this.toMicros().toDouble().toInt()
        }

        fun Double.toMillis(): Double {
            return this / 1000000.0
        }

        fun Double.toIntMillis(): Int {
            return this.toMillis().toDouble().toInt()
        }

        fun Double.toNanos(): Double {
            return this
        }

        fun Double.toIntNanos(): Int {
            return this.toDouble().toInt()
        }

        fun Double.toSeconds(): Double {
            return this / 1000000000.0
        }

        fun Double.toIntSeconds(): Int {
            return this.toSeconds().toDouble().toInt()
        }

        fun Double.hashOf(): Int {
            return this.toBits().hashCode()
        }
    }

    fun compareNanos(other: Double): Int {
        return compare(nanoseconds, other)
    }

    override fun compareTo(other: TimeSpanValue): Int {
        return compareNanos(other.nanoseconds)
    }

    /**
     * Resolves to the companion's two-argument equals, so it follows the same TimeSpanValue-only
     * rule.
     */
    override fun equals(other: Any?): Boolean {
        return equals(nanoseconds, other)
    }

    override fun hashCode(): Int {
        return hashCode(nanoseconds)
    }

    override fun toString(): String {
        return format(nanoseconds)
    }
    /**
     * Every conversion goes through kotlin.math.round, which sends ties to the even integer, so
     * fromNanos(2.5) gives 2.0 and fromNanos(3.5) gives 4.0.
     */
    class TimeSpanFactory {
        public val nan: Double
            get() = TimeSpanValue.nan
        public val zero: Double
            get() = TimeSpanValue.zero
        public fun fromMicros(value: Double): Double {

            return TimeSpanValue.fromNanos(round(value * 1_000))
        }

        public fun fromMicrosInt(value: Int): Double {

            return fromMicros(value.toDouble())
        }

        /**
         * Longs above 2^53 lose precision in the Double conversion before scaling.
         */
        public fun fromMicrosLong(value: Long): Double {

            return fromMicros(value.toDouble())
        }

        public fun fromMillis(value: Double): Double {

            return TimeSpanValue.fromNanos(round(value * 1_000_000))
        }

        public fun fromMillisInt(value: Int): Double {

            return fromMillis(value.toDouble())
        }

        public fun fromMillisLong(value: Long): Double {

            return fromMillis(value.toDouble())
        }

        public fun fromNanos(value: Double): Double {

            return TimeSpanValue.fromNanos(round(value))
        }

        public fun fromNanosInt(value: Int): Double {

            return fromNanos(value.toDouble())
        }

        public fun fromNanosLong(value: Long): Double {

            return fromNanos(value.toDouble())
        }

        public fun fromSeconds(value: Double): Double {
            return TimeSpanValue.fromNanos(round(value * 1_000_000_000))
        }

        public fun fromSecondsInt(value: Int): Double {
            return fromSeconds(value.toDouble())
        }

        public fun fromSecondsLong(value: Long): Double {
            return fromSeconds(value.toDouble())
        }

        /**
         * Reads the same PerformanceCounter clock as the TimeSource companion.
         */
        fun now(): Double {
            return PerformanceCounter.nanoseconds
        }
    }
}
