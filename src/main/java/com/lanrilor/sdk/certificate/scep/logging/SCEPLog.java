/*
 * Fans each debug or error message out to every logger registered in SCEPLoggerRegistry, in
 * registration order; with none registered, nothing is written.
 */
package com.lanrilor.sdk.certificate.scep.logging;

/** Writes each message to every logger in SCEPLoggerRegistry. */
public final class SCEPLog {

    private SCEPLog() {
    }

    public static void d(String tag, String message) {
        // The copy-on-write list iterates over a snapshot, so a logger registered mid-loop first
        // sees the next message.
        for (SCEPLogger logger : SCEPLoggerRegistry.getLoggers()) {
            logger.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        for (SCEPLogger logger : SCEPLoggerRegistry.getLoggers()) {
            logger.e(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        for (SCEPLogger logger : SCEPLoggerRegistry.getLoggers()) {
            logger.e(tag, message, throwable);
        }
    }
}
