package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the stack trace of a throwable as a String, or an empty String when an
 * {@link UnknownHostException} is in its cause chain.
 */
public final class StackTraceKt {

    @NotNull
    public static final String stackTraceOf(@NotNull Throwable e) {

        Throwable cursor = e;
        do {
            if (cursor instanceof UnknownHostException) {
                return "";
            }
            cursor = cursor.getCause();
        } while (cursor != null);

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        printWriter.flush();
        printWriter.close();
        return stringWriter.toString();
    }
}
