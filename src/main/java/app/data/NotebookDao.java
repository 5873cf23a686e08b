/*
 * Declares the data-access contract for notebooks, folders, smart folders, notes, tasks,
 * attachments and accounts; no implementation appears here. Single-object lookups are mostly
 * nullable, and list queries return Lists. Some reads hand back raw Cursors, which the caller must
 * close. The insert methods return a long, and two raw SqlDatabase accessors remain, marked
 * deprecated.
 */
package app.data;

import android.database.Cursor;

import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.Password;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.TaskState;
import com.lormevio.solrodor.model.UniId;

import database.SqlDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONArray;

public interface NotebookDao {
    /**
     * Nullable: there may be no default notebook, so callers check the result before use.
     */
    @Nullable
    NBNotebook getDefaultNotebook();

    List<NBFolder> listSharedFolders(long notebookId, FolderClass folderClass);

    void deleteNotebook(NBNotebook notebook);

    /**
     * Returns a Cursor rather than an NBTask, unlike getTask; a non-null cursor is the caller's to
     * close.
     */
    @Nullable
    Cursor getTaskCursor(long itemId);

    void storeNote(NBNote note, boolean protect);

    /**
     * Never null. The four String parameters sit around the long noteId, so arguments must go in
     * this exact order; the compiler can't catch a swapped name and mimeType.
     */
    @NonNull
    NBAttachment createAttachment(String name, String mimeType, String path, long noteId,
                                  String contentId, String remoteId);

    void moveItems(long folderId, long[] itemIds);

    long insertSmartFolder(NBSmartFolder smartFolder);

    @Nullable
    NBFolder getFolderForItem(NBNotebookItem item);

    NBFolder getFolder(long folderId);

    @Nullable
    NBNotebook getNotebook(long notebookId);

    /**
     * Takes an id named accountId but returns a notebook; it is nullable like the other notebook
     * lookups.
     */
    @Nullable
    NBNotebook getNotebookForItem(long accountId);

    /**
     * Unlike getTaskCursor and queryByName, this cursor is never null; as with any Cursor,
     * the caller closes it.
     */
    @NonNull
    Cursor queryFolders(long notebookId, FolderClass folderClass);

    @Nullable
    NBFolder getFolderById(long folderId);

    void modifyTask(NBTask task);

    void saveTask(NBTask task);

    void deleteFolderByExtId(long itemId, String name);

    /**
     * Takes the same arguments in the same order as queryNotesForList; the folder class is a
     * string here, not a FolderClass.
     */
    Cursor queryItemsForSync(SolrodorDataManager account,
                             UniId uniId, SortOrder sortOrder, String folderClass, boolean notStored);

    void setSyncStatus(long itemId, SyncStatus syncStatus);

    long insertFolder(NBFolder folder);

    @Nullable
    Cursor queryByName(String name);

    void deleteFolderById(long notebookId);

    void addNote(NBNote note);

    /**
     * Item ids are strings here, while moveItems takes them as a long array.
     */
    void moveItemsTo(SolrodorDataManager source, long targetFolderId, String[] itemIds);

    @Nullable
    NBFolder findFolderByName(long notebookId, String folderName, FolderClass folderClass);

    void deleteSmartFolder(long folderId);

    @Nullable
    NBNotebook loadNotebook(long noteId);

    @Nullable
    NBNote findNote(long noteId, String subject);

    long insertTask(SolrodorDataManager store, String name, long notebookId, boolean isStored);

    long insertAccount(AuthMethod authType,
                       String username, String serverUrl,
                       Password password, String accountPath);

    void saveNote(NBNote note);

    @Nullable
    NBNotebook findNotebook(long folderId);

    void deleteTaskById(long noteId);

    void removeFolder(NBFolder folder);

    /**
     * Unlike storeNote, which takes the same protect flag, this takes only an id and returns a
     * boolean result.
     */
    boolean updateNoteFlag(long noteId, boolean protect);

    int countItems(SolrodorDataManager store, long folderId);

    void deleteAttachment(NBAttachment attachment);

    /**
     * Both this and listFolders promise a non-null list. listSharedFolders and listFoldersFiltered
     * carry no nullness annotation, so callers of those two should handle null.
     */
    @NonNull
    List<NBSmartFolder> listSmartFolders(FolderClass folderClass);

    @NonNull
    List<NBFolder> listFolders(long accountId, FolderClass folderClass);

    List<NBFolder> listFoldersFiltered(long notebookId, FolderClass folderClass, boolean withHierarchy);

    /**
     * Deprecated direct database handles; code that uses them bypasses the typed methods of this
     * interface.
     */
    @Deprecated
    SqlDatabase getReadableDatabase();

    @Deprecated
    SqlDatabase getWritableDatabase();

    @Nullable
    NBSmartFolder getSmartFolder(long smartFolderId);

    /**
     * Nullable: a null status is distinct from every SyncStatus value and needs its own branch.
     */
    @Nullable
    SyncStatus getSyncStatus(long itemId);

    void removeNotebook(NBNotebook notebook);

    void updateAttachment(NBAttachment attachment);

    void updateNote(NBNote note);

    void updateSmartFolder(NBSmartFolder folder);

    NBFolder getFolderByType(long notebookId, FolderClass folderClass);

    @Nullable
    NBAttachment findAttachment(String attachmentId, long noteId);

    @Nullable
    NBFolder findFolder(String folderName, long notebookId);

    void deleteNoteById(long smartFolderId);

    void attachFolderType(NBNotebook notebook, FolderClass folderClass);

    boolean isInitialized();

    /**
     * Never null, so callers can read the array's length without a check.
     */
    @NonNull
    JSONArray exportItems(SolrodorDataManager source, long itemId);

    /**
     * Carries no nullness annotation, unlike queryFolders, so whether it can return null depends
     * on the implementation.
     */
    Cursor queryNotesForList(SolrodorDataManager account,
                                UniId uniId, SortOrder sortOrder, String folderClass, boolean notStored);

    void updateTask(NBTask task, boolean isStored);

    void updateFolder(NBFolder folder);

    @Nullable
    NBTask findTask(long folderId, String subject);

    long createNote(String folderName, long notebookId, boolean selectable, boolean view);

    @Nullable
    NBNote getNote(long noteId);

    /**
     * Returns a boolean rather than the updated task; callers use getTask to fetch the task
     * afterwards.
     */
    boolean setTaskState(long taskId, TaskState state);

    @Nullable
    NBTask getTask(long taskId);

    void updateNotebook(NBNotebook notebook);
}
