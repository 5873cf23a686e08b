/*
 * A Handler on the context's main looper drives the countdown, so tick, updateMessage and
 * onTimeout all run on the main thread. stop ends the self-reposting chain, and save and restore
 * carry elapsed across a Bundle.
 */
package io;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.lanrilor.notebook.R;

/**
 * Repeating countdown. Every second the remaining seconds are shown in the message view; when the
 * countdown runs out, onTimeout is called and the countdown starts over.
 */
public abstract class AutoSaveTimer {
   public static final String KEY_TIMER = "KEY_TIMER";
   public static final int MAX_TICKS = 20;
   public static final int INTERVAL_MS = 1000;
   public final TextView messageView;
   public Handler handler;
   /**
    * -1 means not started. save() stores it unchanged and restore() skips -1, so a timer that
    * never started stays off after a restore.
    */
   public int elapsed = -1;

   public AutoSaveTimer(Context context, TextView messageView) {
      this.messageView = messageView;
      this.handler = new Handler(context.getMainLooper());
   }

   public abstract void onTimeout();

   public void save(Bundle outState) {
      outState.putInt(KEY_TIMER, this.elapsed);
   }

   public void restore(Bundle savedInstanceState) {
      int timer = savedInstanceState.getInt(KEY_TIMER, -1);
      if (timer != -1) {
         startFrom(timer);
      }
   }

   public void start() {
      startFrom(0);
   }

   public void stop() {
      handler.removeCallbacksAndMessages(null);
   }

   public final void startFrom(int elapsed) {
      // Clears any pending tick first, so restarting never leaves two tick chains running.
      stop();
      this.elapsed = elapsed;
      handler.postDelayed(this::tick, INTERVAL_MS);
   }

   public final void tick() {
      // Post-increment compares the old count. Starting at 0, ticks one to twenty show 19 down to
      // 0; the twenty-first tick resets elapsed to 0 and calls onTimeout.
      if (elapsed++ < MAX_TICKS) {
         updateMessage();
      } else {
         elapsed = 0;
         onTimeout();
      }
      handler.postDelayed(this::tick, INTERVAL_MS);
   }

   public void updateMessage() {
      Context context = messageView.getContext();
      String label = context.getString(R.string.autosave_message, MAX_TICKS - elapsed);
      messageView.setText(label);
   }
}
