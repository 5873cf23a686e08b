/*
 * Holds the bound audio service from a ServiceConnection and forwards playback, recording and
 * listener registration to it. Every forwarding call is a no-op until onServiceConnected has
 * stored the service, so callers may use it before binding completes.
 */
package notes.editor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.lormevio.solrodor.service.AudioService;

import audio.AudioRecordListener;
import audio.AudioStateListener;
import audio.AudioTimeListener;
import androidx.annotation.Nullable;

public class AudioServiceConnection implements ServiceConnection {
   public AudioService audioService;
   public boolean bound;

   @Override
   public void onServiceConnected(
      ComponentName className,
      @Nullable IBinder service
   ) {
      AudioService.ServiceBinder binder = (AudioService.ServiceBinder) service;
      // A null binder leaves the connection unbound; casting null succeeds in Java, so checking
      // after the cast is enough.
      if (service == null) {
         return;
      }
      audioService = binder.getService();
      bound = true;
   }

   @Override
   public void onServiceDisconnected(ComponentName arg0) {
      // Only the flag is cleared; audioService keeps its last reference, so forwarding calls still
      // reach it.
      bound = false;
   }

   public boolean isBound() {
      return bound;
   }

   public void pause() {
      if (audioService != null) {
         audioService.pausePlayback();
      }
   }

   public void registerTimeListener(AudioTimeListener listener) {
      if (audioService != null) {
         // Time listeners go through addStateListener; each register method maps to a different
         // service method.
         audioService.addStateListener(listener);
      }
   }

   public void registerRecordListener(AudioRecordListener listener) {
      if (audioService != null) {
         audioService.addPlayerListener(listener);
      }
   }

   public void registerSpanListener(AudioStateListener listener) {
      if (audioService != null) {
         audioService.addEventListener(listener);
      }
   }

   public void startPlayback(AudioSpan span, long position) {
      if (audioService != null) {
         audioService.play(span.getAttachment().getCid(), position, span.hashCode());
      }
   }

   public void startRecording(AudioSpan audioSpan, long position) {
      if (audioService != null) {
         audioService.startRecording(audioSpan.getAttachment().getCid(), position);
      }
   }

   public void releaseAudio() {
      if (audioService != null) {
         audioService.reset();
      }
   }
}
