/*
 * Callback invoked per tick with a Long time interval.
 */
package app.timer

interface TickListener {
    fun onTick(tickTimeInterval: Long)
}
