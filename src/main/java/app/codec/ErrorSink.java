/*
 * Accepts a throwable and discards it without any action.
 */
package app.codec;

public class ErrorSink {
    public static void swallow(Throwable throwable) {
    }
}
