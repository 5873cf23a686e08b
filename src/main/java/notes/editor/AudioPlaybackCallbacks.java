/*
 * Declares the audio-span actions an editor can request: play or record from a position, delete,
 * stop, and attach a span.
 */
package notes.editor;

import com.sytevel.richtexteditor.span.attachment.AudioSpan;

public interface AudioPlaybackCallbacks {

    void play(AudioSpan audioSpan, long position);

    void startRecording(AudioSpan span, long position);

    void deleteAudioSpan(AudioSpan span);

    void stopCurrentPlayback(boolean remove);

    void attachSpan(AudioSpan span);

}
