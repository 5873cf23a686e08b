/*
 * Forwards audit events to a settable AuditLogger and echoes each one at debug level under the
 * VendorAudit tag; nothing happens while the event or the logger is null.
 */
package app.util;

import eventlog.EventLog;

public class AuditTrail {

    public static Logger.AuditLogger auditLogger;

    public static final String AUDIT_TAG = "VendorAudit";

    public static void logAudit(EventLog eventLog) {
        if (eventLog != null && auditLogger != null) {
            auditLogger.log(eventLog);
            Logger.debug(AUDIT_TAG, eventLog.toString());
        }
    }

    public static void setAuditLogger(Logger.AuditLogger auditLogger) {
        AuditTrail.auditLogger = auditLogger;
    }
}
