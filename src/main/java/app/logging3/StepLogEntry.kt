/*
 * A log entry that carries an ordered list of follow-up steps, each with an optional context. Both
 * formatMessage and format append the steps after the base text, one per line, so each step ends
 * with a newline.
 */
package app.logging3

import com.lanrilor.act.telemetry.logging.LogLevel

class StepLogEntry(
    level: LogLevel,
    functionalDomain: FunctionalDomain,
    message: String,
    context: LogContext? = null
): LogEntry(level, functionalDomain, message, context) {

    private val steps = mutableListOf<Pair<String, LogContext?>>()

    private fun appendSteps(source: StringBuilder, steps: List<Pair<String, LogContext?>>): StringBuilder {
        for ((message, context) in steps) {
            source.append(message)

            // The context is printed after a space only when it has values; a null or empty
            // context leaves the bare step message.
            if (context?.values()?.isNotEmpty() == true) {
                source.append(" ")
                source.append(context.formatContext())
            }
            source.append('\n')
        }
        return source
    }

    override fun formatMessage(): String {
        return appendSteps(StringBuilder(super.formatMessage()), steps).toString()
    }

    override fun format(): String {
        return appendSteps(StringBuilder(super.format()), steps).toString()
    }

    fun addStep(step: String, context: LogContext? = null) {
        steps.add(step to context)
    }
}
