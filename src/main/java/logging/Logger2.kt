/*
 * Routes the app's log calls to Timber, with each method name fixed to one priority: verbose and
 * trace are verbose; debug, log, l and logMessage are debug; info and i are info; warn and warning
 * are warning; error and e are error. Choosing among the aliases therefore never changes the
 * output. The tag factories each build a Tagged that holds only its tag string and sets it on
 * Timber before every single call. The object keeps no state that changes, so calls from any
 * thread need no setup or order.
 */
package logging

import timber.log.Timber

/**
 * Logging front end over Timber. The untagged calls log under Timber's own tag; [tag] and its
 * other names give a [Tagged] logger that logs each message under the given tag. [logger] and
 * [instance] are this same object, for callers that hold it as a value.
 */
object Logger2 {

    @JvmField
    val logger: Logger2 = this

    @JvmField
    val instance: Logger2 = this

    /**
     * Every factory, from tag down to create, builds a fresh Tagged from the string as given.
     * Nothing is cached or shared, so a caller may keep one Tagged or build a new one per call.
     */
    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun withTag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun tagged(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun t(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun forTag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun getLogger(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun create(tag: String): Tagged = Tagged(tag)

    /**
     * When no args are given, Timber logs the message unchanged. When args are given, the message
     * is formatted with String.format rules, so a literal percent sign must then be written as %%.
     */
    @JvmStatic
    fun verbose(message: String, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun trace(message: String, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    /**
     * log, l and logMessage log at debug priority, the same as debug, not at info.
     */
    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun l(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logMessage(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    /**
     * warn and warning are the same Timber warning call.
     */
    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    /**
     * This throwable overload of log stays at debug priority, unlike the error-named overloads
     * below. Timber appends the throwable's stack trace to the message.
     */
    @JvmStatic
    fun log(t: Throwable, message: String, vararg args: Any?) = Timber.d(t, message, *args)

    @JvmStatic
    fun warn(t: Throwable, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    @JvmStatic
    fun error(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun e(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun exception(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun logError(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    /**
     * With only a throwable, i logs at info priority and warn at warning priority; every other
     * one-argument name below logs at error. Timber then uses the stack trace as the message.
     */
    @JvmStatic
    fun i(t: Throwable) = Timber.i(t)

    @JvmStatic
    fun warn(t: Throwable) = Timber.w(t)

    @JvmStatic
    fun error(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun e(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun E(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logError(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logException(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logThrowable(t: Throwable) = Timber.e(t)

    /**
     * No args are passed, so Timber logs the message without formatting and a percent sign needs
     * no escaping.
     */
    @JvmStatic
    fun logThrowableMessage(t: Throwable, message: String) = Timber.e(t, message)

    /** Debug message under the given tag, with its throwable. */
    @JvmStatic
    fun d(tag: String, t: Throwable, message: String) = Timber.tag(tag).d(t, message)

    /** Info message under the given tag. */
    @JvmStatic
    fun k(tag: String, message: String) = Timber.tag(tag).i(message)

    /** Logs each message under one tag. */
    class Tagged(private val tag: String) {

        // Timber.tag applies to the next log call only. For that reason each method sets the tag
        // again immediately before logging instead of once in the constructor.
        fun verbose(message: String, vararg args: Any?) = Timber.tag(tag).v(message, *args)

        fun debug(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)

        fun d(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)

        fun log(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)

        fun print(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)

        fun info(message: String, vararg args: Any?) = Timber.tag(tag).i(message, *args)

        fun warn(message: String, vararg args: Any?) = Timber.tag(tag).w(message, *args)

        fun error(message: String, vararg args: Any?) = Timber.tag(tag).e(message, *args)

        fun e(message: String, vararg args: Any?) = Timber.tag(tag).e(message, *args)

        // wtf is Timber's assert priority, one above error.
        fun logFatal(message: String, vararg args: Any?) = Timber.tag(tag).wtf(message, *args)

        fun warn(t: Throwable, message: String, vararg args: Any?) = Timber.tag(tag).w(t, message, *args)

        fun error(t: Throwable, message: String, vararg args: Any?) = Timber.tag(tag).e(t, message, *args)

        fun e(t: Throwable, message: String, vararg args: Any?) = Timber.tag(tag).e(t, message, *args)

        // The throwable-only forms follow the same split as in the outer object: warn logs at
        // warning priority, while error, e and logThrowable log at error.
        fun warn(t: Throwable) = Timber.tag(tag).w(t)

        fun error(t: Throwable) = Timber.tag(tag).e(t)

        fun e(t: Throwable) = Timber.tag(tag).e(t)

        fun logThrowable(t: Throwable) = Timber.tag(tag).e(t)
    }
}
