/*
 * Task progress status that round-trips through text: fromString parses without regard to case,
 * and toString writes each constant's exact name.
 */
package com.lormevio.solrodor.model

enum class TaskStatus {
    NotStarted,
    InProgress,
    Completed,
    WaitingOnOthers,
    Deferred;

    companion object {
        /**
         * Null or unknown input yields NotStarted instead of throwing; "COMPLETED" gives
         * Completed, and "done" gives NotStarted.
         */
        fun fromString(value: String?): TaskStatus {
            if (value == null) return NotStarted
            // Locale.ROOT keeps the lowercasing the same whatever the device locale is, such as
            // Turkish.
            return when (value.lowercase(java.util.Locale.ROOT)) {
                "inprogress" -> InProgress
                "completed" -> Completed
                "notstarted" -> NotStarted
                "waitingonothers" -> WaitingOnOthers
                "deferred" -> Deferred
                else -> NotStarted
            }
        }
    }

    override fun toString(): String {
        return when (this) {
            NotStarted -> "NotStarted"
            InProgress -> "InProgress"
            Completed -> "Completed"
            WaitingOnOthers -> "WaitingOnOthers"
            Deferred -> "Deferred"
        }
    }
}
