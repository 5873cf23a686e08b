package com.welvotra.media.audioplayer.enums

/**
 * Only Focused gives full access. The other two differ in whether low-volume playback is allowed.
 */
enum class AudioFocus {
    // We don't have audio focus, and can't duck (play at a low volume)
    NoFocusNoDuck,
    // We don't have focus, but we can play at a low volume ("ducking")
    NoFocusCanDuck,
    // We're audio focused
    Focused
}
