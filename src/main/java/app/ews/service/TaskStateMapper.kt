/*
 * Converts between TaskState values and their wire strings. Parsing ignores case, and both
 * directions fall back to NotStarted for anything not matched.
 */
package app.ews.service

import com.lormevio.solrodor.model.TaskState

internal object TaskStateMapper {
    fun parseTaskState(taskState: String?): TaskState {
        // Null or unknown input, such as "Waiting", yields NotStarted, so parsing never throws.
        return when (taskState?.lowercase()) {
            "inprogress" -> TaskState.InProgress
            "completed" -> TaskState.Completed
            "notstarted" -> TaskState.NotStarted
            "waitingonothers" -> TaskState.WaitingOnOthers
            "deferred" -> TaskState.Deferred
            else -> TaskState.NotStarted
        }
    }

    fun toWireName(taskState: TaskState): String {
        // NotStarted and any other state not listed are written as "NotStarted".
        return when (taskState) {
            TaskState.InProgress -> "InProgress"
            TaskState.Completed -> "Completed"
            TaskState.WaitingOnOthers -> "WaitingOnOthers"
            TaskState.Deferred -> "Deferred"
            else -> "NotStarted"
        }
    }
}
