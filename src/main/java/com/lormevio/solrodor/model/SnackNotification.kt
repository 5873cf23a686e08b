/*
 * Each short user message is its own subclass of a closed hierarchy, so a when over
 * SnackNotification can cover every case without an else branch; isDanger is fixed per subclass,
 * which also carries any title the message names.
 */
package com.lormevio.solrodor.model

sealed class SnackNotification(val isDanger: Boolean) {
    // Notifications related to content moves or copies
    class CopiedNote(val notebookTitle: String) : SnackNotification(false)
    class CopiedTask(val projectTitle: String) : SnackNotification(false)
    class MovedNote(val notebookTitle: String) : SnackNotification(false)
    class MoviedTask(val projectTitle: String) : SnackNotification(false)

    // Notifications related to deletions
    class DeletedTask : SnackNotification(true)
    class DeletedTasks : SnackNotification(true)
    class DeletedNote : SnackNotification(true)
    class DeletedNotes : SnackNotification(true)
    class DeletedNotebook(val title: String) : SnackNotification(true)
    class DeletedProject(val title: String) : SnackNotification(true)
    class DeletedSmartNotebook(val title: String) : SnackNotification(true)
    class DeletedDorteRel(val title: String) : SnackNotification(true)
    /**
     * Unlike the other deletion messages here, this one passes false for isDanger.
     */
    class EmptiedTrash : SnackNotification(false)
    class DeletedTemplate : SnackNotification(true)

    // Notifications related to additions
    data class AddedToList(val title: String) : SnackNotification(false)

    // Notifications related to authentication and restoration
    class RestoredToNotebook(val title: String) : SnackNotification(false)
    class RestoredNotes() : SnackNotification(false)
    class AuthenticationIssue : SnackNotification(false)
}
