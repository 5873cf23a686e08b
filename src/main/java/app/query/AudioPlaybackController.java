/*
 * Relays audio playback progress to an AudioSpan. attachPlayer stores the editor callbacks and
 * registers this controller through them, and stop calls onClose. setAudioSpan must be called
 * before progress arrives, because onProgress uses audioSpan directly.
 */
package app.query;

import com.sytevel.richtexteditor.span.attachment.AudioSpan;

import audio.AudioRecordListener;
import ui.editor.RichEditorCallbacks;

public class AudioPlaybackController implements AudioRecordListener {

	public RichEditorCallbacks player;
	public AudioSpan audioSpan;

	public void attachPlayer(RichEditorCallbacks player) {
		this.player = player;
		registerListener();
	}

	@Override
	public void onProgress(int progress) {
		audioSpan.setPlayingProgress(progress);
	}

	public void registerListener() {
		player.onAttachmentAdded(this);
	}

	public void stop() {
		player.onClose();
	}

	public void setAudioSpan(AudioSpan span) {
		this.audioSpan = span;
	}
}
