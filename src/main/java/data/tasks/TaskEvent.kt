/*
 * Closed set of task events: idle, a selected task, or a local id.
 */
package data.tasks

import com.lormevio.solrodor.model.ITask

sealed class TaskEvent {
    class Idle : TaskEvent()
    class TaskSelected(val task: ITask) : TaskEvent()
    class TaskIdEvent(val localId: Long) : TaskEvent()
}
