package player

/**
 * Controls of the audio player that media buttons and "becoming noisy" broadcasts drive.
 */
interface LogsInteractor {
    fun play()

    fun pause()

    fun stop()

    fun togglePlayPause()
}
