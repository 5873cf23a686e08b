/*
 * Filters events by severity, queues them and hands file work to background tasks: log feeds a
 * PersistTask that appends queued events to the log file, sendLogs starts a SendTask that uploads
 * it, and clear empties the queue and deletes the file. The queue, level and futures are static,
 * so all instances share them, and each kind of task is submitted again only once its previous
 * future is done.
 */
package eventlog;

import com.lanrilor.log.eventreporting.EventSeverity;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.concurrent.BackgroundTaskQueue;
import app.concurrent.ResultFuture;
import app.util.Logger;
import app.util.LogListenerBase;

public class DefaultEventLogger implements LogListenerBase {

    public static final String TAG = "EventLogger";

    public static Queue<EventLog> pendingEvents = new ConcurrentLinkedQueue<>();

    public static int logLevel = EventSeverity.Information.getValue();

    public static ResultFuture<Boolean> persistFuture;
    public static ResultFuture<Boolean> sendFuture;

    public static ResultFuture<Boolean> clearFuture;

    public LogConfig config;
    public LogMessageData data;

    public DefaultEventLogger(LogConfig configuration, LogMessageData messageData) {
        config = configuration;
        data = messageData;
    }

    @Override
    public void log(EventLog eventLog) {
        // An event whose severity value is greater than logLevel is dropped, and a null event is
        // ignored.
        if (eventLog == null || eventLog.getSeverity() > logLevel) {
            return;
        }

        pendingEvents.add(eventLog);

        // While a PersistTask is still running no new one is started; the running task keeps
        // polling the shared queue until it finds it empty.
        if (persistFuture == null || persistFuture.isDone()) {
            persistFuture = BackgroundTaskQueue.submit(new PersistTask(config, pendingEvents));
        }
    }

    @Override
    public void sendLogs() {
        if (sendFuture == null || sendFuture.isDone()) {
            sendFuture = BackgroundTaskQueue.submit(new SendTask(config, data));
        }
    }

    @Override
    public void setLevel(EventSeverity severity) {
        if (severity != null) {
            logLevel = severity.getValue();
        }
    }

    @Override
    public void clear() {
        Logger.debug(TAG, "clear() called");
        pendingEvents.clear();
        if (clearFuture == null || clearFuture.isDone()) {
            clearFuture = BackgroundTaskQueue.submit(this::deleteLogFile);
        }
    }

    private void deleteLogFile() {
        File logFile = config.getLogFile();
        if (logFile != null && logFile.exists()) {
            logFile.delete();
        }
    }
}
