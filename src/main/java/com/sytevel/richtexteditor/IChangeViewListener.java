/*
 * Callbacks from an audio span to its host view: removal or deletion, showing the play or record
 * bar, starting a recording, and reporting an AudioState action.
 */
package com.sytevel.richtexteditor;

import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.AudioState;

public interface IChangeViewListener {

    void removeAudioSpan(AudioSpan span);

    void deleteAudioSpan(AudioSpan span);

    void showPlayBar(AudioSpan span);

    void showRecordBar(AudioSpan span);

    void startRecord(AudioSpan span);

    void onAudioAction(AudioSpan changedSpan, AudioState action);

}
