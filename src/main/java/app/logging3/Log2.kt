/*
 * Decides whether a log call reaches the injected engine, then forwards it. A call must pass two
 * gates. The first is a level check: the first domain override whose domain matches decides, and
 * the global level applies when none matches. The second requires every registered filter to
 * accept the call. Filters and domain overrides are kept in stately isolated lists, and the global
 * level is kept in an AtomicReference. The size and initialization calls reject non-positive sizes
 * before forwarding.
 */
package app.logging3

import co.touchlab.stately.collections.IsoMutableList
import co.touchlab.stately.concurrency.value

import com.lanrilor.act.telemetry.logging.LogLevel

import ga.InjectDelegate

import java.util.concurrent.atomic.AtomicReference

object Log2 {
    /**
     * Starts at INFO until setGlobalLevel is called, and isLoggable uses it only when no domain
     * override matches.
     */
    private val _globalLogLevel: AtomicReference<LogLevel> = AtomicReference(LogLevel.INFO)
    private val engine by InjectDelegate(LogEngine::class)

    private val filters = IsoMutableList<LogFilter>()

    /**
     * Order matters here. isLoggable takes the first entry whose domain matches, and
     * setDomainLevel appends, so earlier entries win over later ones that also match.
     */
    private val domainLevels = IsoMutableList<Pair<FunctionalDomain, LogLevel>>()

    fun adjustLogSize(bytes: Int) {
        require(bytes > 0) { "'bytes' must be greater than 0" }
        engine.adjustLogSize(bytes)
    }

    fun initialize(logFilePath: String, logSizeBytes: Int = MAX_SIZE_BYTES) {
        require(logSizeBytes > 0) { "'logSizeBytes' must be greater than 0" }
        engine.initialize(logFilePath, logSizeBytes)
    }

    /**
     * With no filters registered, all returns true, so every call passes.
     */
    fun passesFilters(
        level: LogLevel,
        functionalDomain: FunctionalDomain,
        context: LogContext? = null,
    ): Boolean = filters.all { it.shouldLog(level, functionalDomain, context) }

    fun passesEntryFilters(entry: LogEntry): Boolean = filters.all { it.accepts(entry) }

    fun log(
        level: LogLevel,
        functionalDomain: FunctionalDomain,
        message: String,
        context: LogContext? = null,
    ) {
        // The level check runs first, so filters are consulted only for calls the level already
        // allows.
        if (isLoggable(level, functionalDomain) && passesFilters(level, functionalDomain, context)) {
            engine.log(level, functionalDomain, message, context)
        }
    }

    fun log(entry: LogEntry) {
        if (isLoggable(entry.level, entry.functionalDomain) && passesEntryFilters(entry)) {
            engine.log(entry)
        }
    }

    fun isLoggable(level: LogLevel, functionalDomain: FunctionalDomain): Boolean {
        val effectiveLevel =
            domainLevels.firstOrNull { (domain, _) ->
                domain.matches(functionalDomain)
            }?.second ?: getGlobalLevel()

        return level >= effectiveLevel
    }

    fun getGlobalLevel(): LogLevel = _globalLogLevel.value

    fun setGlobalLevel(value: LogLevel) {
        _globalLogLevel.value = value
    }

    fun addFilter(filter: LogFilter) {
        filters.add(filter)
    }

    fun removeFilter(filter: LogFilter) {
        filters.remove(filter)
    }

    fun readAll(): String = engine.readAll()

    fun removeDomainLevel(functionalDomain: FunctionalDomain) {
        domainLevels.removeAll { it.first == functionalDomain }
    }

    fun setDomainLevel(functionalDomain: FunctionalDomain, level: LogLevel) {
        // Removing by equality first keeps at most one entry per exact domain, and the new level
        // moves to the end of the list.
        domainLevels.removeAll { it.first == functionalDomain }
        domainLevels.add(functionalDomain to level)
    }
}
