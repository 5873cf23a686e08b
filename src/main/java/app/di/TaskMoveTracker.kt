/*
 * Turns task-move notifications into notebook analytics events and passes them to the injected
 * AnalyticsSink. buildEvent chooses the event, and a move mode other than MOVE_ONLY or COPY_ONLY
 * yields null, so nothing is tracked.
 */
package app.di

import com.lormevio.solrodor.analytics.AnalyticsProperty
import com.lormevio.solrodor.interactor.TaskMoveMode
import fendatix.TaskMovedListener
import javax.inject.Inject

internal class TaskMoveTracker @Inject constructor(
        private val analyticsSink: AnalyticsSink
) : TaskMovedListener {
    override fun onTasksMoved(taskIds: List<Long>, taskMoveMode: TaskMoveMode) {
        buildEvent(taskIds, taskMoveMode)?.let { analyticsSink.track(it) }
    }

    private fun buildEvent(taskIds: List<Long>, taskMoveMode: TaskMoveMode): NotebookAnalyticsContext? {
        return when (taskMoveMode) {
            TaskMoveMode.MOVE_ONLY -> {
                // More than one id selects the plural event, while one id or an empty list gives
                // the singular. Moving 3 tasks tracks MOVED_TASKS, and moving 1 tracks MOVED_TASK.
                return if (taskIds.size > 1) {
                    NotebookAnalyticsContext(AnalyticsProperty.MOVED_TASKS)
                } else {
                    NotebookAnalyticsContext(AnalyticsProperty.MOVED_TASK)
                }
            }
            TaskMoveMode.COPY_ONLY -> {
                return if (taskIds.size > 1) {
                    NotebookAnalyticsContext(AnalyticsProperty.COPIED_TASKS)
                } else {
                    NotebookAnalyticsContext(AnalyticsProperty.COPIED_TASK)
                }
            }
            else -> null
        }
    }
}
