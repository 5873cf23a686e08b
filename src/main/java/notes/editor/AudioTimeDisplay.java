/*
 * Receives playback time in milliseconds and writes it into the bound span as mm:ss text and as a
 * duration in seconds. setSpan must come before updateProgress.
 */
package notes.editor;

import android.view.View;

import com.sytevel.richtexteditor.span.attachment.AudioSpan;

import audio.AudioTimeListener;
import ui.editor.RichEditorCallbacks;

public class AudioTimeDisplay implements AudioTimeListener {

   public AudioSpan span;

   public RichEditorCallbacks editorCallbacks;

   @Override
   public void updateProgress(long l) {
      // Example: l = 125500 gives 125.5 s, minute 2.09 and second 5.5, truncated to "02:05";
      // minutes above 99 print three digits.
      float seconds = ((float) l) / 1000;
      float minute = seconds / 60f;
      float second = seconds % 60;
      String concatTime = String.format("%02d:%02d", (long) minute, (long) second);
      // store the duration in the attachment metadata
      span.getAttachment().getMetadata().setDuration(seconds);
      span.updateTime(concatTime);

   }

   public void unselect() {
      span.unselectedState();
      editorCallbacks.onUndo();
   }

   public void bindView(View v) {
   }

   public void setEditorCallbacks(RichEditorCallbacks editorCallbacks) {
      this.editorCallbacks = editorCallbacks;
      // Each call registers this display with the new callbacks through onInsertLink.
      registerWithCallbacks();
   }

   public void registerWithCallbacks() {
      this.editorCallbacks.onInsertLink(this);
   }

   public void setSpan(AudioSpan span) {
      this.span = span;
   }

   public void setTimeText(String time) {
      span.updateTime(time);
   }
}
