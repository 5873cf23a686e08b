/*
 * Turns system broadcasts into player commands. The audio-becoming-noisy broadcast pauses
 * playback, and media-button key events map to toggle, play, pause or stop on the LogsInteractor.
 * Any other action or key code is ignored.
 */
package com.welvotra.media.audioplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import player.LogsInteractor

class MusicIntentReceiver(private val playerWrapper: LogsInteractor) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            playerWrapper.pause()
        else if (intent.action == Intent.ACTION_MEDIA_BUTTON) {
            // A media-button broadcast without extras fails with IllegalArgumentException instead
            // of being ignored.
            val extras = intent.extras ?: throw IllegalArgumentException("Extras cannot be null")
            val ke = extras.get(Intent.EXTRA_KEY_EVENT) as KeyEvent

            // Only key-down is acted on, so one press and its matching key-up trigger a single
            // command.
            if (ke.action != KeyEvent.ACTION_DOWN) return

            when (ke.keyCode) {
                KeyEvent.KEYCODE_HEADSETHOOK,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ->
                    playerWrapper.togglePlayPause()
                KeyEvent.KEYCODE_MEDIA_PLAY -> playerWrapper.play()
                KeyEvent.KEYCODE_MEDIA_PAUSE -> playerWrapper.pause()
                KeyEvent.KEYCODE_MEDIA_STOP -> playerWrapper.stop()
            }
        }
    }
}
