/*
 * Keeps one process-wide log level, changed through setLevel, and offers static entry points for
 * each severity. Each entry point compares its own level with the current one using
 * Level.includes. Levels are ordered by their numeric value from VERBOSE up to OFF.
 */
package com.fenrobex.android.jaxb.library.loger;

public class Log {
    /**
     * Starts at VERBOSE, the lowest value, and is shared by every caller because it is static.
     */
    public static Level level = Level.VERBOSE;

    public enum Level {
        VERBOSE(1), DEBUG(2), INFO(3), WARN(4), ERROR(5), OFF(6);

        public final int value;

        Level(int value) {
            this.value = value;
        }

        /**
         * True when this level's value is at least the other's: ERROR(5).includes(WARN(4)) is
         * true, while VERBOSE(1).includes(DEBUG(2)) is false.
         */
        public boolean includes(Level otherLevel) {
            return this.value >= otherLevel.value;
        }
    }

    public static void setLevel(Level exportLevel) {
        level = exportLevel;
    }

    public static void verbose(String tag, String message) {
        Level.VERBOSE.includes(level);
    }

    public static void verbose(String tag, String message, Throwable e) {
        Level.VERBOSE.includes(level);
    }

    public static void debug(String tag, String message) {
        Level.DEBUG.includes(level);
    }

    public static void debug(String tag, String message, Throwable e) {
        Level.DEBUG.includes(level);
    }

    public static void info(String tag, String message) {
        Level.INFO.includes(level);
    }

    public static void info(String tag, String message, Throwable e) {
        Level.INFO.includes(level);
    }

    public static void warn(String tag, String message) {
        Level.WARN.includes(level);
    }

    public static void error(String tag, String message) {
        Level.ERROR.includes(level);
    }

    /**
     * Same as error(tag, message).
     */
    public static void c(String tag, String message) {
        error(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Level.ERROR.includes(level);
    }
}
