/*
 * Immutable value that holds one task's fields for ITask, from ids and both description forms to
 * dates, reminder and sync status. As a data class it compares by value, and copy() yields changed
 * instances.
 */
package com.lormevio.solrodor.model

import java.util.Date

/**
 * Start, due and reminder dates may be null; updatedAt never is.
 */
data class Task(
    override val localId: Long,
    override val projectId: Long,
    override val title: String, override val htmlDescription: String,
    override val plainDescription: String,
    override val isInTrash: Boolean,
    override val state: TaskState,
    override val startDate: Date?,
    override val dueDate: Date?,
    override val hasReminder: Boolean,
    override val reminderDueDate: Date?,
    override val syncStatus: SyncStatus,
    override val importance: Importance,
    override val updatedAt: Date,
    override val folderClass: FolderClass
) : ITask
