package fendatix

import com.lormevio.solrodor.interactor.TaskMoveMode

/**
 * Told which tasks were moved or copied into another project, and how.
 */
interface TaskMovedListener {

    fun onTasksMoved(taskIds: List<Long>, taskMoveMode: TaskMoveMode)
}
