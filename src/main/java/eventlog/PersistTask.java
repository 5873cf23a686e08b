/*
 * Drains the shared event queue into the log file, one JSON line per event, until the queue is
 * empty.
 */
package eventlog;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Queue;
import app.util.Logger;

import app.oauth.IoUtils;

/**
 * The task responsible for appending the {@link EventLog#toString()}
 * content to the persistent log file.
 *
 * The persistent file is delivered using the {@link LogConfig#getLogFile()} method.
 */
public class PersistTask implements Runnable {

    public static final String TAG = "PersistTask";

    public final LogConfig configuration;
    public final Queue<EventLog> logQueue;

    public BufferedWriter writer;

    public PersistTask(LogConfig configuration, Queue<EventLog> logQueue) {
        this.configuration = configuration;
        this.logQueue = logQueue;
    }

    @Override
    public void run() {
        File logFile = configuration.getLogFile();
        // FileLogConfig creates the file inside getLogFile, so this check matters for
        // configurations that return null, a missing file or a directory.
        if (logFile == null || !logFile.exists() || !logFile.isFile()) {
            Logger.warn(TAG, "unable to store data due to storage not available");
            return;
        }

        try {
            // Opened in append mode, so earlier lines stay until SendTask or clear deletes the
            // file.
            writer = new BufferedWriter(new FileWriter(logFile, true));

            while (true) {
                EventLog eventLog = logQueue.poll();
                // Events added while the loop runs are written by this same pass if they are
                // polled before the queue is seen empty.
                if (eventLog == null) {
                    break;
                }

                String thisLog = eventLog.toString();
                if (TextUtils.isEmpty(thisLog)) {
                    // The event that serialized to an empty string has already been polled and is
                    // not written; events behind it stay queued for the next task.
                    break;
                }

                writer.append(thisLog);
                writer.newLine();
            }

        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "unable to write to file", e);
        } finally {
            IoUtils.closeQuietly(writer);
        }

    }

}
