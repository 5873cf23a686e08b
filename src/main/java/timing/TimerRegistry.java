package timing;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Named stopwatches that measure how long a flow runs, leaving out the time it spends paused.
 */
public final class TimerRegistry {

    private static final TimerRegistry INSTANCE = new TimerRegistry();

    private final Map<String, Timer> timers = new HashMap<>();

    private TimerRegistry() {
    }

    public static TimerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a new timer under the name, replacing any earlier timer of that name.
     */
    public synchronized Timer startTimer(String name) {
        Timer timer = new Timer();
        timer.resume();
        timers.put(name, timer);
        return timer;
    }

    /**
     * The timer of that name. A name that was never started gets a timer that is not running.
     */
    public synchronized Timer getTimer(String name) {
        Timer timer = timers.get(name);
        if (timer == null) {
            timer = new Timer();
            timers.put(name, timer);
        }
        return timer;
    }

    /**
     * A stopwatch: the elapsed time adds up the periods between resume and pause.
     */
    public static final class Timer {
        private long elapsedMs;
        private long runningSince = -1;

        public synchronized void pause() {
            if (runningSince >= 0) {
                elapsedMs += SystemClock.elapsedRealtime() - runningSince;
                runningSince = -1;
            }
        }

        public synchronized void resume() {
            if (runningSince < 0) {
                runningSince = SystemClock.elapsedRealtime();
            }
        }

        /**
         * Milliseconds counted so far, including the current running period.
         */
        public synchronized long getElapsedTime() {
            return runningSince >= 0 ? elapsedMs + SystemClock.elapsedRealtime() - runningSince : elapsedMs;
        }
    }
}
