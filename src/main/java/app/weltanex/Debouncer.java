package app.weltanex;

import java.util.Timer;
import java.util.TimerTask;

// Runs the action once after the delay; each reschedule restarts the delay.
public class Debouncer {

    public static final int DELAY_MS = 500;
    public final Timer timer;
    public final Runnable action;
    public DebounceTask task;

    public Debouncer(Timer timer, Runnable action) {
        this.timer = timer;
        this.action = action;
        this.task = new DebounceTask();
    }

    public void reschedule() {
        task.cancel();
        task = new DebounceTask();
        this.timer.schedule(task, DELAY_MS);
    }

    public class DebounceTask extends TimerTask {
        public boolean cancelled;

        @Override
        public boolean cancel() {
            cancelled = true;
            return super.cancel();
        }

        @Override
        public void run() {
            if (cancelled) return;
            action.run();
        }
    }
}
