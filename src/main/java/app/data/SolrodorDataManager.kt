/*
 * Puts one reader-writer lock in front of the notebook database helper and announces changes on
 * event flows inherited from EventFlows. Lookups and cursor queries run under the shared read
 * lock. Inserts, updates and deletes run under the exclusive write lock, and their change events
 * are emitted while that lock is still held, so an event is never seen before its row change.
 * Notebook sync status is also copied into the key-value Store. Methods that take a folder class
 * send StickyNote to the note path and Task to the task path, and most of them throw for JalraVo.
 */
package app.data

import timber.log.Timber
import android.database.Cursor
import com.fenrobex.ews.attachments.FileEwsAttachment
import com.lormevio.solrodor.model.AuthMethod
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.NBAttachment
import com.lormevio.solrodor.model.NBFolder
import com.lormevio.solrodor.model.NBNote
import com.lormevio.solrodor.model.NBNotebook
import com.lormevio.solrodor.model.NBNotebookItem
import com.lormevio.solrodor.model.NBSmartFolder
import com.lormevio.solrodor.model.NBTask
import com.lormevio.solrodor.model.Password
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.model.UniId
import app.folders.FolderSelection
import app.folders.FolderState
import data.tasks.TaskEvent
import folder.FolderEvent
import folder.FolderState as SmartFolderEvent
import solrodor.notes.repo.NoteChange
import store.Store
import java.util.LinkedList
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray

/**
 * One instance is injected everywhere, so every caller shares the single lock below. A thread that
 * holds the write lock excludes all readers and all other writers in this process.
 */
@Singleton
class SolrodorDataManager @Inject constructor(
    private val cache: Store,
    private val dbHelper: NotebookDao
) : EventFlows() {

    companion object {
        val TAG: String = SolrodorDataManager::class.java.simpleName
    }

    /**
     * Any number of threads can hold the read lock at once, while the write lock is exclusive. A
     * thread that holds the write lock may also take the read lock, which is what lets
     * deleteFolderByExtId call findFolderByExtId. A thread that holds only the read lock can never
     * get the write lock, so a write method must not be called from inside a withReadLock block.
     */
    private val readWriteLock: ReadWriteLock = ReentrantReadWriteLock()
    private val readLock: Lock = readWriteLock.readLock()
    private val writeLock: Lock = readWriteLock.writeLock()

    /**
     * lock() is called before the try, so unlock() runs only after the lock was actually acquired.
     * The finally releases the lock even when the database call throws.
     */
    private inline fun <T> withReadLock(block: () -> T): T {
        readLock.lock()
        try {
            return block()
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Same pattern as withReadLock. Any exception from the block propagates after the lock is
     * released, and any events that follow the failed call inside the block are not emitted.
     */
    private inline fun <T> withWriteLock(block: () -> T): T {
        writeLock.lock()
        try {
            return block()
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Read without taking either lock.
     */
    val isDatabaseReady: Boolean
        get() = dbHelper.isInitialized


    /**
     * Returns the value produced by insertAccount. No event is emitted for a new account.
     */
    fun createAccount(
        authMethod: AuthMethod,
        server: String,
        login: String,
        password: Password,
        email: String
    ): Long {
        return withWriteLock {
            this.dbHelper.insertAccount(authMethod, server, login, password, email)
        }
    }

    fun getFirstNotebook(): NBNotebook? {
        return withReadLock {
            this.dbHelper.defaultNotebook
        }
    }

    /**
     * Works only on the note's in-memory attachment list, with no lock and no database access. It
     * returns the first attachment whose type string contains bodyType, or null when none matches.
     */
    fun getAttachmentByBodyType(note: NBNote, bodyType: String): NBAttachment? {
        return note.attachments.find { it.type.contains(bodyType) }
    }

    /**
     * Keeps each attachment at most once, in the note's own order. If types is empty, the result
     * is empty.
     */
    fun getAttachmentsByTypes(note: NBNote, vararg types: FileEwsAttachment.Type): List<NBAttachment> {
        val result = LinkedList<NBAttachment>()
        for (nbAttachment in note.attachments) {
            val type = nbAttachment.type
            // The stored type string is mapped back to a FileEwsAttachment.Type before any
            // comparison is made.
            val typeBySvrType = FileEwsAttachment.Type.fromMimeType(type)
            // Attachments whose type cannot be mapped are logged and left out of the result.
            if (typeBySvrType == null) {
                Timber.tag(TAG).w("We don't know attachment type = " + type + ", that's why we didn't save attachment with name = " + nbAttachment.name)
            } else {
                // An attachment matches when a requested type's mimeType string contains the
                // mapped type's mimeType string. The labelled break stops at the first match, so
                // an attachment that matches several requested types is still added only once.
                loop@ for (currentType in types) {
                    if (currentType.mimeType.contains(typeBySvrType.mimeType)) {
                        result.add(nbAttachment)
                        break@loop
                    }
                }
            }
        }

        return result
    }

    /**
     * The returned Cursor is used after the read lock is released. The caller owns it and must
     * close it. JalraVo always throws.
     */
    fun getCursorForFolder(folder: NBFolder): Cursor {
        // Both branches use natural sort order, no search text, and a final argument of true,
        // unlike getNotesCursor and getTasksCursor, which pass false.
        return when (folder.folderClass) {
            FolderClass.StickyNote -> getNoteCursorForFolder(folder.id)
            FolderClass.Task -> getTaskCursorForFolder(folder.id)
            FolderClass.JalraVo -> throw IllegalStateException("FlaggedEmails couldn't be retrieved with SolrodorDataManager")
        }
    }

    fun getDefaultFolder(notebookId: Long, folderClass: FolderClass): NBFolder {
        return withReadLock {
            this.dbHelper.getFolderByType(notebookId, folderClass)
        }
    }

    fun findFolderByExtId(id: String, notebookId: Long): NBFolder? {
        return withReadLock {
            this.dbHelper.findFolder(id, notebookId)
        }
    }

    fun findFolderById(id: Long): NBFolder? {
        return withReadLock {
            this.dbHelper.getFolderById(id)
        }
    }

    fun findNoteByExtId(notebookID: Long, extId: String): NBNote? {
        return withReadLock {
            this.dbHelper.findNote(notebookID, extId)
        }
    }

    fun findTaskByExtId(notebookID: Long, extId: String): NBTask? {
        return withReadLock {
            this.dbHelper.findTask(notebookID, extId)
        }
    }

    fun getNoteById(noteId: Long): NBNote? {
        return withReadLock {
            this.dbHelper.getNote(noteId)
        }
    }

    fun getTaskById(noteId: Long): NBTask? {
        return withReadLock {
            this.dbHelper.getTask(noteId)
        }
    }

    /**
     * Passes this manager to the helper, so the export can call back into it while the read lock
     * is held. Only the read-lock methods can be used from such a callback, because a read lock
     * cannot be upgraded to a write lock.
     */
    fun getFolderJsonArray(folderId: Long): JSONArray {
        return withReadLock {
            this.dbHelper.exportItems(this, folderId)
        }
    }

    fun getSmartFoldersForUi(folderClass: FolderClass): List<NBSmartFolder> {
        return withReadLock {
            this.dbHelper.listSmartFolders(folderClass)
        }
    }

    fun getSmartFolderById(id: Long): NBSmartFolder? {
        return withReadLock {
            this.dbHelper.getSmartFolder(id)
        }
    }

    /**
     * The cursor is returned after the read lock is released. The caller owns it and must close
     * it.
     */
    fun getTasksCursor(folderId: UniId, sort: SortOrder, searchText: String?): Cursor {
        return withReadLock {
            this.dbHelper.queryItemsForSync(this, folderId, sort, searchText, false)
        }
    }

    /**
     * Whether the flagged-tasks folder holds any task.
     */
    fun hasFlaggedTasks(): Boolean {
        // use closes the cursor even if count throws. The result is true as soon as the query
        // returns at least one row.
        return getTasksCursor(UniId.from(FolderType.TASK_FLAGGED), SortOrder.natural, null).use { it.count > 0 }
    }

    fun getNotesCursor(folderId: UniId, sort: SortOrder, searchText: String?): Cursor {
        return withReadLock {
            this.dbHelper.queryNotesForList(this, folderId, sort, searchText, false)
        }
    }

    fun getAllNotesCursor(): Cursor {
        return withReadLock {
            this.dbHelper.queryNotesForList(this, UniId.fromServerId(-10000L), SortOrder.natural, null, false)
        }
    }

    fun getNoteFolders(notebookId: Long): List<NBFolder> {
        return withReadLock {
            this.dbHelper.listFolders(notebookId, FolderClass.StickyNote)
        }
    }

    fun getTaskFolders(notebookId: Long): List<NBFolder> {
        return withReadLock {
            this.dbHelper.listFolders(notebookId, FolderClass.Task)
        }
    }

    fun getSharedWithMeFolders(notebookId: Long, folderClass: FolderClass): List<NBFolder> {
        return withReadLock {
            this.dbHelper.listSharedFolders(notebookId, folderClass)
        }
    }

    fun getFolderList(notebookId: Long, folderClass: FolderClass): List<NBFolder> {
        return withReadLock {
            this.dbHelper.listFolders(notebookId, folderClass)
        }
    }


    /**
     * Does not emit any event, unlike the id-based deleteFolder overload.
     */
    fun deleteFolder(folder: NBFolder) {
        withWriteLock {
            this.dbHelper.removeFolder(folder)
        }
    }


    fun findFolderByName(notebookId: Long, folderName: String, folderClass: FolderClass): NBFolder? {
        return withReadLock {
            this.dbHelper.findFolderByName(notebookId, folderName, folderClass)
        }
    }

    fun getFolderCursor(folderId: Long, folderClass: FolderClass): Cursor {
        return withReadLock {
            this.dbHelper.queryFolders(folderId, folderClass)
        }
    }

    /**
     * The items are moved first, and the folder event is emitted only after moveItems returns.
     */
    fun removeTasksFromFolder(folderId: Long, taskIds: LongArray): Boolean {
        return withWriteLock {
            this.dbHelper.moveItems(folderId, taskIds)
            this.attachmentEvents.tryEmit(FolderEvent.FolderOpened(folderId))
        }
    }

    fun removeNotebook(notebook: NBNotebook) {
        withWriteLock {
            this.dbHelper.removeNotebook(notebook)
        }
    }

    /**
     * The Changed event carries the same object that was passed in, not a copy reread from the
     * database.
     */
    fun storeNote(noteToStore: NBNote, isFavorite: Boolean) {
        withWriteLock {
            this.dbHelper.storeNote(noteToStore, isFavorite)
            this.noteEvents.tryEmit(NoteChange.Changed(noteToStore))
        }
    }

    /**
     * The boolean returned by updateNoteFlag is kept and returned. The event, however, carries the
     * note reread after the update.
     */
    fun setNoteFavorite(noteId: Long, isFavorite: Boolean): Boolean {
        return withWriteLock {
            val result = this.dbHelper.updateNoteFlag(noteId, isFavorite)
            // If no note has this id, !! throws a NullPointerException. The flag update has
            // already run by then, no event is sent, and the finally in withWriteLock still
            // releases the lock.
            this.noteEvents.tryEmit(NoteChange.Changed(this.dbHelper.getNote(noteId)!!))
            result
        }
    }

    /**
     * Stores through updateTask on the helper and then emits TaskSelected with the given task
     * object.
     */
    fun storeTask(taskToStore: NBTask, isTaskFavorite: Boolean) {
        withWriteLock {
            this.dbHelper.updateTask(taskToStore, isTaskFavorite)
            this.taskEvents.tryEmit(TaskEvent.TaskSelected(taskToStore))
        }
    }

    /**
     * The folder event is emitted after moveItemsTo has reordered the items.
     */
    fun setCustomOrder(folderId: Long, taskLocalIds: Array<String>) {
        withWriteLock {
            this.dbHelper.moveItemsTo(this, folderId, taskLocalIds)
            this.attachmentEvents.tryEmit(FolderEvent.FolderOpened(folderId))
        }
    }

    fun findFolderOfItem(item: NBNotebookItem): NBFolder? {
        return withReadLock {
            this.dbHelper.getFolderForItem(item)
        }
    }

    fun getNotebookByFolder(folderId: Long): NBNotebook? {
        return withReadLock {
            this.dbHelper.getNotebook(folderId)
        }
    }

    fun getNotebookById(id: Long): NBNotebook? {
        return withReadLock {
            this.dbHelper.findNotebook(id)
        }
    }

    /**
     * The insert result is kept as the return value, and the two events are emitted only after the
     * insert returns.
     */
    fun insertSmartFolder(nf: NBSmartFolder): Long {
        return withWriteLock {
            this.dbHelper.insertSmartFolder(nf).also {
                this.syncEvents.tryEmit(FolderSelection.None())
                this.notebookEvents.tryEmit(SmartFolderEvent.SmartFolderCleared())
            }
        }
    }

    /**
     * Emits both events even if no smart folder had this id, because the return value of
     * deleteSmartFolder is not checked.
     */
    fun deleteSmartFolder(id: Long) {
        withWriteLock {
            this.dbHelper.deleteSmartFolder(id)
            this.syncEvents.tryEmit(FolderSelection.Remote(id))
            this.notebookEvents.tryEmit(SmartFolderEvent.SmartFolderSelected(id))
        }
    }

    fun deleteTask(id: Long) {
        withWriteLock {
            this.dbHelper.deleteTaskById(id)
            this.taskEvents.tryEmit(TaskEvent.TaskIdEvent(id))
        }
    }

    fun saveTask(task: NBTask) {
        withWriteLock {
            this.dbHelper.saveTask(task)
            this.taskEvents.tryEmit(TaskEvent.TaskSelected(task))
        }
    }

    fun updateSmartFolder(nbSmartFolder: NBSmartFolder) {
        withWriteLock {
            this.dbHelper.updateSmartFolder(nbSmartFolder)
            this.syncEvents.tryEmit(FolderSelection.Local(nbSmartFolder.id))
            this.notebookEvents.tryEmit(SmartFolderEvent.SmartFolderOpened(nbSmartFolder.id))
        }
    }

    fun saveNote(note: NBNote) {
        withWriteLock {
            this.dbHelper.saveNote(note)
            this.noteEvents.tryEmit(NoteChange.Changed(note))
        }
    }

    /**
     * Emits both folder events after the row is deleted, and does so whether or not a row existed.
     */
    fun deleteFolder(id: Long) {
        withWriteLock {
            this.dbHelper.deleteFolderById(id)
            this.accountEvents.tryEmit(FolderState.Remote(id))
            this.attachmentEvents.tryEmit(FolderEvent.FolderSelected(id))
        }
    }

    private fun updateNote(note: NBNote) {
        withWriteLock {
            this.dbHelper.updateNote(note)
            this.noteEvents.tryEmit(NoteChange.Changed(note))
        }
    }

    /**
     * The Removed event carries only the id, because the note object is no longer available after
     * the delete.
     */
    fun deleteNoteById(idToDelete: Long) {
        withWriteLock {
            // NotebookDatabase.deleteNoteById(long) is the body that removes a note row, its
            // body and attachments (its deleteTaskById removes a task)
            this.dbHelper.deleteNoteById(idToDelete)
            this.noteEvents.tryEmit(NoteChange.Removed(idToDelete))
        }
    }

    /**
     * Items that are neither an NBNote nor an NBTask are silently ignored.
     */
    fun deleteItem(item: NBNotebookItem) {
        if (item is NBNote) {
            deleteNoteById(item.id)
        } else if (item is NBTask) {
            deleteTask(item.id)
        }
    }

    /**
     * Takes a folder id. The same id is emitted on both the account and attachment flows.
     */
    fun setFolderSyncStatus(forWhichValue: Long, syncStatus: SyncStatus) {
        withWriteLock {
            this.dbHelper.setSyncStatus(forWhichValue, syncStatus)
            this.accountEvents.tryEmit(FolderState.Local(forWhichValue))
            this.attachmentEvents.tryEmit(FolderEvent.FolderOpened(forWhichValue))
        }
    }

    /**
     * TaskEvent.Idle carries no id, so listeners cannot tell which task was created from this
     * event alone.
     */
    fun createTask(folderId: Long, title: String, isJustCreated: Boolean): Long {
        return withWriteLock {
            this.dbHelper.insertTask(this, title, folderId, isJustCreated).also {
                this.taskEvents.tryEmit(TaskEvent.Idle())
            }
        }
    }

    fun createNote(folderId: Long, title: String, isJustCreated: Boolean, isFavorite: Boolean): Long {
        return withWriteLock {
            this.dbHelper.createNote(title, folderId, isFavorite, isJustCreated).also {
                // Created carries the new row id returned by createNote.
                this.noteEvents.tryEmit(NoteChange.Created(it))
            }
        }
    }

    /**
     * Emits the same pair of events as setFolderSyncStatus for the folder's id.
     */
    fun updateFolder(nbFolder: NBFolder) {
        withWriteLock {
            this.dbHelper.updateFolder(nbFolder)
            this.accountEvents.tryEmit(FolderState.Local(nbFolder.id))
            this.attachmentEvents.tryEmit(FolderEvent.FolderOpened(nbFolder.id))
        }
    }

    private fun updateTask(task: NBTask) {
        withWriteLock {
            this.dbHelper.modifyTask(task)
            this.taskEvents.tryEmit(TaskEvent.TaskSelected(task))
        }
    }


    /**
     * Emits the Empty and Cleared events with no id once the insert returns.
     */
    fun insertFolder(nf: NBFolder): Long {
        return withWriteLock {
            this.dbHelper.insertFolder(nf).also {
                this.accountEvents.tryEmit(FolderState.Empty())
                this.attachmentEvents.tryEmit(FolderEvent.FolderCleared())
            }
        }
    }

    fun updateAttachment(attachment: NBAttachment) {
        withWriteLock {
            this.dbHelper.updateAttachment(attachment)
        }
    }

    /**
     * Private helper for getCursorForFolder. Only the folder query runs under the read lock, and
     * the cursor outlives it.
     */
    private fun getNoteCursorForFolder(folderId: Long): Cursor {
        return withReadLock {
            this.dbHelper.queryNotesForList(this, UniId.fromServerId(folderId), SortOrder.natural, null, true)
        }
    }

    private fun getTaskCursorForFolder(folderId: Long): Cursor {
        return withReadLock {
            this.dbHelper.queryItemsForSync(this, UniId.fromServerId(folderId), SortOrder.natural, null, true)
        }
    }


    /**
     * Returns the attachment found by the helper for this cursorId and id, or null, under the read
     * lock. No event is emitted.
     */
    fun findAttachment(cursorId: String, id: Long): NBAttachment? {
        return withReadLock {
            this.dbHelper.findAttachment(cursorId, id)
        }
    }

    fun createAttachment(
        attachmentId: String,
        name: String,
        contentId: String,
        noteId: Long,
        description: String?,
        type: String
    ): NBAttachment {
        return withWriteLock {
            this.dbHelper.createAttachment(attachmentId, name, contentId, noteId, description, type)
        }
    }

    fun getFolderSyncStatus(folderId: Long): SyncStatus? {
        return withReadLock {
            this.dbHelper.getSyncStatus(folderId)
        }
    }

    fun getFolders(notebookId: Long, folderClass: FolderClass, withRootFolder: Boolean): List<NBFolder> {
        return withReadLock {
            this.dbHelper.listFoldersFiltered(notebookId, folderClass, withRootFolder)
        }
    }

    /**
     * The two Store keys are built from the ordinals of StickyNote and Task. For example, a class
     * whose ordinal is 1 gets the key nb_sync_status_1. Reordering the FolderClass constants would
     * therefore change which key an already stored value is read from.
     */
    fun updateNotebookSyncStatus(notebook: NBNotebook) {
        withWriteLock {
            this.dbHelper.updateNotebook(notebook)
            val syncStatusEmail = String.format("nb_sync_status_%d", FolderClass.StickyNote.ordinal)
            val syncStatusCalendar = String.format("nb_sync_status_%d", FolderClass.Task.ordinal)
            // The values are written while the write lock is still held, so another writer cannot
            // interleave its own Store value for the same keys.
            this.cache.putInt(syncStatusEmail, notebook.getSyncStatus(FolderClass.StickyNote).id())
            this.cache.putInt(syncStatusCalendar, notebook.getSyncStatus(FolderClass.Task).id())
        }
    }

    fun deleteNotebook(notebook: NBNotebook) {
        withWriteLock {
            this.dbHelper.deleteNotebook(notebook)
        }
    }

    /**
     * Updates only the key for the given class, using the same key pattern as
     * updateNotebookSyncStatus.
     */
    fun updateSyncStatusForClass(notebook: NBNotebook, folderClass: FolderClass) {
        withWriteLock {
            this.dbHelper.attachFolderType(notebook, folderClass)
            val prefKey = String.format("nb_sync_status_%d", folderClass.ordinal)
            cache.putInt(prefKey, notebook.getSyncStatus(folderClass).id())
        }
    }


    fun deleteAttachment(attachment: NBAttachment) {
        withWriteLock {
            this.dbHelper.deleteAttachment(attachment)
        }
    }

    fun saveNoteContent(note: NBNote) {
        withWriteLock {
            this.dbHelper.addNote(note)
            this.noteEvents.tryEmit(NoteChange.Changed(note))
        }
    }

    /**
     * Returns null when the freshly inserted row cannot be re-read. The id is passed as a log
     * argument only. JalraVo always throws.
     */
    fun createItem(folder: NBFolder, itemTitle: String, justCreated: Boolean): NBNotebookItem? {
        // Each branch takes the write lock for the insert, releases it, and then takes the read
        // lock to reread the row, so the two steps are not atomic. The note branch always creates
        // the note as not favorite.
        return when (folder.folderClass) {
            FolderClass.StickyNote -> createNote(folder.id, itemTitle, justCreated, false).let {
                Timber.d("create new note f1_id: %s", it)
                getNoteById(it)
            }

            FolderClass.Task -> createTask(folder.id, itemTitle, justCreated).let {
                Timber.d("create new task f1_id: %s", it)
                getTaskById(it)
            }

            FolderClass.JalraVo -> throw IllegalStateException("FlaggedEmails couldn't be created with SolrodorDataManager")
        }
    }

    fun saveItem(item: NBNotebookItem) {
        if (item is NBNote) {
            saveNote(item)
        } else if (item is NBTask) {
            saveTask(item)
        }
    }

    /**
     * Uses two independent type checks. Each one leads to a private update that emits its own
     * Changed or TaskSelected event.
     */
    fun updateItem(item: NBNotebookItem) {
        if (item is NBNote) {
            updateNote(item)
        }
        if (item is NBTask) {
            updateTask(item)
        }
    }

    /**
     * JalraVo uses the same lookup as Task.
     */
    fun getNotebookOfItem(folderClass: FolderClass, itemId: Long): NBNotebook? {
        // Picks the lookup by class under a single read lock. A StickyNote id goes to
        // loadNotebook, and a Task or JalraVo id goes to getNotebookForItem.
        return withReadLock {
            when (folderClass) {
                FolderClass.StickyNote -> this.dbHelper.loadNotebook(itemId)
                FolderClass.Task -> this.dbHelper.getNotebookForItem(itemId)
                FolderClass.JalraVo -> this.dbHelper.getNotebookForItem(itemId)
            }
        }
    }

    /**
     * Unlike getNotebookOfItem, JalraVo always throws here.
     */
    fun getItem(folderClass: FolderClass, itemId: Long): NBNotebookItem? {
        return when (folderClass) {
            FolderClass.StickyNote -> getNoteById(itemId)
            FolderClass.Task -> getTaskById(itemId)
            FolderClass.JalraVo -> throw IllegalStateException("FlaggedEmails couldn't be retrieved with SolrodorDataManager")
        }
    }

    /**
     * Same lookup as the StickyNote branch of getNotebookOfItem.
     */
    fun getNotebookOfNote(itemId: Long): NBNotebook? {
        return withReadLock {
            this.dbHelper.loadNotebook(itemId)
        }
    }

    fun getNotebookOfTask(itemId: Long): NBNotebook? {
        return withReadLock {
            this.dbHelper.getNotebookForItem(itemId)
        }
    }

    /**
     * The whole lookup-and-delete runs under the write lock, so no other writer can remove or
     * recreate the folder in between.
     */
    fun deleteFolderByExtId(notebookId: Long, extId: String) {
        withWriteLock {
            // Events are emitted before the delete and only when a folder with this extId is
            // found. The nested read lock is allowed because this thread already holds the write
            // lock.
            findFolderByExtId(extId, notebookId)?.let {
                this@SolrodorDataManager.accountEvents.tryEmit(FolderState.Remote(it.id))
                this@SolrodorDataManager.attachmentEvents.tryEmit(FolderEvent.FolderSelected(it.id))
            }
            // Runs even when the lookup found nothing, in which case no event is emitted.
            this.dbHelper.deleteFolderByExtId(notebookId, extId)
        }
    }
}
