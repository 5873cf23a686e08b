/*
 * Sink interface that SCEPLog calls and SCEPLoggerRegistry stores; an implementation must handle
 * five levels, each in five argument shapes.
 */
package com.lanrilor.sdk.certificate.scep.logging;

/** Logging interface of the SCEP library: one method per level and argument shape. */
public interface SCEPLogger {

    void d(String tag, String message);
    /**
     * Format overloads receive the pattern and arguments unformatted, so combining them is the
     * implementation's job.
     */
    void d(String tag, String format, Object arg1);
    void d(String tag, String format, Object arg1, Object arg2);
    /**
     * A call whose third argument is a Throwable binds here rather than to the one-argument format
     * overload, because Throwable is more specific than Object.
     */
    void d(String tag, String message, Throwable throwable);
    /**
     * Calls with one or two format arguments bind to the fixed-arity overloads, since Java picks
     * non-varargs methods first.
     */
    void d(String tag, String format, Object... args);

    void e(String tag, String message);
    void e(String tag, String format, Object arg1);
    void e(String tag, String format, Object arg1, Object arg2);
    void e(String tag, String message, Throwable throwable);
    void e(String tag, String format, Object... args);

    void i(String tag, String message);
    void i(String tag, String format, Object arg1);
    void i(String tag, String format, Object arg1, Object arg2);
    void i(String tag, String message, Throwable throwable);
    void i(String tag, String format, Object... args);

    void v(String tag, String message);
    void v(String tag, String format, Object arg1);
    void v(String tag, String format, Object arg1, Object arg2);
    void v(String tag, String message, Throwable throwable);
    void v(String tag, String format, Object... args);

    void w(String tag, String message);
    void w(String tag, String format, Object arg1);
    void w(String tag, String format, Object arg1, Object arg2);
    void w(String tag, String message, Throwable throwable);
    void w(String tag, String format, Object... args);
}
