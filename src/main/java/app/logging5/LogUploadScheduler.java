/*
 * Schedules a one-shot upload of application logs through SDKManager after a delay given in
 * seconds. getInstance must come before schedule, because schedule creates the TimerTask from the
 * stored singleton. Each schedule call also opens a fresh, empty awlog_timed.txt at the given
 * level, so the timed file fills from that point until the task fires.
 */
package app.logging5;

import android.content.Context;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;

import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class LogUploadScheduler {

    public final static int MILLIS_PER_SECOND = 1000;
    public static Context context;
    public static boolean scheduled = false;
    public static LogUploadScheduler instance;
    public static Timer timer;
    public static TimerTask uploadTask;
    public static long intervalSeconds;

    public LogUploadScheduler() {
    }

    public static LogUploadScheduler getInstance(Context context, int intervalSeconds, int level) {
        LogUploadScheduler.context = context;
        if (instance == null) {
            instance = new LogUploadScheduler();

        }
        schedule(context, intervalSeconds, level);

        return instance;
    }

    public static void schedule(Context context, int intervalSeconds, int level) {
        LogUploadScheduler.context = context;
        LogUploadScheduler.intervalSeconds = intervalSeconds;
        // Creating the writer singleton here lets later flushes run.
        LogFileWriter.getInstance(context);

        if (scheduled && (timer != null)) {
            timer.cancel();
            // cancel() returns false when the previous task has already run or cannot be stopped.
            if (!uploadTask.cancel()) {
                uploadTask = instance.new UploadLogTask();
                LogFileWriter.openTimedLogFile(level);
            }
        }

        timer = new Timer();
        uploadTask = instance.new UploadLogTask();
        LogFileWriter.openTimedLogFile(level);
        // Timer.schedule with a delay runs the task once; 300 seconds become 300,000 ms, computed
        // as a long.
        timer.schedule(uploadTask, LogUploadScheduler.intervalSeconds * MILLIS_PER_SECOND);

        scheduled = true;
    }

    public static Context getContext() {
        return LogUploadScheduler.context;
    }

    public class UploadLogTask extends TimerTask {

        @Override
        public void run() {
            try {
                // LanriLorSDKException is swallowed, so a failed upload is neither retried nor
                // reported.
                SDKManager sdkManager = SDKManager.init(LogUploadScheduler.getContext().getApplicationContext());
                sdkManager.uploadApplicationLogs();
            } catch (LanriLorSDKException awe) {
            }
        }
    }

}
