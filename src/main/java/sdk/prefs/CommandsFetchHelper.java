/*
 * Runs the application's command send routine on a repeating schedule. schedule lazily creates one
 * HandlerScheduler bound to the listener and starts it with the given interval; each tick queues
 * runSendThread on BackgroundTaskQueue, which does nothing unless the application context
 * implements CommandSendContext.
 */
package sdk.prefs;

import android.content.Context;

import app.command.CommandSendContext;
import app.concurrent.BackgroundTaskQueue;
import app.scheduler.HandlerScheduler;
import app.util.Logger;
import androidx.annotation.NonNull;

public class CommandsFetchHelper {
  public static final String TAG = "SDKCommandsFetchHelper";

  public Context appContext;
  public HandlerScheduler fetcher;

  public CommandsFetchHelper(@NonNull Context context) {
    this.appContext = context.getApplicationContext();
  }

  /**
   * The callback implementation for the HandlerScheduler object.
   */
  public final HandlerScheduler.TickCallback listener = new HandlerScheduler.TickCallback() {
    @Override
    public void onTick() {
      BackgroundTaskQueue.submit(this::runSendThread);
    }

    private void runSendThread() {
      // run() is invoked directly, so the work executes on the background queue's worker rather
      // than on a newly started thread.
      if (appContext instanceof CommandSendContext) {
        ((CommandSendContext) appContext).getSendThread().run();
      }
    }
  };

  public void schedule(int timeInMilliseconds) {
    // Later calls reuse the same scheduler and call startImmediately on it again with the new
    // interval.
    if (this.fetcher == null) {
      this.fetcher = new HandlerScheduler(listener);
    }

    Logger.debugNoTag(TAG + "Commands fetch will be triggered every " + timeInMilliseconds + " milliseconds");
    fetcher.startImmediately(timeInMilliseconds);
  }
}
