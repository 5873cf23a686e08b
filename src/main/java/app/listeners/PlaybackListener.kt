package app.listeners

/**
 * Callbacks for playback state changes; start and stop report a Long position.
 */
interface PlaybackListener {
    /**
     * Called when the playback is reset
     */
    fun onReset()

    /**
     * Called when the playback is starting from [position]
     */
    fun onStartAt(position: Long)

    /**
     * Called when the playback is stopping at [position]
     */
    fun onStopAt(position: Long)

    /**
     * Called when the playback is paused
     */
    fun onPause()

    /**
     * Called when the playback is resumed
     */
    fun onResume()
}
