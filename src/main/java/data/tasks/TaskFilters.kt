/*
 * Turns a TaskIdEvent into a predicate matching tasks with the same localId.
 */
package data.tasks

import com.lormevio.solrodor.model.ITask

fun TaskEvent.TaskIdEvent.taskIdPredicate(): (ITask) -> Boolean = { task -> task.localId == localId }
