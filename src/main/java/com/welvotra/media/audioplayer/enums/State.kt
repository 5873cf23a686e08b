package com.welvotra.media.audioplayer.enums

/**
 * The state the AudioPlayer is in. This is a separate concept from the idea of AudioFocus.
 * State is about the media we're trying to play. AudioFocus is about access to the ability to
 * _play_ music.
 */
enum class State {
    /**
     * Declaration order sets ordinal and compareTo, so reordering changes both.
     */
    Stopped,
    Preparing,
    Playing,
    Paused
}
