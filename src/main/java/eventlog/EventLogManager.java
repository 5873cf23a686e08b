/*
 * Holds one process-wide DefaultEventLogger and forwards log, send, level and clear calls to it,
 * ignoring them until a logger has been created through createLogger or getOrCreateLogger.
 */
package eventlog;

import android.content.Context;

import com.lanrilor.log.eventreporting.EventSeverity;

import app.support.Preconditions;
import app.util.LogListenerBase;

public final class EventLogManager {

    public static DefaultEventLogger logger;

    public static synchronized LogListenerBase createLogger(LogConfig configuration, LogMessageData messageData) {
        // Only the first creation counts; later calls return the existing logger and ignore their
        // configuration and message data, whichever factory method made it.
        if (logger == null) {
            logger = new DefaultEventLogger(configuration, messageData);
        }
        return logger;
    }

    public static boolean isInitialized() {
        return logger != null;
    }

    public static synchronized LogListenerBase getOrCreateLogger(Context context) {
        Preconditions.checkNotNull(context);
        if (logger == null) {
            // Defaults to file storage under the app files directory, with host and HMAC data
            // taken from AwLogMessageData.
            DefaultEventLogger logger = new DefaultEventLogger(new FileLogConfig(context), new AwLogMessageData(context));
            EventLogManager.logger = logger;
        }
        return EventLogManager.logger;
    }

    public static void logEvent(EventLog eventLog) {
        if (logger != null) {
            logger.log(eventLog);
        }
    }

    public static void sendLogs() {
        if (logger != null) {
            logger.sendLogs();
        }
    }

    public static void setLevel(EventSeverity severity) {
        if (logger != null) {
            logger.setLevel(severity);
        }
    }

    public static void clearLogs() {
        if (logger != null) {
            logger.clear();
        }
    }

    public static String getEventPath() {
        return "/deviceservices/firedeviceevent";
    }
}
