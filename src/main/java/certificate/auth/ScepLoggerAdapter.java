/*
 * Routes the SCEP library's log calls into the app's Logger. Each of the five levels d, e, i, v
 * and w offers the same five overloads: plain message, one format argument, two format arguments,
 * message with a Throwable, and a varargs array. Every overload runs its null checks and then
 * makes exactly one static Logger call. The class keeps no fields, so calls need no particular
 * order.
 */
package certificate.auth;

import com.lanrilor.sdk.certificate.scep.logging.SCEPLogger;

import androidx.annotation.NonNull;

import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts the SCEP library's logging interface onto Logger, with one method per level and
 * argument shape. Every method checks each parameter first, so a null tag, message, format or
 * argument throws before anything is logged.
 */
public final class ScepLoggerAdapter implements SCEPLogger {

    /**
     * Java picks this overload when a caller passes only a tag and a string. The literal 4 and
     * trailing null are the fixed extra arguments given to debugDefault, and the same pair recurs
     * in every level's plain-message method.
     */
    @Override
    public void d(@NonNull String tag, @NonNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.debugDefault(tag, message, null, 4, null);
    }

    /**
     * A single non-Throwable argument binds here rather than to the varargs overload, because Java
     * prefers a fixed-arity match. The literal 8 and trailing null are the extra arguments every
     * FormatDefault call in this class receives.
     */
    @Override
    public void d(@NonNull String tag, @NonNull String format, @NonNull Object arg1) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Logger.debugFormatDefault(tag, format, arg1, null, 8, null);
    }

    /**
     * The two format arguments go to a dedicated Logger call rather than the array path, so
     * neither is wrapped in an array.
     */
    @Override
    public void d(@NonNull String tag, @NonNull String format, @NonNull Object arg1, @NonNull Object arg2) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Intrinsics.checkNotNullParameter(arg2, "arg2");
        Logger.debugWithArgs(tag, format, arg1, arg2);
    }

    /**
     * A Throwable as the third argument binds here, not to the one-argument format overload,
     * because Throwable is more specific than Object. The exception reaches Logger as its own
     * parameter rather than as a format value.
     */
    @Override
    public void d(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Logger.debugWithThrowable(tag, message, throwable);
    }

    /**
     * Reached with three or more format arguments or with an explicit array. Only the array
     * reference is null-checked, so a null element passes through. The whole array goes to
     * debugFormatDefault in the same position where the one-argument overload passes arg1.
     */
    @Override
    public void d(@NonNull String tag, @NonNull String format, @NonNull Object... args) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(args, "args");
        Logger.debugFormatDefault(tag, format, args, null, 8, null);
    }

    /**
     * The error level mirrors the debug overloads one for one, with the same overload choice, and
     * forwards to the matching Logger error calls.
     */
    @Override
    public void e(@NonNull String tag, @NonNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.errorDefault(tag, message, null, 4, null);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String format, @NonNull Object arg1) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        // As at the debug level, this overload and the varargs one below both end in
        // errorFormatDefault, differing only in whether the third argument is one object or an
        // array.
        Logger.errorFormatDefault(tag, format, arg1, null, 8, null);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String format, @NonNull Object arg1, @NonNull Object arg2) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Intrinsics.checkNotNullParameter(arg2, "arg2");
        // Two arguments go straight to errorWithArgs, so errorFormatDefault only ever sees one
        // argument or an array.
        Logger.errorWithArgs(tag, format, arg1, arg2);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Logger.errorWithThrowable(tag, message, throwable);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String format, @NonNull Object... args) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(args, "args");
        Logger.errorFormatDefault(tag, format, args, null, 8, null);
    }

    /**
     * Info-level counterpart. A change to Logger's info signatures must be matched in all five
     * overloads from here down to the varargs one.
     */
    @Override
    public void i(@NonNull String tag, @NonNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.infoDefault(tag, message, null, 4, null);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String format, @NonNull Object arg1) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Logger.infoFormatDefault(tag, format, arg1, null, 8, null);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String format, @NonNull Object arg1, @NonNull Object arg2) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Intrinsics.checkNotNullParameter(arg2, "arg2");
        Logger.infoWithArgs(tag, format, arg1, arg2);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // Same Throwable routing as the debug overload, ending in infoWithThrowable.
        Logger.infoWithThrowable(tag, message, throwable);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String format, @NonNull Object... args) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(args, "args");
        // Passes the args array where the one-argument overload passes arg1, with the same
        // trailing 8 and null.
        Logger.infoFormatDefault(tag, format, args, null, 8, null);
    }

    /**
     * Verbose entries use the same overload split as the other levels; only the Logger method
     * names change.
     */
    @Override
    public void v(@NonNull String tag, @NonNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.verboseDefault(tag, message, null, 4, null);
    }

    @Override
    public void v(@NonNull String tag, @NonNull String format, @NonNull Object arg1) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Logger.verboseFormatDefault(tag, format, arg1, null, 8, null);
    }

    @Override
    public void v(@NonNull String tag, @NonNull String format, @NonNull Object arg1, @NonNull Object arg2) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Intrinsics.checkNotNullParameter(arg2, "arg2");
        Logger.verboseWithArgs(tag, format, arg1, arg2);
    }

    @Override
    public void v(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Logger.verboseWithThrowable(tag, message, throwable);
    }

    @Override
    public void v(@NonNull String tag, @NonNull String format, @NonNull Object... args) {
        // As at the other levels, a zero-length array passes the check and is forwarded as is.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(args, "args");
        Logger.verboseFormatDefault(tag, format, args, null, 8, null);
    }

    /**
     * The warning level follows the same pattern, with warnDefault taking the same 4 and null as
     * the other plain-message calls.
     */
    @Override
    public void w(@NonNull String tag, @NonNull String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.warnDefault(tag, message, null, 4, null);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String format, @NonNull Object arg1) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Logger.warnFormatDefault(tag, format, arg1, null, 8, null);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String format, @NonNull Object arg1, @NonNull Object arg2) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Intrinsics.checkNotNullParameter(arg2, "arg2");
        Logger.warnWithArgs(tag, format, arg1, arg2);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        // Callers without an exception must use the two-string overload, because a null throwable
        // fails this check.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Logger.warnWithThrowable(tag, message, throwable);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String format, @NonNull Object... args) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(args, "args");
        // Same varargs path as at the other levels, ending in warnFormatDefault.
        Logger.warnFormatDefault(tag, format, args, null, 8, null);
    }
}
