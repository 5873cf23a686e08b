/*
 * Collects log lines into a queue while a rolling-log session is active and hands them to
 * background tasks on one HandlerThread. A PersistLogTask is scheduled a minute after the first
 * queued entry, and a SendDrasaLioTask uploads the files it persisted. The static instance,
 * created by getInstance, is shared by the static log, isLoggable and resetAndSend methods and by
 * RollingLogsAppender, which plugs the logger into a LogPipeline. A session lasts while the
 * config's start flag is set and fewer minutes than its log duration have passed since its start
 * time. A log call outside that window clears the flag, saves the config and requests a send.
 */
package app.drasalio;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.beacon.BeaconConfig;
import app.concurrent.ResultFuture;
import app.logging.LogFilter;
import app.logging.LogPipeline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentLinkedQueue;

public class RollingLogger {

    public static final String LOG_TAG = "RollingLogs";

    /**
     * This holds the last persist task scheduled. A new one is scheduled only when it is null or
     * done, so at most one is pending at a time.
     */
    public ResultFuture<Boolean> queueTask;
    /**
     * This holds the last send task, under the same rule: a new send is scheduled only when it is
     * null or done.
     */
    public ResultFuture<Boolean> sendTask;

    public static final String THREAD_NAME = "rolling_logs_queue";
    /**
     * Sixty thousand milliseconds. It is both the divisor that turns elapsed time into minutes and
     * the delay before a persist task runs.
     */
    public static final int LOGGING_TIMEOUT_MS = 1000 * 60;
    /**
     * Set lazily by getInstance; the static log method returns early while it is still null.
     */
    public static RollingLogger instance;

    public final ConcurrentLinkedQueue<LogEntry> logQueue;
    public Handler handler;
    public HandlerThread handlerThread;
    public Context context;
    public LogConfig config = null;
    public BeaconConfig configManager;

    /**
     * Adapts the logger to LogPipeline, with filtering, writing and enabling all delegated to the
     * static methods on the shared instance.
     */
    public static class RollingLogsAppender extends LogPipeline<String, Object> {

        public RollingLogsAppender() {
            super(new LogFilter() {
                @Override
                public boolean isLoggable(int level, @NonNull String tag, @NonNull String msg,
                                          @Nullable Throwable error) {
                    return RollingLogger.isLoggable(level);
                }
            });
        }

        @Override
        public void log(int level, @NonNull String tag, @NonNull String msg,
                        @Nullable Throwable error) {
            // The tag and message are joined with no separator between them.
            RollingLogger.log(tag + msg, level, error);
        }

        @Override
        public boolean isEnabled() {
            return RollingLogger.isRollingLogsEnabled();
        }

        @NonNull
        @Override
        public String getName() {
            return "Legacy Rolling Logs Appender";
        }
    }

    public RollingLogger(Context context) {
        this.context = context;
        logQueue = new ConcurrentLinkedQueue<>();
        config = LogConfig.Factory.create(context);
        // The config is loaded before the worker thread starts. Later calls from enqueue and
        // dispatchLogs do nothing once the thread and handler exist.
        startWorkerThread();
    }

    public static synchronized void log(String message, int level, Throwable error) {
        if (instance == null) {
            return;
        }

        boolean isLoggingTimedOut = instance.isLoggingTimedOut();
        // Outside an active session, each call stops rolling, saves the config and requests a
        // send. dispatchLogs skips scheduling while a send is still pending, so repeated calls do
        // not stack uploads.
        if (instance.config.isStartRolling() && !isLoggingTimedOut) {
            instance.enqueue(message, level, error);
        } else {
            StringBuilder sb1 = new StringBuilder("Send persisted Rolling logs to server and reset config: logging timeout state ");
            sb1.append(isLoggingTimedOut);
            instance.config.setStartRolling(false);
            instance.config.save();
            resetAndSend();
        }
    }


    public static RollingLogger getInstance(Context context, BeaconConfig manager) {
        if (instance == null) {
            instance = new RollingLogger(context);
        }

        // initConfig only fills instance.config when it is unset, so this call leaves an existing
        // config unchanged. The manager, by contrast, is replaced on every call.
        instance.initConfig(instance.config);
        instance.configManager = manager;

        return instance;
    }

    public static boolean isRollingLogsEnabled() {
        return instance != null
                && instance.config != null
                && instance.config.isStartRolling();
    }

    public static void resetAndSend() {
        instance.dispatchLogs();
        // After the send is requested, a session that is still active gets a fresh start time,
        // which restarts its duration window.
        if (instance.config.isStartRolling()) {
            instance.config.setStartLoggingTime(System.currentTimeMillis());
            instance.config.save();
        } else {
            instance.initConfig(instance.config);
        }
    }

    public static boolean isLoggable(int level) {
        // Entries carry android.util.Log priorities; the config counts from OFF (0) to DEBUG (3).
        int entryLevel = level >= Log.ERROR ? LogConfig.LogLevel.LEVEL_ERROR
                : level == Log.WARN ? LogConfig.LogLevel.LEVEL_WARNING : LogConfig.LogLevel.LEVEL_DEBUG;
        // Log.ERROR or higher maps to LEVEL_ERROR and Log.WARN maps to LEVEL_WARNING. Everything
        // lower (VERBOSE, DEBUG, INFO) maps to LEVEL_DEBUG. An entry passes when its mapped value
        // does not exceed the configured level, so a config at LEVEL_WARNING lets errors and
        // warnings through and drops the rest.
        return entryLevel <= instance.config.getLogLevel();
    }

    public void applyConfig(LogConfig drasaLioConfig) {
        StringBuilder sb2 = new StringBuilder("Rolling logs applying config : started state ");
        sb2.append(drasaLioConfig.isStartRolling());
        config = drasaLioConfig;

        // The new config is saved first. If it turns rolling off, what was already persisted is
        // sent right away.
        config.save();
        initConfig(config);
        if (!instance.config.isStartRolling()) {
            resetAndSend();
        }
    }

    public LogConfig getConfig() {
        return instance.config;
    }

    public boolean isLoggingTimedOut() {
        long startTime = instance.config.getStartLoggingTime();
        if (startTime == 0) {
            // logging has not been started yet
            return true;
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        // Integer division counts whole minutes and compares them with the duration. A start
        // 150,000 ms ago gives 2, so a duration of 2 counts as timed out, while a duration of 3
        // does not.
        long elapsedMins = elapsedTime / LOGGING_TIMEOUT_MS;
        long expiryTime = instance.config.getLogDuration();
        return (elapsedMins >= expiryTime);
    }

    /**
     * Sets the instance config only when none is set yet; a null argument is ignored.
     */
    public void initConfig(LogConfig config) {
        if (config == null) {
            return;
        }

        if (instance.config == null) {
            instance.config = config;
        }
    }

    public void startWorkerThread() {
        if (handlerThread == null && handler == null) {
            handlerThread = new HandlerThread(THREAD_NAME, android.os.Process.THREAD_PRIORITY_BACKGROUND);
            if (!handlerThread.isAlive()) {
                handlerThread.start();
            }
            // getLooper waits until the newly started thread has prepared its looper, so the
            // Handler is bound to the worker thread.
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Wraps the runnable in a ResultFuture that yields true once it has run. The future is posted
     * to the worker handler, immediately or after delay milliseconds. If the post is rejected this
     * returns null, and callers treat a null as nothing pending.
     */
    public synchronized ResultFuture<Boolean> scheduleTask(Runnable runnable, final long delay) {
        boolean delayed = delay > 0;
        Boolean result = true;
        ResultFuture resultFuture = new ResultFuture<Boolean>(runnable, result) {
            @Override
            public void done() {
                super.done();
            }
        };
        boolean posted = delayed ? handler.postDelayed(resultFuture, delay) : handler.post(resultFuture);
        if (posted) {
            return resultFuture;
        }

        return null;
    }

    public void enqueue(String message, int level, Throwable error) {
        logQueue.add(new LogEntry(message, level, error));
        // Only the first entry after the previous persist task finished schedules a new one. Later
        // entries wait in the shared queue for that task.
        if (queueTask == null || queueTask.isDone()) {
            instance.startWorkerThread();
            //schedule a persist log task once
            queueTask = scheduleTask(new PersistLogTask(logQueue, context, config), LOGGING_TIMEOUT_MS);
        }
    }

    /**
     * Returns true when it tried to schedule a new send. It returns false when the previous send
     * is still pending.
     */
    public synchronized boolean dispatchLogs() {
        boolean callSucceeded = false;
        if (sendTask == null || sendTask.isDone()) {
            instance.startWorkerThread();
            sendTask = scheduleTask(new SendDrasaLioTask(context, configManager), 0);
            callSucceeded = true;
        }

        return callSucceeded;
    }

    public void setConfigManager(BeaconConfig configManager) {
        instance.configManager = configManager;
    }
}
