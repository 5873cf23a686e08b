/*
 * Manages folders, notes and tasks in the local repository and tells the sync dispatcher about the
 * changes. Many edit paths follow the same order: ask whether a sync provider already handles the
 * item, mark it for sync or deletion, save it through the repository, then start a sync. An item a
 * provider already handles is refused with a toast. Deleting a folder or an item first makes trash
 * copies through copyNoteToTrash or copyTaskToTrash. Those build new records with copyNote or
 * copyTask and keep the old folder's external id, which putBackNote later uses to restore the
 * note. The *Async methods hand private workers to BackgroundRunner, and some pass the worker's
 * result to a static callback that shows a toast or opens the editor.
 */
package app.notebook.folder;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.attachment3.AttachmentFileProvider;
import app.bitmap.CursorUtils;
import app.bitmap.EditorLauncher;
import app.core.NotebookFlowsListener;
import app.data.SolrodorDataManager;
import app.di.AnalyticsSink;
import app.di.FlowReporter;
import app.di.NotebookAnalyticsContext;
import app.dialog.ResolveNoteConflictDialog;
import app.feedback.ToastUtils;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.NotebookFlows;
import com.lormevio.solrodor.analytics.AnalyticsProperty;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBEntity;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.SnackNotification;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.TaskState;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.model.UniIdKt;
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity;

import timber.log.Timber;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * All fields are collaborators set once in the constructor; the class keeps no other state between
 * calls.
 */
@Deprecated
public class FolderController {

    /**
     * Timber tag for folder and trash-copy logs; the item sync logs use the literal tag
     * "FMController" instead.
     */
    public static final String TAG = "m"; // Main TAG

    /**
     * Every read and write goes through this store. The copy helpers also take a data manager
     * parameter, and every caller inside this class passes this same repository.
     */
    public final SolrodorDataManager repository;
    public final AttachmentFileProvider attachmentCopier;
    /**
     * Two jobs. Before an edit it is asked anyProviderHandlesSyncable. After an edit it is told
     * through markForSync, markDeleted, moveToTrash, lockItem and the startSync* calls.
     */
    public final ItemSyncDispatcher syncManager;

    /**
     * Used for strings and toasts in moveTasks, moveNotes, deleteNote and deleteTask; other paths
     * take a context argument instead.
     */
    public final Context appContext;

    /**
     * analytics, flowTracker and notifier are used together only by reportFolderDeleted;
     * createNoteInFolder uses the first two.
     */
    public final AnalyticsSink analytics;
    public final NotebookFlowsListener flowTracker;
    public final SnackNotifier notifier;

    /**
     * FolderControllerFactory.newInstance calls this with its arguments in this same order.
     */
    @Inject
    public FolderController(Context application, SolrodorDataManager repository, AttachmentFileProvider attachmentCopier, ItemSyncDispatcher syncManager, AnalyticsSink analytics, NotebookFlowsListener flowTracker, SnackNotifier notifier) {
        this.repository = repository;
        this.attachmentCopier = attachmentCopier;
        this.syncManager = syncManager;
        this.appContext = application;
        this.analytics = analytics;
        this.notifier = notifier;
        this.flowTracker = flowTracker;
    }

    /**
     * Hands deleteNotebook to BackgroundRunner.runInBackground as a lambda; the worker returns
     * Unit so the lambda yields a value.
     */
    public void deleteNotebookAsync(Long notebookId) {
        BackgroundRunner.runInBackground(() ->
                deleteNotebook(notebookId)
        );
    }

    /**
     * Removes through deleteSmartFolder with the notebook id; nothing is marked for sync or
     * reported afterwards.
     */
    private Unit deleteNotebook(Long notebookId) throws InterruptedException {
        repository.deleteSmartFolder(notebookId);
        return Unit.INSTANCE;
    }

    // removeFolder implementation. The actual implementation is different if folder is synced to server or not.
    // If folder is sync to server implementation will make only soft delete:
    // copies its items to trash, deletes the folder tree and reports the change to the sync engine
    // If folder is not synced simply delete folder and all items from it from local DB
    private Unit removeFolder(Long folderId, Context context) throws InterruptedException {
        // The notebook is loaded up front because the busy check below also asks whether any
        // provider matches this notebook and the folder's class.
        final NBFolder folder = repository.findFolderById(folderId);
        final NBNotebook notebook = repository.getNotebookByFolder(folderId);
        FolderClass fc;
        Timber.tag(TAG).d("removeFolder =>" + folder);
        // An unknown folder id does nothing at all.
        if (folder != null) {
            fc = folder.getFolderClass();
            // A null or empty external id is the test for "never on the server". In that case
            // there is no remote copy to soft-delete.
            if (folder.getExternalId() == null || "".equals(folder.getExternalId())) {
                Timber.tag(TAG).d("folder wasnt exist on server simply delete");
                // Folder wasnt sync to email server simply delete all data
                copyFolderContentsToTrash(folder.getId(), fc, repository);
                // This local-only branch deletes by id and does not walk child folders through
                // deleteFolderTree.
                repository.deleteFolder(folder.getId());
            } else {
                // Folder sync to Exchange server make soft delete
                Timber.tag(TAG).d("folder was synced or not just created  mark deleted");
                // first check will folder be synced or not
                if (syncManager.anyProviderHandlesSyncable(folder) || syncManager.anyProviderMatchesFolder(notebook, folder.getFolderClass())) {
                    // Folder is in sync right now, so no other action is allowed
                    ToastUtils.showToastOnMainThreadRes(context, R.string.syncing_folder_try_later);
                } else {
                    // Copy all items form this folder to Trash
                    copyFolderContentsToTrash(folder.getId(), fc, repository);
                    // Contents are copied to trash before the tree is deleted. That way
                    // copyNoteToTrash and copyTaskToTrash still find this folder and can store its
                    // external id on the copies.
                    deleteFolderTree(repository, folder);
                    // The sync is started with the in-memory folder object even though its rows
                    // have just been deleted.
                    syncManager.startSyncFolder(folder);
                    // Analytics, flow and snackbar are reported only on this synced path; the
                    // local-only branch above reports nothing.
                    reportFolderDeleted(fc, folder.getTitle());
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Depth-first, children before parent. For folder A with child B and grandchild C, the order
     * is C, then B, then A. A null children list makes the folder a leaf, and recursion depth
     * equals tree depth.
     */
    public static void deleteFolderTree(SolrodorDataManager solrodorDataManager, NBFolder folder) {
        if (folder.getChildren() != null) {
            for (NBFolder children : folder.getChildren()) {
                deleteFolderTree(solrodorDataManager, children);
            }
        }
        solrodorDataManager.deleteFolder(folder);
    }

    /**
     * Returns the analytics context for a deleted notebook or task list. As a side effect it sets
     * FlowReporter's current flow, which reportFolderDeleted reads straight after. Any other
     * folder class returns null and leaves the current flow as it was.
     */
    public NotebookAnalyticsContext deletedFolderEvent(FolderClass folderClass) {
        if (folderClass == FolderClass.StickyNote) {
            // Folder is notebook save this result to Analytics & Flow, Depending on folder type
            FlowReporter.Companion.setCurrentFlow(NotebookFlows.DELETE_NOTEBOOK);
            return new NotebookAnalyticsContext(AnalyticsProperty.DELETED_NOTEBOOK);
        } else if (folderClass == FolderClass.Task) {
            FlowReporter.Companion.setCurrentFlow(NotebookFlows.DELETE_TASKLIST);
            return new NotebookAnalyticsContext(AnalyticsProperty.DELETED_TASK_LIST);
        }
        return null;
    }

    /**
     * The same two-way choice as deletedFolderEvent: StickyNote gives a DeletedNotebook snack,
     * Task gives a DeletedProject snack, and anything else gives null.
     */
    public SnackNotification deletedFolderNotification(FolderClass folderClass, String title) {
        if (folderClass == FolderClass.StickyNote) {
            return new SnackNotification.DeletedNotebook(title);
        } else if (folderClass == FolderClass.Task) {
            return new SnackNotification.DeletedProject(title);
        } else {
            return null;
        }
    }

    /**
     * deletedFolderEvent must run before getCurrentFlow so that the flow reported is the one it
     * just set. For other folder classes, the null event and null notification are passed on as
     * they are, and the flow is whatever was set earlier.
     */
    public void reportFolderDeleted(FolderClass folderClass, String title) {
        analytics.track(deletedFolderEvent(folderClass));
        flowTracker.onFlows(FlowReporter.Companion.getCurrentFlow());
        notifier.showSnackNotification(deletedFolderNotification(folderClass, title));
    }

    /**
     * Restores a trashed note to the folder whose external id was saved in prevExtFolderId,
     * searched in the first notebook. If no such folder is found, the note goes to that notebook's
     * default note folder. An unknown note id does nothing.
     */
    public void putBackNote(Long noteId) {
        NBNote note = repository.getNoteById(noteId);
        if (note != null) {
            Timber.tag("FMController").d("putBackNoteInternal " + note.toString());
            // Only the first notebook is searched, whichever notebook the note was trashed from.
            final NBEntity nb = repository.getFirstNotebook();
            // Try to find folder by extId; a folder never synced had none
            NBEntity fr = note.getPrevExtFolderId() == null ? null : repository.findFolderByExtId(note.getPrevExtFolderId(), nb.getId());
            if (fr == null) {
                note.setFolderId(
                        repository.getDefaultFolder(nb.getId(), FolderClass.StickyNote).getId()); // set notes to default folder if folder wasnt exist
                note.setPrevExtFolderId(null);
            } else {
                note.setFolderId(fr.getId());
                note.setPrevExtFolderId(null);
            }
            // The id and change key are cleared so the restored note no longer refers to its
            // former server copy.
            note.setExchangeId(null);
            note.setExchangeChangeKey(null);
            note.setInTrash(false);
            // The note is marked before it is saved, so the saved row carries the sync flag; the
            // sync starts only after the save.
            syncManager.markForSync(note);
            repository.saveNote(note);
            syncManager.startSyncItem(note);
            return;
        }
    }

    // User folders resolve to their own id, other folders to the default folder of the first notebook
    public long resolveFolderId(UniId unidId, FolderClass folderClass) {
        // For example, a user folder keeps its own local id. Any non-user id, such as a view like
        // NOTES_ALL, falls back to the default folder of the given class in the first notebook.
        long folderId;
        if (UniIdKt.isUserFolder(unidId)) {
            folderId = unidId.getLocalId();
        } else {
            final NBEntity nb = repository.getFirstNotebook();
            folderId = repository.getDefaultFolder(nb.getId(), folderClass).getId();
        }
        return folderId;
    }

    /**
     * If a provider already handles the folder, the local mark-and-update is skipped, but a folder
     * sync is still started.
     */
    public void saveFolder(long folderId) {
        NBFolder folder = repository.findFolderById(folderId);
        if (folder != null) {
            if (!syncManager.anyProviderHandlesSyncable(folder)) {
                syncManager.markForSync(folder);
                repository.updateFolder(folder);
            }
            syncManager.startSyncFolder(folder);
        }
    }

    // Create folder from Notebook
    public long createFolder(long notebookId, String name, FolderClass fc) {
        // The notebook must exist, since its id and root folder are read without a null check.
        final NBNotebook nb = repository.getNotebookById(notebookId);
        Timber.tag(TAG).d("create FolderFor Notebook=>" + nb + "with name:" + name);
        final NBFolder folder = new NBFolder(fc);
        folder.setNotebookId(nb.getId());
        // The new folder hangs under the notebook's root folder for class fc.
        folder.setParentFolderId(nb.getRootFolderId(fc));
        folder.setName(name);
        syncManager.markForSync(folder);
        // The folder is marked before insert so the inserted row carries the sync flag. The id
        // returned comes from insertFolder.
        long newId = repository.insertFolder(folder);
        syncManager.startSyncFolder(folder);
        return newId;
    }

    /**
     * Try to move items to the folder. this function will change folder for selected items to them folderId
     *
     * @param targetFolder id of destination folder.
     * @param ids          set of note ids moved to folder
     **/
    public void moveItemsToFolder(UniId targetFolder, long[] ids) {
        // The TASK_UNFILED view has no folder of its own, so its id is swapped for the first
        // notebook's default task folder. If there is no notebook or no default folder, the call
        // does nothing.
        long targetId = targetFolder.getLocalId();
        if (targetFolder.getFolderType() == FolderType.TASK_UNFILED) {
            final NBEntity nb = repository.getFirstNotebook();
            if (nb == null) return;
            final NBEntity folder = repository.getDefaultFolder(nb.getId(), FolderClass.Task);
            if (folder == null) return;
            targetId = folder.getId();
        }
        // The resolved id and the item ids go to removeTasksFromFolder, then saveFolder marks and
        // syncs the target folder.
        repository.removeTasksFromFolder(targetId, ids);
        saveFolder(targetId);
    }

    /**
     * Move tasks to folder.
     *
     * @param taskIds            array of task ids moved to new folder
     * @param parentFolder       destination folder id
     * @param isConversationMode if false the source tasks are deleted after copying
     */
    public void moveTasks(long[] taskIds, UniId parentFolder, boolean isConversationMode) {
        // A null array is a no-op. Each id is handled on its own, so one refused task does not
        // stop the rest.
        if (taskIds == null) return;
        for (long taskId : taskIds) {
            final NBTask task = repository.getTaskById(taskId);
            // Move tasks
            if (!syncManager.anyProviderHandlesSyncable(task)) {
                // A move is a copy into the destination followed by deletion of the source, unless
                // in conversation mode. The source is deleted with copyToTrash false, so it leaves
                // no trash copy.
                final long newId = copyTask(repository, task, parentFolder);
                if (!isConversationMode) deleteTask(taskId, false);
                Timber.tag("FMController").d("startSyncItem moveTasks");
                // copyTask already saved the copy. It is reloaded by its new id so that this save
                // persists the sync mark before the sync starts.
                final NBTask notebookTask = repository.getTaskById(newId);
                syncManager.markForSync(notebookTask);
                repository.saveItem(notebookTask);
                syncManager.startSyncItem(notebookTask);
            } else {
                final String message = appContext.getString(R.string.error_note_move);
                ToastUtils.showToastOnMainThread(appContext, message);
            }
        }
    }

    /**
     * Move note to folder
     *
     * @param targetFolder       destination folder id
     * @param srcIds             array of note ids to be moved
     * @param isConversationMode if false the source notes are deleted after copying
     */
    public Map<Long, Long> moveNotes(long[] srcIds, UniId targetFolder,
                                         boolean isConversationMode) {
        // Maps old local id to new id; for example, moving notes 5 and 9 might give {5→12, 9→13}.
        // Refused notes are left out, and a null array gives an empty map.
        final Map<Long, Long> oldNewIds = new HashMap<>();
        if (srcIds == null) return oldNewIds;
        for (long noteId : srcIds) {
            final NBNote note = repository.getNoteById(noteId);
            if (!syncManager.anyProviderHandlesSyncable(note)) {
                final long newId = copyNote(note, targetFolder, note.getName());
                oldNewIds.put(note.getLocalId(), newId);
                // Unlike deleteTask in moveTasks, deleteNote here also makes a trash copy of the
                // source before marking it deleted.
                if (!isConversationMode) deleteNote(noteId);
                Timber.tag("FMController").d("startSyncItem moveNotes");
                NBNote notebookNote = repository.getNoteById(newId);
                syncManager.markForSync(notebookNote);
                repository.saveItem(notebookNote);
                syncManager.startSyncItem(notebookNote);
            } else {
                String message = appContext.getString(R.string.error_note_move);
                ToastUtils.showToastOnMainThread(appContext, message);
            }
        }
        return oldNewIds;
    }


    /*####################################################################################*/
    // Trash folder & items
    /**
     * Just a service functions for items.
     * They help make a deleting items such as task,notes & folder from trash
     */
    public void emptyNoteTrash(String orderBy) {
        // Walks the notes trash view and deletes every note in it; deleteNote removes a note
        // outright when its inTrash flag is set. orderBy is passed straight to the query.
        Cursor mGroupCursor = repository.getNotesCursor(
                UniId.Companion.from(FolderType.NOTES_TRASH),
                SortOrder.Companion.getNatural(),
                orderBy);
        // A null cursor means there is nothing to delete.
        if (mGroupCursor == null) return;
        try {
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
            // runs.
            mGroupCursor.moveToFirst();
            while (!mGroupCursor.isAfterLast()) {
                long noteId = mGroupCursor.getLong(
                        mGroupCursor.getColumnIndex("note_note_id"));
                deleteNote(noteId);
                mGroupCursor.moveToNext();
            }
        } finally {
            // The cursor is closed in finally even if a deleteNote call throws.
            mGroupCursor.close();
        }
    }

    /**
     * Makes a trash copy of each note or each task in the folder, picked by folder class; any
     * other class copies nothing. The folder id goes through fromServerId to build the id used for
     * the cursor query.
     */
    @VisibleForTesting
    public void copyFolderContentsToTrash(long folderID, FolderClass fc, SolrodorDataManager solrodorDataManager) {
        Cursor mGroupCursor = null;
        UniId uniID = UniId.Companion.fromServerId(folderID);
        switch (fc) {
            case StickyNote:
                mGroupCursor = solrodorDataManager.getNotesCursor(uniID, SortOrder.Companion.getNatural(), "");
                try {
                    mGroupCursor.moveToFirst();
                    while (!mGroupCursor.isAfterLast()) {
                        Long noteId;
                        // The column names "note_note_id" and "task_task_id" must match the
                        // columns the repository cursors return.
                        noteId = CursorUtils.getLong(mGroupCursor, "note_note_id");
                        copyNoteToTrash(solrodorDataManager, noteId);
                        mGroupCursor.moveToNext();
                    }
                } finally {
                    mGroupCursor.close();
                }
                break;
            case Task:
                mGroupCursor = solrodorDataManager.getTasksCursor(uniID, SortOrder.Companion.getNatural(), "");
                try {
                    mGroupCursor.moveToFirst();
                    while (!mGroupCursor.isAfterLast()) {
                        Long taskId;
                        taskId = CursorUtils.getLong(mGroupCursor, "task_task_id");
                        copyTaskToTrash(solrodorDataManager, taskId);
                        mGroupCursor.moveToNext();
                    }
                } finally {
                    mGroupCursor.close();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new note in the folder resolved from targetFolder and copies over location, body,
     * dates and attachments; returns the new id. The copy is a favorite if the target is the
     * favorites view or the source was one.
     */
    public long copyNote(NBNote srcNote, UniId targetFolder, String dstTitle) {
        final boolean isFavorites = UniIdKt.isFavorites(targetFolder);
        final long dstID = repository.createNote(resolveFolderId(targetFolder, FolderClass.StickyNote), dstTitle, true, false);
        final NBNote dstNote = repository.getNoteById(dstID);
        dstNote.setFavorite(isFavorites || srcNote.isFavorite());
        dstNote.setLat(srcNote.getLat());
        dstNote.setLon(srcNote.getLon());
        dstNote.setLocationName(srcNote.getLocationName());
        dstNote.getBody().setData(srcNote.getBody().getData());
        dstNote.getBody().setPlainText(srcNote.getBody().getPlainText());
        // The dates are copied after createNote, so the copy keeps the source's created and
        // modified times.
        dstNote.setCreatedDate(srcNote.getCreatedDate());
        dstNote.setLastModifiedDate(srcNote.getLastModifiedDate());
        repository.saveNote(dstNote);
        List<NBAttachment> attachements = srcNote.getAttachments();
        if (attachements != null && attachements.size() > 0) {
            for (NBAttachment att : attachements) {
                // The copy's attachment keeps the source's internal id as its file name when there
                // is one; only an empty id gets a random UUID.
                String new_att_file_name = att.getInternalId();
                if (TextUtils.isEmpty(new_att_file_name)) {
                    // Attachments without an internal id get a fresh unique name
                    new_att_file_name = UUID.randomUUID().toString();
                }
                // The file is copied first, then a record with the same file name is created for
                // the new note.
                attachmentCopier.copyNoteAttachment(
                        srcNote.getId(), att.getInternalId(), att.getExternalId(), dstID, new_att_file_name);
                repository.createAttachment(
                        "", att.getName(), new_att_file_name,
                        dstID, att.getDescription(), att.getType());
            }
        }
        return dstID;
    }

    // Create a another task from selected task
    public long copyTask(SolrodorDataManager dataProvider, NBTask srcTask, UniId targetFolder) {
        // The task is created with only its folder and name. The rest is copied field by field,
        // including state, dates, importance, reminder, recurrence and the original created and
        // modified times, and saved once at the end.
        final long newTaskId = dataProvider.createTask(resolveFolderId(targetFolder, FolderClass.Task),
                srcTask.getName(), true);
        final NBTask newTodo = dataProvider.getTaskById(newTaskId);
        newTodo.setPlainText(srcTask.getPlaintText());
        newTodo.setBody(srcTask.getBody());
        newTodo.setTaskState(srcTask.getTaskState());
        newTodo.setStartDate(srcTask.getStartDate());
        newTodo.setCompleteDate(srcTask.getCompleteDate());
        newTodo.setDueDate(srcTask.getDueDate());
        newTodo.setImportance(srcTask.getImportance());
        newTodo.setReminder(srcTask.isReminder());
        newTodo.setReminderDueDate(srcTask.getReminderDueDate());
        newTodo.setRecurrencyType(srcTask.getRecurrencyType());
        newTodo.setRecurrencyType(srcTask.getRecurrencyType());
        newTodo.setRecurrenceStart(srcTask.getRecurrenceStart());
        newTodo.setRecurrenceEnd(srcTask.getRecurrenceEnd());
        newTodo.setRecurrenceInterval(srcTask.getRecurrenceInterval());
        newTodo.setRecurrenceDaysOfWeek(srcTask.getRecurrenceDaysOfWeek());
        newTodo.setRecurrenceDayOfMonth(srcTask.getRecurrenceDayOfMonth());
        newTodo.setRecurrenceDayOfWeekIndex(srcTask.getRecurrenceDayOfWeekIndex());
        newTodo.setCreatedDate(srcTask.getCreatedDate());
        newTodo.setLastModifiedDate(srcTask.getLastModifiedDate());
        dataProvider.saveTask(newTodo);
        return newTaskId;
    }

    /**
     * Deletes in two stages. A note already in trash is removed from the store. Otherwise a trash
     * copy is made, and the original is marked deleted, saved and synced. A note a provider is
     * handling is refused with a toast, and an unknown id is ignored.
     */
    public void deleteNote(Long noteId) {
        final NBNote note = repository.getNoteById(noteId);
        if (note != null) {
            if (note.inTrash()) {
                repository.deleteNoteById(noteId);
            } else {
                if (syncManager.anyProviderHandlesSyncable(note)) {
                    Timber.e("note nas synking cant delete it");
                    ToastUtils.showToastOnMainThreadRes(appContext, R.string.msg_delete_note_syncing);
                } else {
                    // Copy note to trash
                    copyNoteToTrash(repository, noteId);
                    // The trash copy is made while the original is still untouched;
                    // copyNoteToTrash skips notes already in trash.
                    syncManager.markDeleted(note);
                    repository.saveNote(note);
                    Timber.tag("FMController").d("startSyncItem deleteNoteInternal");
                    syncManager.startSyncItem(note);
                }
            }
        }
    }

    /**
     * Same two-stage rule as deleteNote, but the trash copy is optional; moveTasks passes false.
     */
    public void deleteTask(Long taskId, boolean copyToTrash) {
        final NBTask task = repository.getTaskById(taskId);
        if (task != null) {
            if (task.inTrash()) {
                repository.deleteTask(taskId);
            } else {
                if (syncManager.anyProviderHandlesSyncable(task)) {
                    Timber.e("note nas synking cant delete it");
                    ToastUtils.showToastOnMainThreadRes(appContext, R.string.msg_delete_note_syncing);
                } else {
                    // Copy task to trash
                    if (copyToTrash) {
                        copyTaskToTrash(repository, taskId);
                    }
                    syncManager.markDeleted(task);
                    repository.saveTask(task);
                    Timber.tag("FMController").d("startSyncItem deleteTaskInternal");
                    syncManager.startSyncItem(task);
                }
            }
        }
    }

    // Copy item to Trash folder
    public final void copyNoteToTrash(SolrodorDataManager repository, Long noteId) {
        // A missing note, or one already in trash, is skipped.
        final NBNote srcNote = repository.getNoteById(noteId);
        Timber.tag(TAG).d("copyNoteToTrash =>" + srcNote);
        if (srcNote != null && !srcNote.inTrash()) {
            // The source folder is read first so its external id can be stored on the copy for
            // putBackNote.
            final NBNotebookItem srcFolder = repository.findFolderById(srcNote.getFolderId());
            // The copy is made in the source's own folder, moved to trash, then reassigned to the
            // notebook's default note folder. If the notebook or its default folder is missing,
            // resolveFolderId with NOTES_ALL gives the first notebook's default folder instead.
            final NBNote trashNote = repository.getNoteById(copyNote(srcNote, UniId.Companion.fromServerId(srcNote.getFolderId()), srcNote.getName()));
            syncManager.moveToTrash(trashNote);

            final NBEntity notebook = repository.getNotebookOfNote(noteId);
            final NBEntity newNbFolder = notebook != null ? repository.getDefaultFolder(notebook.getId(), FolderClass.StickyNote) : null;
            trashNote.setFolderId(newNbFolder != null ? newNbFolder.getId() :
                    resolveFolderId(UniId.Companion.from(FolderType.NOTES_ALL), FolderClass.StickyNote));
            // Set to an empty string when the source folder was not found. putBackNote falls back
            // to the default folder whenever no folder matches.
            trashNote.setPrevExtFolderId(srcFolder == null ? "" : srcFolder.getExternalId());
            repository.saveNote(trashNote);
        }
    }

    /**
     * Task version of copyNoteToTrash: the same steps, with the default task folder and TASKS_ALL
     * as the fallback.
     */
    public final void copyTaskToTrash(SolrodorDataManager dataProvider, Long taskId) {
        final NBTask task = dataProvider.getTaskById(taskId);
        Timber.tag(TAG).d("copyTaskToTrash =>" + task);
        if (task != null && !task.inTrash()) {
            final NBNotebookItem srcFolder = dataProvider.findFolderById(task.getFolderId());
            final NBTask trashTask = dataProvider.getTaskById(copyTask(dataProvider, task, UniId.Companion.fromServerId(task.getFolderId())));
            syncManager.moveToTrash(trashTask);
            final NBEntity notebook = dataProvider.getNotebookOfTask(taskId);
            final NBEntity newTlFolder = notebook != null ? dataProvider.getDefaultFolder(notebook.getId(), FolderClass.Task) : null;
            trashTask.setFolderId(newTlFolder != null ? newTlFolder.getId() :
                    resolveFolderId(UniId.Companion.from(FolderType.TASKS_ALL), FolderClass.Task));
            trashTask.setPrevExtFolderId(srcFolder == null ? "" : srcFolder.getExternalId());
            dataProvider.saveTask(trashTask);
        }
    }

    /**
     * Creates a note with the new-note title in the folder resolved from parent, as a favorite
     * when parent is the favorites view. It then locks and stores the note for sync and records
     * analytics and the create-note flow. createNoteAsync hands the returned id to openNewNote.
     */
    private Long createNoteInFolder(UniId parent, Context context) throws InterruptedException {
        long inbox = resolveFolderId(parent, FolderClass.StickyNote);
        boolean isFavorites = UniIdKt.isFavorites(parent);
        String title = context.getString(R.string.menu_folders_new_note);
        long id = repository.createNote(inbox, title, true, isFavorites);
        NBNote note = repository.getNoteById(id);
        // Report all to sync engine
        syncManager.lockItem(note);
        repository.storeNote(note, false);
        NotebookAnalyticsContext notebookAnalyticsContext = new NotebookAnalyticsContext(AnalyticsProperty.CREATED_NOTE);
        analytics.track(notebookAnalyticsContext);
        flowTracker.onFlows(NotebookFlows.CREATE_NOTE);
        return id;
    }

    /**
     * A null or empty title becomes the default new-task string. With startSync false, the task is
     * only created, not locked or stored for sync.
     */
    public Long createTask(Context context, UniId parent, String title, boolean startSync) {
        long inbox = resolveFolderId(parent, FolderClass.Task);
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.menu_folders_new_task);
        }
        final long id = repository.createTask(inbox, title, true);
        final NBTask task = repository.getTaskById(id);
        if (startSync) {
            // Report all to sync engine
            syncManager.lockItem(task);
            repository.storeTask(task, false);
        }
        return id;
    }


    /**
     * Sets the notebook's external email and restarts server sync through BackgroundRunner.
     */
    public void correctNotebookEmailAsync(final Context ctx, final long notebookId, final String newEmail) {
        BackgroundRunner.runInBackground(() ->
                correctNotebookEmail(notebookId, newEmail)
        );
    }

    /**
     * The notebook must exist, since it is used without a null check.
     */
    private Unit correctNotebookEmail(long notebookID, String newEmail) throws InterruptedException {
        final NBNotebook notebook = repository.getNotebookById(notebookID);
        Timber.tag(TAG).d("correctEmail=> " + notebook + ", newEmail=>" + newEmail);
        notebook.setExternalEmail(newEmail);
        // The new email is saved before the server sync for the notebook is started.
        repository.updateNotebookSyncStatus(notebook);
        syncManager.startSyncServer(notebookID);
        return Unit.INSTANCE;
    }

    /**
     * The Boolean from toggleNoteFavorite reaches showNoteSyncingToastIfNeeded. true means a
     * provider was handling the note and nothing changed.
     */
    public void toggleNoteFavoriteAsync(long noteId, final boolean pinned, FragmentManager fm, Context ctx) {
        BackgroundRunner.runInBackgroundThen(
                () -> toggleNoteFavorite(noteId, fm, pinned),
                r -> FolderController.showNoteSyncingToastIfNeeded(ctx, r)
        );
    }


    /**
     * Shows the try-later toast only for true; false needs no feedback.
     */
    public static Unit showNoteSyncingToastIfNeeded(Context context, Boolean r) {
        if (r) {
            ToastUtils.showCustomToastRes(context, R.string.syncing_note_try_later);
        }
        return Unit.INSTANCE;
    }

    // Set note to be favorited or not. This action is done in background as it never blocks UI
    private Boolean toggleNoteFavorite(long noteId, FragmentManager fm, final boolean pinned) throws InterruptedException {
        // Only notebooks of type NBNotebook.Type.EXCHANGE go through the sync checks, and there
        // the flag is flipped from its current value, ignoring pinned. Other types just set the
        // flag to pinned.
        if (repository.getNotebookOfNote(noteId).getType() == NBNotebook.Type.EXCHANGE) {
            NBNote note = repository.getNoteById(noteId);
            // A trashed note is left as it is and reports false, so no toast is shown.
            if (note.inTrash()) {
                return false;
            } else {
                // true tells the caller to show the try-later toast.
                if (syncManager.anyProviderHandlesSyncable(note)) {
                    return true;
                } else if (syncManager.anyProviderMatchesSyncable(note)) {
                    ResolveNoteConflictDialog rncd = ResolveNoteConflictDialog.Companion.newInstance(noteId);
                    rncd.show(fm, "dialog");
                } else {
                    note.setFavorite(!note.isFavorite());
                    syncManager.markForSync(note);
                    repository.saveNote(note);
                    Timber.tag("FMController").d("startSyncItem favoriteToggling");
                    syncManager.startSyncItem(note);
                }
            }
        } else {
            repository.setNoteFavorite(noteId, pinned);
        }
        return false;
    }

    /**
     * Returns the first notebook from the repository, or null when there is none.
     */
    public @Nullable
    NBNotebook getRootNotebook() {
        return repository.getFirstNotebook();
    }


    /**
     * The application context is passed on for the busy toast in removeFolder.
     */
    public void removeFolderAsync(Context applicationContext, Long fildeId) {
        BackgroundRunner.runInBackground(() -> removeFolder(fildeId, applicationContext));
    }

    /**
     * async goes to toggleTaskCompleted and decides only whether the sync start is delayed; the
     * boolean result decides the toast.
     */
    public void toggleTaskCompletedAsync(final long taskId, final boolean async, Context ctx) {
        BackgroundRunner.runInBackgroundThen(
                () -> toggleTaskCompleted(taskId, async),
                r -> FolderController.showNoteSyncingToast(ctx, r)
        );
    }

    /**
     * Same rule as showNoteSyncingToastIfNeeded: a toast only for true.
     */
    public static Unit showNoteSyncingToast(Context ctx, Boolean result) {
        if (result) {
            ToastUtils.showCustomToastRes(ctx, R.string.syncing_note_try_later);
        }
        return Unit.INSTANCE;
    }

    private Boolean toggleTaskCompleted(long todoId, boolean async) throws InterruptedException {
        // A task with no notebook, or one in trash, is left as it is and gives false. The result
        // is true only when a provider is handling the task.
        if (repository.getNotebookOfTask(todoId) != null) {
            NBTask task = repository.getTaskById(todoId);
            if (task.inTrash()) {
                return false;
            } else {
                if (syncManager.anyProviderHandlesSyncable(task)) {
                    return true;
                } else {
                    // A completed task becomes NotStarted with no complete date. Any other state
                    // becomes Completed, with the current time as its complete date.
                    if (task.getTaskState() == TaskState.Completed) {
                        task.setTaskState(TaskState.NotStarted);
                        task.setCompleteDate(null);
                    } else {
                        task.setTaskState(TaskState.Completed);
                        task.setCompleteDate(Calendar.getInstance(TimeZone.getDefault()).getTime());
                    }
                    syncManager.markForSync(task);
                    repository.saveTask(task);
                    // With async, the sync is started later by syncTaskFavorite; otherwise it
                    // starts here.
                    if (async) {
                        BackgroundRunner.runInBackground(() -> syncTaskFavorite(todoId));
                    } else {
                        Timber.tag("FMController").d("startSyncItem favoriteToggling");
                        syncManager.startSyncItem(task);

                    }
                }
            }
        }
        return false;
    }

    /**
     * Waits 3000 ms, then reloads the task by id so the sync starts from the stored state, and
     * skips it if the task has gone by then. An interrupted sleep throws InterruptedException out
     * of the worker.
     */
    private Unit syncTaskFavorite(long todoId) throws InterruptedException {
        Thread.sleep(3000);
        Timber.tag("FMController").d("startSyncItem favoriteToggling");
        final NBTask task = repository.getTaskById(todoId);
        if (task != null) {
            syncManager.startSyncItem(task);
        }
        return Unit.INSTANCE;
    }


    public void renameFolderAsync(final long folderId, final String newTitle) {
        BackgroundRunner.runInBackground(() -> renameFolder(folderId, newTitle));
    }

    // Rename folder in background
    private Unit renameFolder(long notebookId, String newName) throws InterruptedException {
        // The id is the folder id passed from renameFolderAsync. Nothing changes unless both the
        // folder and its notebook exist.
        final NBFolder folder = repository.findFolderById(notebookId);
        final NBNotebook notebook = repository.getNotebookByFolder(notebookId);
        Timber.tag(TAG).d("editFolder=>" + folder);
        if ((folder != null) && (notebook != null)) {
            folder.setName(newName);
            syncManager.markForSync(folder);
            repository.updateFolder(folder);
            syncManager.startSyncFolder(folder);
        }
        return Unit.INSTANCE;
    }


    /**
     * The id from createNoteInFolder goes to openNewNote, which opens the editor.
     */
    public void createNoteAsync(Context ctx, UniId parent) {
        BackgroundRunner.runInBackgroundThen(
                () -> createNoteInFolder(parent, ctx),
                (Long result) -> openNewNote(ctx, result)
        );
    }

    public static Unit openNewNote(Context context, Long noteId) {
        // A negative id skips the editor; any id zero or above opens as a regular note.
        if (noteId >= 0) {
            EditorLauncher.startEditor(context, noteId, true, false, EditingEntity.RegularNote);
        }
        return Unit.INSTANCE;
    }
}
