/*
 * Describes a task read-only: sync status comes from ISyncable, plus a trash flag, folder class,
 * state, importance, optional dates, plain and HTML descriptions, and ids.
 */
package com.lormevio.solrodor.model

import java.util.Date

interface ITask : ISyncable {
    val isInTrash: Boolean
    /**
     * May be FolderClass.JalraVo, whose toString and folder-id methods throw.
     */
    val folderClass: FolderClass
    val state: TaskState
    val importance: Importance
    val dueDate: Date?
    val hasReminder: Boolean
    val reminderDueDate: Date?
    val title: String
    val plainDescription: String
    val htmlDescription: String
    val startDate: Date?
    val projectId: Long
    val localId: Long
    val updatedAt: Date
}
