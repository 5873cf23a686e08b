/*
 * Concrete presenter that hands played spans to a playback controller and attached spans to a time
 * display, both driven by the context cast to RichEditorCallbacks; the recording and pause hooks
 * do nothing.
 */
package notes.editor;

import android.content.Context;

import com.sytevel.richtexteditor.span.attachment.AudioSpan;

import app.query.AudioPlaybackController;
import ui.editor.RichEditorCallbacks;

public class DefaultAudioPresenter extends AudioPlaybackPresenter {

   public final AudioPlaybackController spanStore;
   public final AudioTimeDisplay timeDisplay;
   public final Context context;

   public DefaultAudioPresenter(Context context) {
      this.context = context;
      spanStore = new AudioPlaybackController();
      timeDisplay = new AudioTimeDisplay();
   }

   @Override
   public void bindSpan(AudioSpan span) {
      spanStore.setAudioSpan(span);
      // The context must implement RichEditorCallbacks, or this cast and the one in attachSpan
      // throw ClassCastException.
      spanStore.attachPlayer((RichEditorCallbacks) context);
   }

   @Override
   public void prepareRecording() {

   }

   @Override
   public void updateRecordingUi(boolean isRecording) {

   }

   @Override
   public void attachSpan(AudioSpan span) {
      currentSpan = span;
      timeDisplay.setSpan(span);
      timeDisplay.setEditorCallbacks((RichEditorCallbacks) context);
   }

   @Override
   public void onPlaybackPaused() {

   }

   @Override
   public void onSpanReleased() {

   }

}
