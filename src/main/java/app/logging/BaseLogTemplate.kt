package app.logging

/**
 * Base of the text templates: level names and stack traces for [format] to use.
 */
abstract class BaseLogTemplate : LogSink<String> {

    override fun levelName(level: Int): String = LogLevels.getName(level)

    override fun formatThrowable(throwable: Throwable?): String =
        if (throwable == null) "" else stackTraceOf(throwable)

    protected fun stackTraceOf(throwable: Throwable): String = StackTraceKt.stackTraceOf(throwable)
}
