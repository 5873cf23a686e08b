/*
 * Exchange sync for tasks: the Task folder class, with a new TasksConflictResolver on each call.
 */
package com.lormevio.solrodor.service.ews

import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.service.sync.TasksConflictResolver

class EWSTasksService : EWSBaseService() {

	override fun getConflictResolver(): TasksConflictResolver {
		return TasksConflictResolver()
	}

	override fun getFolderClass(): FolderClass {
		return FolderClass.Task
	}

}
