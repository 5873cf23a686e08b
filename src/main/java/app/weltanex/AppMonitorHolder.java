/*
 * Keeps a single ProcessWatcher in a static field. initialize builds a FileAppMonitor over a
 * ProcessScanner and must run before getInstance, which returns it. reset clears it so initialize
 * can run again.
 */
package app.weltanex;

import android.content.Context;
import android.os.Handler;

/**
 * Simple holder of the single app monitor instance.
 */
public class AppMonitorHolder {

    public static ProcessWatcher instance;

    public static void reset() {
        instance = null;
    }

    public static ProcessWatcher getInstance() {
        if (instance != null)
            return instance;
        else
            throw new IllegalStateException("Apps Monitor has not been initialized.");
    }

    public static void initialize(Context context, Handler handler) {
        // A second call without reset throws instead of replacing the watcher.
        if (instance == null)
            instance = new FileAppMonitor(new ProcessScanner(context), handler);
        else
            throw new IllegalStateException("Apps Monitor has already been initialized.");
    }

}
