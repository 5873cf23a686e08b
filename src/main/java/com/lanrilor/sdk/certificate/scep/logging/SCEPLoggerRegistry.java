/*
 * Process-wide list of loggers that SCEPLog writes to; registration only appends, so a logger
 * added twice gets each message twice.
 */
package com.lanrilor.sdk.certificate.scep.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The loggers that SCEPLog writes to. */
public final class SCEPLoggerRegistry {

    private static final List<SCEPLogger> loggers = new CopyOnWriteArrayList<>();

    private SCEPLoggerRegistry() {
    }

    public static void registerLogger(SCEPLogger logger) {
        loggers.add(logger);
    }

    static List<SCEPLogger> getLoggers() {
        return loggers;
    }
}
