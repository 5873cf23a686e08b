package com.sytevel.richtexteditor.span.attachment;

/**
 * AudioSpan sends DESCRIPTION only as a tap action through onAudioAction.
 */
public enum AudioState {

    /**
     * The void state is the initial state of an audio span.
     */
    VOID,

    /**
     * The play state is used when playing an audio clip.
     */
    PLAY,

    /**
     * The pause state is used when pausing an audio clip.
     */
    PAUSE,

    /**
     * The record state is used when recording.
     */
    RECORD,

    /**
     * Action sent when the description area of the span is tapped.
     */
    DESCRIPTION
}
