package app.logging3

/**
 * Names the part of the program a log entry comes from, e.g. "act.telemetry.analytics". Domains
 * form a tree by their dotted names.
 */
data class FunctionalDomain(val name: String) {

    /** Tag under which the system log shows entries of this domain. */
    fun tag(): String = name

    /**
     * A domain matches itself and every domain below it: "act.telemetry" matches
     * "act.telemetry.analytics".
     */
    fun matches(other: FunctionalDomain): Boolean =
        other.name == name || other.name.startsWith("$name.")

    override fun toString(): String = name
}
