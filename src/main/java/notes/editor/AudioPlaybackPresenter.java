/*
 * Tracks one current audio span and moves it between play, pause and record states, calling the
 * editor callbacks and player controls as it goes. play and startRecording first stop whatever
 * span is current, so a single currentSpan holds the span in use, and subclasses supply the hooks
 * such as bindSpan, prepareRecording and attachSpan. setEditorCallbacks and setPlayerControls must
 * be called before any playback method, since those paths use both fields without null checks.
 */
package notes.editor;

import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.AudioState;

import audio.AudioStateListener;
import ui.editor.PlaybackListener;
import ui.editor.RichEditorCallbacks;

public abstract class AudioPlaybackPresenter implements AudioPlaybackCallbacks, AudioStateListener {

   public RichEditorCallbacks editorCallbacks;
   public PlaybackListener playerControls;
   /**
    * Span last played, recorded or attached; null when none. It is compared by identity, not
    * equals.
    */
   public AudioSpan currentSpan;

   public void pauseCurrentSpan() {
      if (currentSpan != null) {
         currentSpan.setAudioState(AudioState.PAUSE);
      }
   }

   @Override
   public void deleteAudioSpan(AudioSpan audioSpan) {
      // Ignores any span other than the current one, so deleting an idle span leaves playback
      // untouched.
      if (currentSpan == null || currentSpan != audioSpan) return;
      // false skips the switch to PAUSE before the span is dropped below.
      stopCurrentPlayback(false);
      editorCallbacks.onToolbarHidden();
      playerControls.onStop3();
      currentSpan = null;
   }

   public void resetProgress() {
      if (currentSpan == null) return;
      currentSpan.setPlayingProgress(0);
   }

   @Override
   public void onStop() {
      resetProgress();
      pauseCurrentSpan();
      onSpanReleased();
   }

   @Override
   public void play(AudioSpan audioSpan, long position) {
      // Switching to a different span stops the old one with store true, so an old PLAY or RECORD
      // span is left in PAUSE; replaying the same span skips this.
      if (currentSpan != null && currentSpan != audioSpan) {
         stopCurrentPlayback(true);
      }
      currentSpan = audioSpan;
      editorCallbacks.seekAudio(audioSpan, position);
      currentSpan.setAudioState(AudioState.PLAY);
      bindSpan(audioSpan);
      editorCallbacks.onInsertImage(this);
   }

   @Override
   public void stopCurrentPlayback(boolean store) {
      if (currentSpan == null) {
         return;
      }
      // Only PLAY and RECORD spans react; a span in any other state returns with nothing changed.
      if (currentSpan.getPlayState() == AudioState.PLAY) {
         editorCallbacks.pause();
         if (store) {
            currentSpan.setAudioState(AudioState.PAUSE);
         }
         // After a pause the span stays current; only the RECORD branch below clears currentSpan.
         onPlaybackPaused();
         editorCallbacks.onInsertImage(this);
      } else if (currentSpan.getPlayState() == AudioState.RECORD) {
         editorCallbacks.onToolbarHidden();
         if (store) {
            currentSpan.setAudioState(AudioState.PAUSE);
         }
         editorCallbacks.onToolbarShown();
         playerControls.onStop3();
         currentSpan = null;
      }
   }


   @Override
   public void startRecording(AudioSpan currentRecHolder, long position) {
      // The previous span is stopped before this one is marked, so a stop of this same span does
      // not turn its new recording into PAUSE. attachSpan then makes this span current.
      stopCurrentPlayback(true);
      currentRecHolder.setRecordState();
      prepareRecording();
      attachSpan(currentRecHolder);
      updateRecordingUi(false);
   }

   public abstract void prepareRecording();

   public abstract void updateRecordingUi(boolean isRecording);

   public abstract void onSpanReleased();

   public abstract void bindSpan(AudioSpan audioSpan);

   public abstract void onPlaybackPaused();

   public void setEditorCallbacks(RichEditorCallbacks callbacks) {
      this.editorCallbacks = callbacks;
   }

   public void setPlayerControls(PlaybackListener playbackListener) {
      this.playerControls = playbackListener;
   }

   @Override
   public void onPause() {
   }

   @Override
   public void onStart() {
   }

}
