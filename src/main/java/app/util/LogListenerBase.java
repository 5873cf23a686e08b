package app.util;

import com.lanrilor.log.eventreporting.EventSeverity;

import eventlog.EventLog;

/**
 * An event logger: it takes event logs, sends what it has collected, filters by severity and
 * clears its store.
 */
public interface LogListenerBase {

    void log(EventLog eventLog);

    void sendLogs();

    void setLevel(EventSeverity severity);

    void clear();
}
