/*
 * Bundles six shared event flows, one per event type, which subclasses inherit so that producers
 * and collectors meet on the same object.
 */
package app.data

import folder.FolderEvent
import app.folders.FolderSelection
import app.folders.FolderState
import folder.FolderState as SmartFolderEvent
import data.tasks.TaskEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import solrodor.notes.repo.NoteChange

abstract class EventFlows {

    /**
     * Each flow uses replay = 1, which hands every new collector the most recent event at once.
     */
    val accountEvents = MutableSharedFlow<FolderState>(replay = 1)
    val taskEvents = MutableSharedFlow<TaskEvent>(replay = 1)
    val noteEvents = MutableSharedFlow<NoteChange>(replay = 1)
    val attachmentEvents = MutableSharedFlow<FolderEvent>(replay = 1)
    val syncEvents = MutableSharedFlow<FolderSelection>(replay = 1)
    val notebookEvents = MutableSharedFlow<SmartFolderEvent>(replay = 1)

}
