/*
 * Turns an image view into a button that reports presses to an ActionCallback and repeats them
 * while held. A tap reports one first press; a long press reports a first press and then starts a
 * Timer that reports a repeat press every 200 ms. The touch listener stops and discards the timer
 * when the finger lifts. The touch handler and the timer task synchronize on the view, so
 * cancelling the timer and running a repeat do not overlap.
 */
package com.lormevio.solrodor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Timer;
import java.util.TimerTask;

public class CustomLongPresButton extends AppCompatImageView {
   public ActionCallback callback;
   public Timer timer;

   public CustomLongPresButton(Context context) {
      super(context);
      this.initListeners();
   }

   public CustomLongPresButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initListeners();
   }

   public CustomLongPresButton(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.initListeners();
   }

   public final void initListeners() {
      this.timer = null;
      this.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            if(CustomLongPresButton.this.callback != null) {
               CustomLongPresButton.this.callback.onPressed(true);
            }

         }
      });
      this.setOnLongClickListener(new OnLongClickListener() {
         public boolean onLongClick(View v) {
            // The null timer check keeps a second long press from starting another timer while one
            // is still repeating.
            if(CustomLongPresButton.this.callback != null && CustomLongPresButton.this.timer == null) {
               CustomLongPresButton.this.callback.onPressed(true);
               CustomLongPresButton.this.timer = new Timer();
               // The first repeat comes 200 ms after the long press, then every 200 ms until the
               // finger lifts.
               CustomLongPresButton.this.timer.schedule(new CustomLongPresButton.RepeatTask(), 200L, 200L);
            }

            return true;
         }
      });
      this.setOnTouchListener(new OnTouchListener() {
         public boolean onTouch(View v, MotionEvent event) {
            // Action 1 is MotionEvent.ACTION_UP; only lifting the finger stops the repeats.
            if(event.getAction() == 1) {
               synchronized(CustomLongPresButton.this) {
                  if(CustomLongPresButton.this.timer != null) {
                     CustomLongPresButton.this.timer.cancel();
                     CustomLongPresButton.this.timer = null;
                  }
               }
            }

            // Returning false leaves the event unconsumed, so the click and long-click listeners
            // still receive it.
            return false;
         }
      });
   }

   public void setActionCallback(ActionCallback callback) {
      this.callback = callback;
   }

   public class RepeatTask extends TimerTask {
      public RepeatTask() {
      }

      /**
       * Runs on the Timer's own thread rather than the UI thread, so the callback must be able to
       * handle calls from a background thread.
       */
      public void run() {
         synchronized(CustomLongPresButton.this) {
            if(CustomLongPresButton.this.callback != null) {
               CustomLongPresButton.this.callback.onPressed(false);
            }

         }
      }
   }

   public interface ActionCallback {
      void onPressed(boolean firstPress);

      int getInterval();
   }
}
