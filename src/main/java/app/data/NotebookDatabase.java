/*
 * Stores and loads the notebook data model in a SQL database: notebooks, a folder tree per
 * notebook whose roots have parent id -1, notes with a separate body row, tasks, attachments and
 * smart folders. Public entry points open a readable or writable database and pass it to helper
 * methods that take a SqlDatabase, so the migrateToVersion steps can reuse the same helpers on the
 * database being upgraded. Read methods turn rows into model objects, and insert, update and write
 * methods send them back through ContentValues. Many enum columns hold ordinals, so their constant
 * order must not change. Sync columns and where-clause pieces come from the injected
 * ItemSyncDispatcher, and list queries return cursors that the caller must close.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.fenrobex.ews.requests.impl.DayOfWeekIndex;
import com.fenrobex.ews.requests.impl.Month;
import com.cyneren.gd.factories.DbFactory;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.lormevio.solrodor.model.AttachmentPreviewHelper;
import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.model.FilterDate;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBEntity;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBNoteBody;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBNotebookItem;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.Password;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.TaskState;
import com.lormevio.solrodor.model.UniId;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.attachment3.AttachmentFileProvider;
import app.bitmap.CursorUtils;
import app.oauth.IoUtils;
import app.query.NoteQuery;
import app.query.NoteQueryBuilderFactory;
import app.query.TaskQuery;
import app.query.TaskQueryBuilderFactory;
import app.sync2.ItemSyncDispatcher;
import app.template.TemplateReplacer;
import database.SqlDatabase;
import logging.Logger2;
import di.MethodMarker;
import notes.migration.NoteMigrator;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Injected as a singleton, so the fields below are set once in the constructor. No connection is
 * held between calls: every method asks for a readable or writable database on each call.
 */
@Singleton
public class NotebookDatabase extends SolrodorDatabaseHelper {

    /**
     * Built in the constructor rather than injected, and given this instance and the file store.
     * migrateToVersion5 and migrateToVersion15 call it with their version number after the parent
     * step has run.
     */
    public final NoteMigrator migrationHelper;
    public final String logTag = NotebookDatabase.class.getSimpleName();
    public final ItemSyncDispatcher syncHelper;
    /**
     * Deletes attachment files on disk. deleteNoteById removes a note's whole directory through
     * it, and deleteAttachment removes a single file named by note id and internal id.
     */
    public final FileCleaner attachmentFiles;
    public final NoteQueryBuilderFactory noteQueryFactory;
    public final TaskQueryBuilderFactory taskQueryFactory;
    /**
     * Maps a note id and an attachment internal id to a File. migrateToVersion6 uses it to build
     * the file name before and after the case change.
     */
    public final AttachmentFileProvider fileStore;
    /**
     * Table argument for note queries. note, notebook and folder are listed, with notebody joined,
     * and every join condition sits in the one ON clause, so each row carries note, body, folder
     * and notebook columns. queryNotesForList groups by note id on top of it.
     */
    public static final String NOTE_JOIN_SQL = "note, notebook, folder INNER JOIN notebody ON note_note_body_id=notebody_id AND folder_folder_id = note_folder_id AND notebook_notebook_id = folder_notebook_id";
    /**
     * Used by readNote for TemplateReplacer and by buildAttachmentPreviewText for the preview
     * text.
     */
    public final Context context4;
    /**
     * Table argument for task queries. The ON clause ties each task to its folder and that folder
     * to its notebook. Task text is kept in the task row itself, so no body table is joined.
     */
    public static final String TASK_JOIN_SQL = "task, notebook, folder ON folder_folder_id = task_folder_id AND notebook_notebook_id = folder_notebook_id";

    @Inject
    public NotebookDatabase(Context context4, DbFactory dbFactory, ItemSyncDispatcher syncHelper, FileCleaner attachmentFiles,
                     NoteQueryBuilderFactory noteQueryFactory, TaskQueryBuilderFactory taskQueryFactory, AttachmentFileProvider fileStore) {
        // The same fileStore goes to the parent helper and to this class's own field.
        super(context4, dbFactory, fileStore);
        this.context4 = context4;
        this.migrationHelper = new NoteMigrator(context4, this, fileStore);
        this.syncHelper = syncHelper;
        this.attachmentFiles = attachmentFiles;
        this.noteQueryFactory = noteQueryFactory;
        this.taskQueryFactory = taskQueryFactory;
        this.fileStore = fileStore;
    }

    /**
     * Reads every attachment row of one note into NBAttachment objects, in the order the query
     * returns them. No rows gives an empty list, never null. Description and location are not read
     * here, unlike in findAttachment. The method takes the database as an argument, so readNote
     * can call it with the database it already has open.
     */
    @NonNull
    public static List<NBAttachment> loadAttachmentsForNote(SqlDatabase db, long noteId) {
        List<NBAttachment> attachments = new ArrayList<>();
        Cursor cursor = db.queryNoLimit("attachment", null, "attachment_note_id = ?",
                new String[]{String.valueOf(noteId)}, null, null, null);
        if (cursor.moveToFirst()) {
            attachments = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                NBAttachment attachment = new NBAttachment(CursorUtils.getInt(cursor, "attachment_id"));
                attachment.setName(CursorUtils.getString(cursor, "attachment_name"));
                attachment.setExternalId(CursorUtils.getString(cursor, "attachment_external_id"));
                attachment.setInternalId(CursorUtils.getString(cursor, "attachment_internal_id"));
                attachment.setType(CursorUtils.getString(cursor, "attachment_type"));
                attachment.setNoteId(noteId);
                attachments.add(attachment);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return attachments;

    }

    /**
     * Reads the stream line by line with the platform default charset and joins the lines with no
     * separator, so "a\nb" comes back as "ab". An IOException is logged, and the text read up to
     * that point is returned.
     */
    public static String readStreamAsString(InputStream in) {
        InputStreamReader is = new InputStreamReader(in);
        StringBuffer sb = new StringBuffer();
        BufferedReader br = new BufferedReader(is);
        String read;
        try {
            read = br.readLine();
            while (read != null) {
                sb.append(read);
                read = br.readLine();
            }
        } catch (IOException ex) {
            Logger2.error(ex, "open file as String");
        }
        return sb.toString();
    }

    /**
     * Returns the first EXCHANGE notebook whose notes status and tasks status are both something
     * other than DELETED, or null if there is none. notebook_name holds "oauth" or "server_name"
     * (see authMethodToString), so ascending name order puts an OAuth notebook before a
     * credentials one. Between rows with equal names, the database decides the order.
     */
    @Override
    public NBNotebook getDefaultNotebook() {
        SqlDatabase db = getReadableDatabase();
        NBNotebook notebook = null;
        Cursor curs = db.queryNoLimit("notebook", null,
                "notebook_type =? AND notebook_sync_status != ? AND notebook_tasks_sync_status != ?",
                new String[]{String.valueOf(NBNotebook.Type.EXCHANGE.id()), String.valueOf(NBNotebook.SyncStatus.DELETED.id()),
                        String.valueOf(NBNotebook.SyncStatus.DELETED.id())},
                null, null, "notebook_name ASC");
        if (curs.getCount() > 0 && curs.moveToFirst()) {
            notebook = readNotebook(db, curs);
        }
        curs.close();

        return notebook;
    }

    /**
     * Rewrites every stored notebook password through reencryptNotebookPassword, one row at a
     * time, in name order. The catch block is there only to close the cursor when a row fails; it
     * attaches any close error as suppressed and then rethrows. On success the cursor is closed
     * after the loop.
     */
    @Override
    public void migrateToVersion16(final SqlDatabase db) {
        Cursor c = db.queryNoLimit("notebook", new String[]{"notebook_notebook_id", "notebook_external_password"},
                null, null, null, null, "notebook_name ASC");

        try {
            while (c.moveToNext()) {
                reencryptNotebookPassword(db, c);
            }
        } catch (Throwable th) {
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        c.close();
    }

    @Override
    public List<NBFolder> listSharedFolders(long notebookId, FolderClass folderClass) {
        SqlDatabase db = getReadableDatabase();
        return loadSharedFolders(db, notebookId, folderClass);
    }

    /**
     * Runs the parent step first, then deletes every note row whose folder id is -10000, then
     * hands the same database to migrationHelper with version 5.
     */
    @Override
    public void migrateToVersion5(final SqlDatabase db) {
        super.migrateToVersion5(db);
        db.delete("note", "note_folder_id = ?", new String[]{String.valueOf(-10000L)});
        migrationHelper.migrate(db, 5);
    }

    /**
     * Marks both the notes and the tasks status DELETED and stores them through updateNotebook.
     * The row stays; getDefaultNotebook and getNotebooksOfType skip it by status.
     */
    @Override
    public void removeNotebook(final NBNotebook notebook) {
        // A null notebook is ignored. The statuses are changed on the object before updateNotebook
        // writes all notebook columns, which also sets the last-modified date to now.
        if (notebook != null) {
            notebook.setSyncStatus(NBNotebook.SyncStatus.DELETED, FolderClass.StickyNote);
            notebook.setSyncStatus(NBNotebook.SyncStatus.DELETED, FolderClass.Task);
            updateNotebook(notebook);
        }
    }

    /**
     * Renames each attachment file from the lower-case form of its internal id to the upper-case
     * form, then upper-cases the internal id column so rows and file names agree. Rows with a null
     * internal id are left out of the query. When no old file exists, nothing is renamed for that
     * id.
     */
    @Override
    public void migrateToVersion6(final SqlDatabase db) {
        super.migrateToVersion6(db);
        Cursor cursor = db.queryNoLimit("attachment", new String[]{"attachment_internal_id",
                        "attachment_note_id"}, "attachment_internal_id NOT NULL",
                null, "attachment_internal_id", null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long notevId = CursorUtils.getLong(cursor, "attachment_note_id");
            final String oldName = CursorUtils.getString(cursor, "attachment_internal_id");
            File oldFile = fileStore.getAttachmentFile(notevId, oldName.toLowerCase());
            File newFile = fileStore.getAttachmentFile(notevId, oldName.toUpperCase());
            if (oldFile.exists()) {
                oldFile.renameTo(newFile);
            }
            cursor.moveToNext();
        }
        cursor.close();
        // Runs after the cursor is closed. From here on, insertAttachment, updateAttachment and
        // findAttachment all work with upper-case internal ids.
        db.execSQL("update attachment SET attachment_internal_id = UPPER(attachment_internal_id);");

        // Rows whose type column holds 't' are given the MIME string of IMAGE_TYPE, which
        // buildAttachmentTypeFlag later matches with LIKE.
        db.execSQL("update attachment SET attachment_type = '" +
                FileEwsAttachment.Type.IMAGE_TYPE.getMimeType() + "' WHERE attachment_type = 't'");

    }

    @Override
    @Nullable
    public Cursor getTaskCursor(long folderId) {
        SqlDatabase db = getReadableDatabase();
        return getTaskCursor(db, folderId);
    }

    /**
     * For each EXCHANGE notebook not marked DELETED for notes, removes the root folder tree and
     * inserts a fresh empty StickyNote root named "EWSRootFolder". deleteFolderRecursive clears
     * the old tree, including its untrashed notes and tasks. findRootFolderOfNotebook returns a
     * folder only when the notebook has exactly one root row of any class. A notebook with several
     * roots, as createNotebook builds, is therefore left unchanged.
     */
    @Override
    public void migrateToVersion7(final SqlDatabase db) {
        super.migrateToVersion7(db);
        List<NBNotebook> notebooks = getNotebooksOfType(db, NBNotebook.Type.EXCHANGE);
        for (NBNotebook notebook : notebooks) {
            NBFolder rootFolder = findRootFolderOfNotebook(db, notebook.getId());
            if (rootFolder != null) {
                deleteFolderRecursive(db, rootFolder.getId());
                NBFolder folder = new NBFolder(FolderClass.StickyNote);
                folder.setParentFolderId(-1L);
                folder.setName("EWSRootFolder");
                folder.setNotebookId(notebook.getId());
                folder.setSyncStatus(SyncStatus.NON_SYNCED);
                folder.setSyncStatusBeforeLock(SyncStatus.NON_SYNCED);
                insertFolder(db, folder);
            }
        }
    }

    /**
     * Writes note and body without touching the external and cloud sync id columns. flag decides
     * whether the last-modified date is reset to now (see writeNote).
     */
    @Override
    public void storeNote(NBNote note, boolean flag) {
        SqlDatabase db = getWritableDatabase();
        writeNote(db, note, false, flag);
    }

    @Override
    @MethodMarker
    public NBAttachment createAttachment(String externalId, String attachmentName, String internalId, long noteId, String description, String attachmentType) {
        SqlDatabase db = getWritableDatabase();
        // Opens the writable database and delegates to insertAttachment, so the internal id is
        // stored upper-cased.
        return insertAttachment(db, externalId, attachmentName, internalId, noteId, description, attachmentType);
    }

    /**
     * Sets each listed task's task_order_id to its index in taskIds. For example, {42, 7} gives
     * task 42 order 0 and task 7 order 1. Each id runs as its own update, with the number
     * concatenated into the where clause.
     */
    @Override
    public void moveItems(long folderId, final long[] taskIds) {
        final SqlDatabase db = getWritableDatabase();
        for (int position = 0; position < taskIds.length; position++) {
            ContentValues cv = new ContentValues();
            cv.put("task_order_id", position);
            db.update("task", cv, "task_task_id = " + taskIds[position], null);
        }
    }

    /**
     * Inserts the row and returns an NBAttachment built from the same values, so the caller gets
     * the new id without reading the row back. attachment_location always starts as an empty
     * string.
     */
    @NonNull
    public NBAttachment insertAttachment(SqlDatabase db, final String externalId, final String attachmentName, String internalId,
                                          final long noteId, final String description, final String type) {

        // always uppercase the internal id
        if (internalId != null) {
            internalId = internalId.toUpperCase();
        }

        // prepare a new record
        ContentValues cv = new ContentValues();
        cv.put("attachment_name", attachmentName);
        cv.put("attachment_external_id", externalId);
        cv.put("attachment_internal_id", internalId);
        cv.put("attachment_note_id", noteId);
        cv.put("attachment_description", description);
        cv.put("attachment_location", "");
        cv.put("attachment_type", type);

        // insert new record into database
        long id = db.insert("attachment", null, cv);

        // new in memory representation of our insertion
        NBAttachment attachment = new NBAttachment(id);
        attachment.setNoteId(noteId);
        attachment.setName(attachmentName);
        attachment.setExternalId(externalId);
        attachment.setInternalId(internalId);
        attachment.setDescription(description);
        attachment.setLocation("");
        attachment.setType(type);
        return attachment;
    }

    @Override
    public long insertSmartFolder(NBSmartFolder folder12) {
        SqlDatabase db = getWritableDatabase();
        return insertSmartFolderRow(db, folder12);
    }

    /**
     * Stores a new folder with its creation and last-modified dates both set to now and its enums
     * as ordinals, then writes the new row id back into f. createNotebook relies on that id right
     * after the insert. The children list of f is not stored; each child needs its own insert with
     * its parent id.
     */
    public final long insertFolder(SqlDatabase db, NBFolder f) {
        String dateStr = NBEntity.formatDate(new Date());
        ContentValues cv = new ContentValues();
        cv.put("folder_created_date", dateStr);
        cv.put("folder_lastmod_date", dateStr);
        cv.put("folder_name", f.getName());
        cv.put("folder_sync_status", f.getSyncStatus().ordinal());
        cv.put("folder_just_created", f.isJustCreated() ? 1 : 0);
        cv.put("folder_shared", f.getSharedStatus().ordinal());
        cv.put("folder_share_accepted", f.isShareAccepted());
        cv.put("_share_owner", f.getShareOwner());
        cv.put("folder_class", f.getFolderClass().ordinal());
        cv.put("folder_external_id", f.getExternalId());
        cv.put("folder_external_change_key", f.getExternalChangeKey());
        cv.put("folder_external_hierarchy_sync_status", f.getExtHierarchySyncStatus());
        cv.put("folder_external_items_sync_status", f.getExtItemsSyncStatus());
        cv.put("folder_cloudsync_id", f.getCloudSyncId());
        cv.put("folder_cloudsync_change_key", f.getCloudSyncChangeKey());
        cv.put("folder_cloudsync_hierarchy_sync_status", f.getCloudSyncHierarchySyncStatus());
        cv.put("folder_cloudsync_items_sync_status", f.getCloudSyncItemsSyncStatus());
        cv.put("folder_is_user_call_update", f.isUserCallUpdate() ? 1 : 0);
        cv.put("folder_notebook_id", f.getNotebookId());
        cv.put("folder_parent_folder_id", f.getParentFolderId());
        cv.put("folder_sync_status_before_lock", f.getSyncStatusBeforeLock().ordinal());
        final long id = db.insert("folder", null, cv);
        f.setId(id);
        return id;
    }

    /**
     * Only NBNote and NBTask are handled; any other NBNotebookItem throws IllegalStateException.
     * The result is null when getFolderById does not find exactly one folder.
     */
    @Override
    @Nullable
    public NBFolder getFolderForItem(NBNotebookItem item) {
        if (item instanceof NBNote) {
            return getFolderById(((NBNote) item).getFolderId());
        } else if (item instanceof NBTask) {
            return getFolderById(((NBTask) item).getFolderId());
        } else {
            throw new IllegalStateException("Unknown NBNotebookItem type");
        }
    }

    /**
     * Creates a note in three steps, because the note row and its body refer to each other. First
     * the note row is inserted, then an empty body pointing at the new note id, then the note is
     * updated with the body id. syncHelper.markNoteSyncing adds its values to the note row before
     * the first insert. Returns the note id.
     */
    public long insertNote(SqlDatabase db, String name, long folderId, boolean flagged, boolean isJustCreated) {
        String dateStr = NBEntity.formatDate(new Date());
        long id;
        long boydId;
        ContentValues cv = new ContentValues();
        cv.put("note_created_date", dateStr);
        cv.put("note_lastmod_date", dateStr);
        cv.put("note_name", name);
        cv.put("note_just_created", isJustCreated ? 1 : 0);
        cv.put("note_is_favorite", flagged ? 1 : 0);
        cv.put("note_folder_id", folderId);
        syncHelper.markNoteSyncing(cv);
        id = db.insert("note", null, cv);
        cv = new ContentValues();
        cv.put("notebody_note_id", id);
        // The body starts with a zero-length data blob and empty plain text, so readNote yields
        // empty strings rather than failing on a null blob.
        cv.put("notebody_data", "".getBytes());
        cv.put("notebody_plain_text", "");
        cv.put("notebody_plain_text", "");
        boydId = db.insert("notebody", null, cv);
        cv = new ContentValues();
        cv.put("note_note_body_id", boydId);
        db.update("note", cv, "note_note_id=?", new String[]{String.valueOf(id)});
        return id;
    }


    /**
     * The id is passed as a notebook id to findRootFolderOfNotebook. The result is that notebook's
     * root folder with its subtree, or null unless the notebook has exactly one root row.
     */
    @Override
    public NBFolder getFolder(long id) {
        SqlDatabase db = getReadableDatabase();
        return findRootFolderOfNotebook(db, id);
    }

    /**
     * Same three-step insert as insertNote, but the sync status comes from the caller and
     * syncHelper is not called.
     */
    public long insertNoteWithStatus(SqlDatabase db, String name, long folderId, boolean flagged, SyncStatus newSyncStatus, boolean isJustCreated) {
        String dateStr = NBEntity.formatDate(new Date());
        long id;
        long boydId;
        ContentValues cv = new ContentValues();
        cv.put("note_created_date", dateStr);
        cv.put("note_lastmod_date", dateStr);
        cv.put("note_name", name);
        cv.put("note_sync_status", newSyncStatus.ordinal());
        cv.put("note_just_created", isJustCreated ? 1 : 0);
        cv.put("note_is_favorite", flagged ? 1 : 0);
        cv.put("note_folder_id", folderId);
        id = db.insert("note", null, cv);
        cv = new ContentValues();
        cv.put("notebody_note_id", id);
        cv.put("notebody_data", "".getBytes());
        cv.put("notebody_plain_text", "");
        boydId = db.insert("notebody", null, cv);
        cv = new ContentValues();
        cv.put("note_note_body_id", boydId);
        db.update("note", cv, "note_note_id=?", new String[]{String.valueOf(id)});
        return id;
    }

    /**
     * Finds the notebook that owns the given folder by joining on the folder's notebook id.
     * Returns null when the folder does not exist.
     */
    @Override
    @Nullable
    public NBNotebook getNotebook(long folderId) {
        SqlDatabase db = getReadableDatabase();
        Cursor cursor = db.queryNoLimit("notebook, folder", new String[]{"notebook.*"},
                "notebook.notebook_notebook_id=folder.folder_notebook_id AND folder.folder_folder_id= ?",
                new String[]{String.valueOf(folderId)},
                null, null, null);
        NBNotebook notebook = null;
        if (cursor.moveToFirst()) {
            notebook = readNotebook(db, cursor);
        }
        cursor.close();
        return notebook;
    }

    public final long createNotebook(AuthMethod authMethod, String server, String username, Password password, String email, NBNotebook.Type type) {
        // Convenience form that opens the writable database; see the overload taking a
        // SqlDatabase.
        return createNotebook(getWritableDatabase(), authMethod, server, username, password, email, type);
    }

    /**
     * Reads a notebook by its own id, or returns null. Root folder ids and the decrypted password
     * come along through readNotebook.
     */
    @Override
    @Nullable
    public NBNotebook findNotebook(long id) {
        NBNotebook notebook = null;

        SqlDatabase db = getReadableDatabase();

        Cursor curs = db.queryNoLimit("notebook", null, "notebook_notebook_id=?",
                new String[]{String.valueOf(id)}, null, null, null);
        if (curs.moveToFirst()) {
            notebook = readNotebook(db, curs);
        }
        curs.close();

        return notebook;
    }

    /**
     * Stores every filter and sort setting of a smart folder and writes the new id back into it.
     * Booleans go in through ContentValues, and readSmartFolder reads them back with > 0. A null
     * filter folder id is stored as SQL NULL so readSmartFolder can turn it back into null.
     * deleteFolderRecursive resets this column when the referenced folder is deleted.
     */
    public final long insertSmartFolderRow(SqlDatabase db, NBSmartFolder folder) {
        ContentValues cv = new ContentValues();
        cv.put("smart_folder_name", folder.getName());
        cv.put("smart_folder_sort_type", folder.getSortCriteria().ordinal());
        cv.put("smart_folder_sort_direction", folder.getSortDirection().ordinal());
        cv.put("smart_folder_class", folder.getFolderClass().ordinal());
        cv.put("smart_folder_filter_fav", folder.isFilterFav());
        cv.put("smart_folder_filter_text", folder.getFilterText());
        cv.put("smart_folder_filter_audio", folder.isFilterAudio());
        cv.put("smart_folder_filter_image", folder.isFilterImage());
        cv.put("smart_folder_filter_video", folder.isFilterVideo());
        cv.put("smart_folder_filter_document", folder.isFilterDocument());
        cv.put("smart_folder_filter_shared_by_me", folder.isFilterSharedByMe());
        cv.put("smart_folder_filter_share_with_me", folder.isFilterSharedWithMe());
        cv.put("smart_folder_filter_date", folder.getFilterDate().ordinal());
        cv.put("smart_folder_filter_date_range", folder.getFilterDateRange().ordinal());
        cv.put("smart_folder_filter_completed", folder.isFilterCompleted());
        cv.put("smart_folder_filter_incompleted", folder.isFilterIncompleted());
        cv.put("smart_folder_filter_high_priority", folder.isFilterHighPriority());
        cv.put("smart_folder_filter_normal_priority", folder.isFilterNormalPriority());
        cv.put("smart_folder_filter_low_priority", folder.isFilterLowPriority());
        cv.put("smart_folder_filter_with_reminder", folder.isFilterWithReminder());
        cv.put("smart_folder_filter_without_reminder", folder.isFilterWithoutReminder());
        if (folder.getFilterFolderId() == null) {
            cv.putNull("smart_folder_filter_folder");
        } else {
            cv.put("smart_folder_filter_folder", folder.getFilterFolderId());
        }

        final long id = db.insert("smart_folder", null, cv);
        folder.setId(id);
        return id;
    }

    /**
     * Returns a cursor of note ids or task ids in one folder that are still marked just created
     * and already have an external id, filtered further by the clause syncHelper appends.
     * Arguments must follow the placeholder order: whatever addSyncedWhereValue adds comes first,
     * then the folder id. Moving the folder condition ahead of the syncHelper clause would shift
     * every argument. Any class other than StickyNote and Task throws, and the caller closes the
     * cursor.
     */
    @NonNull
    @Override
    public Cursor queryFolders(long folderId, FolderClass folderClass) {
        SqlDatabase db = getReadableDatabase();
        switch (folderClass) {
            case StickyNote: {
                final StringBuilder whereClause = new StringBuilder();
                whereClause.append("note_just_created = 1 ");
                whereClause.append(" AND note_external_id IS NOT NULL ");
                syncHelper.appendDeletedWhereClause(NBNote.class, whereClause);
                whereClause.append(" AND note_folder_id = ?");

                List<String> whereValues = new ArrayList<>();
                syncHelper.addSyncedWhereValue(whereValues);
                whereValues.add(String.valueOf(String.valueOf(folderId)));

                final String[] args = whereValues.toArray(new String[whereValues.size()]);
                return db.queryNoLimit("note",
                        new String[]{"note_note_id"}, whereClause.toString(), args,
                        null, null, null);
            }
            case Task: {
                final StringBuilder whereClause = new StringBuilder();
                whereClause.append("task_just_created = 1 ");
                whereClause.append(" AND task_external_id IS NOT NULL ");
                syncHelper.appendDeletedWhereClause(NBTask.class, whereClause);
                whereClause.append(" AND task_folder_id = ?");
                List<String> whereValues = new ArrayList<>();
                syncHelper.addSyncedWhereValue(whereValues);
                whereValues.add(String.valueOf(String.valueOf(folderId)));
                final String[] args = whereValues.toArray(new String[whereValues.size()]);
                return db.queryNoLimit("task",
                        new String[]{"task_task_id"}, whereClause.toString(), args,
                        null, null, null);
            }

            default:
                throw new UnsupportedOperationException("Unknown folderClass");

        }
    }

    /**
     * Creates a task row with defaults: empty body and text, status 0, no reminder, NORMAL
     * importance, no recurrence, and a random UUID as internal id. task_order_id is one more than
     * what countItems returns for the folder. For example, existing orders 1, 4 and 2 give 5, and
     * an empty folder gives 1. syncHelper.markTaskSyncing adds its values before the insert, and
     * the new row id is returned.
     */
    public long insertTask(SolrodorDataManager dataManager, SqlDatabase storage, String name, long folderId, boolean isJustCreated) {
        final String dateStr = NBEntity.formatDate(new Date());
        final ContentValues cv = new ContentValues();
        cv.put("task_created_date", dateStr);
        cv.put("task_lastmod_date", dateStr);
        cv.put("task_name", name);
        cv.put("task_just_created", isJustCreated ? 1 : 0);
        cv.put("task_folder_id", folderId);
        cv.put("task_body", "");
        cv.put("task_plain_text", "");
        // A far-future sort key stands in for a missing due date, so a new task sorts after every
        // dated task in ascending due order. writeTask uses the same value whenever the due date
        // is null.
        cv.put("task_due_date_sorted", "9999-12-31 23:59:59.997");
        cv.put("task_task_status", 0);
        cv.put("task_is_reminder_set", 0);
        cv.put("task_importance", Importance.NORMAL.ordinal());
        cv.put("task_reccurence", NBTask.RecurrencyType.None.code());
        cv.put("task_internal_id", UUID.randomUUID().toString());
        {
            final int count = countItems(dataManager, folderId);
            cv.put("task_order_id", count + 1);
        }
        syncHelper.markTaskSyncing(cv);
        return storage.insert("task", null, cv);
    }

    /**
     * Returns the folder with its full subtree only when exactly one row matches; no row, or more
     * than one, is logged and gives null. The finally block closes the cursor on every path,
     * including the early return from inside the try.
     */
    @Nullable
    @Override
    public NBFolder getFolderById(long folderId) {
        SqlDatabase db = getReadableDatabase();
        Cursor curs = db.queryNoLimit("folder", null, "folder_folder_id = ?",
                new String[]{String.valueOf(folderId)}, null, null, null);
        try {
            if (curs.moveToFirst()) {
                if (curs.getCount() == 1) {
                    NBFolder folder = readFolder(curs);
                    List<NBFolder> children = loadChildFolders(db, folder.getId(), folder.getNotebookId());
                    if (children != null) {
                        folder.setChildren(children);
                    }
                    return folder;
                } else {
                    Logger2.warn("no folder found");
                }
            } else {
                Logger2.warn("no folder found");
            }
        } finally {
            curs.close();
        }

        return null;
    }

    /**
     * Deletes depth first. It removes each child folder's subtree, then this folder's notes and
     * tasks, then resets smart folders that filter on this folder, and finally deletes the folder
     * row. Notes and tasks whose in-trash flag is set are not deleted and keep their folder id. A
     * folder without children goes straight to the last four steps.
     */
    public final void deleteFolderRecursive(SqlDatabase db, long localId) {
        Cursor curs = db.queryNoLimit("folder", null, "folder_parent_folder_id=?",
                new String[]{String.valueOf(localId)}, null, null, null);
        if (curs.moveToFirst()) {
            while (!curs.isAfterLast()) {
                deleteFolderRecursive(db, CursorUtils.getLong(curs, "folder_folder_id"));
                curs.moveToNext();
            }
        }
        curs.close();
        deleteNotesInFolder(db, localId);
        deleteTasksInFolder(db, localId);
        ContentValues cv = new ContentValues();
        // The smart folder itself is kept; only its filter folder becomes NULL, which
        // readSmartFolder reports as no filter folder.
        cv.putNull("smart_folder_filter_folder");
        db.update("smart_folder", cv,
                "smart_folder_filter_folder=?", new String[]{String.valueOf(localId)});
        db.delete("folder", "folder_folder_id=?", new String[]{String.valueOf(localId)});
    }

    /**
     * Writes only task_just_created; every other task column keeps its stored value.
     */
    @Override
    public void modifyTask(NBTask task) {
        final SqlDatabase db = getWritableDatabase();
        final String[] whereArgs = new String[]{String.valueOf(task.getId())};
        final ContentValues cv = new ContentValues();
        cv.put("task_just_created", task.isJustCreated());
        db.update("task", cv, "task_task_id=?", whereArgs);
    }

    /**
     * Removes the note's attachment directory on disk first, then the attachment rows, the body
     * row and the note row, all matched by the same note id.
     */
    public void deleteNoteById(SqlDatabase db, long id) {
        attachmentFiles.deleteDirectory(id);
        String[] whereArgs = new String[]{String.valueOf(id)};
        db.delete("attachment", "attachment_note_id=?", whereArgs);
        db.delete("notebody", "notebody_note_id=?", whereArgs);
        db.delete("note", "note_note_id=?", whereArgs);
    }

    /**
     * Writes the external and cloud sync id columns too, and keeps the task's own last-modified
     * date.
     */
    @Override
    public void saveTask(final NBTask task) {
        SqlDatabase db = getWritableDatabase();
        writeTask(db, task, true, false);
    }

    /**
     * Only untrashed notes of this exact folder are deleted, each together with its attachments
     * and body through deleteNoteById. Subfolders are left to deleteFolderRecursive.
     */
    public final void deleteNotesInFolder(SqlDatabase db, long localId) {
        Cursor curs = db.queryNoLimit("note", new String[]{"note_note_id"}, "note_folder_id=? AND note_in_trash = 0",
                new String[]{String.valueOf(localId)},
                null, null, null);
        if (curs.moveToFirst()) {
            while (!curs.isAfterLast()) {
                deleteNoteById(db, CursorUtils.getLong(curs, "note_note_id"));
                curs.moveToNext();
            }
        }
        curs.close();
    }

    /**
     * The first argument is compared with folder_notebook_id. The folder tree is deleted only when
     * exactly one folder in the notebook has this external id; several matches are logged and
     * nothing is deleted.
     */
    @Override
    public void deleteFolderByExtId(long noteId, String externalId) {
        SqlDatabase db = getWritableDatabase();
        Cursor curs = db.queryNoLimit("folder", null, "folder_external_id = ? AND folder_notebook_id = ?",
                new String[]{externalId, String.valueOf(noteId)}, null, null, null);
        if (curs.moveToFirst()) {
            if (curs.getCount() == 1) {
                deleteFolderRecursive(db, CursorUtils.getLong(curs, "folder_folder_id"));
            } else {
                Logger2.info("some problem on deleteFolderByExtId");
            }
            curs.close();
        }
        IoUtils.closeCursor(curs);
    }

    /**
     * The argument is a task id. Only the task row is deleted.
     */
    public void deleteTaskById(SqlDatabase db, long length) {
        db.delete("task", "task_task_id=?", new String[]{String.valueOf(length)});
    }

    /**
     * Builds the note list cursor from a NoteQuery made for the given UniId. NOTES_RECENT is
     * rewritten to NOTES_ALL with a limit of 10. NOTES_UNFILED reads from the default notebook's
     * StickyNote root, which requires getDefaultNotebook to return a notebook. The selection comes
     * from query.buildSelection and query.buildArgs, and the order from query.buildOrder. Grouping
     * by note id gives one row per note, and the caller closes the cursor.
     */
    @Override
    public Cursor queryNotesForList(SolrodorDataManager dataManager,
                                    UniId id, SortOrder order,
                                    String search, boolean flag) {
        String orderBy;
        String limit = null;
        if (id.getFolderType() == FolderType.NOTES_RECENT) {
            id = UniId.Companion.from(FolderType.NOTES_ALL);
            limit = "10";

        }

        final NoteQuery query = noteQueryFactory.createHelper(syncHelper, dataManager, id);

        final long offset = query.getOffset(id.getLocalId());

        long folderId;
        if (id.getFolderType() == FolderType.NOTES_UNFILED) {
            folderId = getDefaultNotebook().getRootFolderId(FolderClass.StickyNote);
        } else {
            folderId = id.getLocalId();
        }

        StringBuilder whereClause = query.buildSelection(search, flag);
        List<String> args = query.buildArgs(offset, folderId, flag);
        if (!TextUtils.isEmpty(search)) {
            // Every CustomEditText.INVISIBLE_SYMBOL is removed from the search text, which is then
            // wrapped in % for LIKE, so "plan" becomes "%plan%". The pattern is added three times,
            // after the buildArgs arguments. That count must equal the number of search
            // placeholders buildSelection adds for a non-empty search.
            String searchQuery = search.replaceAll(String.valueOf(CustomEditText.INVISIBLE_SYMBOL), "");
            String pattern = "%" + searchQuery + "%";
            args.add(pattern);
            args.add(pattern);
            args.add(pattern);
        }
        orderBy = query.buildOrder(order);
        // A constant SQL condition: (1 = 1) is true for every row and (1 = 0) is false. It comes
        // back in each row as note_note_title_flag, 1 or 0 depending on id.isSupportFolderName().
        final String folderField = id.isSupportFolderName() ? " (1 = 1) " : " (1 = 0) ";
        return getReadableDatabase().query(
                NOTE_JOIN_SQL,
                // projection
                new String[]{
                        "note_note_id AS _id",
                        folderField + " AS note_note_title_flag",
                        "note_note_id AS note_note_id",

                        "note_sync_status",
                        "note_name",
                        "note_created_date",

                        "note_lastmod_date",
                        "note_folder_id",
                        "note_is_favorite",

                        "note_is_own",
                        "note_in_trash",
                        "note_attachments_description",
                        "notebody_plain_text",
                        "notebody_descriptions",

                        "notebook_name",
                        "notebook_type",


                        "folder_name",
                        "folder_parent_folder_id",

                        buildAttachmentTypeFlag(FileEwsAttachment.Type.IMAGE_TYPE, "note_is_image"),
                        buildAttachmentTypeFlag(FileEwsAttachment.Type.VIDEO_TYPE, "note_is_video"),
                        buildAttachmentTypeFlag(FileEwsAttachment.Type.AUDIO_TYPE, "note_is_audio"),
                        buildAttachmentTypeFlag(FileEwsAttachment.Type.FILE_TYPE, "note_is_document")
                },

                // selection
                whereClause.toString(),

                // selection args
                // arguments for WHERE
                args.toArray(new String[args.size()]),

                // group by
                "note_note_id",

                // having
                null,

                // order by
                orderBy,

                // limit
                limit
        );
    }

    /**
     * Matches task_external_id, not a name, over the task, folder and notebook join. Returns the
     * cursor already on its first row, or closes it and returns null when nothing matches. The
     * caller closes a returned cursor.
     */
    @Override
    @Nullable
    public Cursor queryByName(String name) {
        SqlDatabase db = getReadableDatabase();
        Cursor curs = db.queryNoLimit(TASK_JOIN_SQL, null, "task_external_id=?",
                new String[]{String.valueOf(name)}, null, null, null);
        if (curs.moveToFirst()) {
            return curs;
        }
        curs.close();
        return null;
    }

    /**
     * Only untrashed tasks of this exact folder are deleted, one row at a time through
     * deleteTaskById.
     */
    public final void deleteTasksInFolder(SqlDatabase db, long localId) {
        Cursor curs = db.queryNoLimit("task", new String[]{"task_task_id"}, "task_folder_id=? AND task_in_trash = 0",
                new String[]{String.valueOf(localId)},
                null, null, null);
        if (curs.moveToFirst()) {
            while (!curs.isAfterLast()) {
                deleteTaskById(db, CursorUtils.getLong(curs, "task_task_id"));
                curs.moveToNext();
            }
        }
        curs.close();
    }


    /**
     * Stores only the ordinal in folder_sync_status; the last-modified date and all other columns
     * stay as they are.
     */
    @Override
    public void setSyncStatus(long folderId, SyncStatus status) {
        SqlDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("folder_sync_status", status.ordinal());
        db.update("folder", cv, "folder_folder_id=?", new String[]{String.valueOf(folderId)});
    }

    /**
     * Reads the stored password and writes the result of encryptPassword back with a raw UPDATE
     * built as a string. The notebook id is copied from the same cursor row. Rows with a null
     * password are left alone. The cursor must contain both columns, which is why
     * migrateToVersion16 selects exactly these two.
     */
    public void reencryptNotebookPassword(SqlDatabase db, Cursor c) {
        String password = CursorUtils.getString(c, "notebook_external_password");
        if (password != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("UPDATE ").append("notebook");
            builder.append(" SET ").append("notebook_external_password");
            builder.append(" = '");
            builder.append(encryptPassword(password));
            builder.append("'");
            builder.append(" WHERE ").append("notebook_notebook_id").append(" = ");
            builder.append(CursorUtils.getString(c, "notebook_notebook_id"));
            db.execSQL(builder.toString());
        }
    }

    @Override
    public long insertFolder(NBFolder f) {
        final SqlDatabase db = getWritableDatabase();
        return insertFolder(db, f);
    }

    /**
     * Builds an NBNote with its body and attachments from one row of the NOTE_JOIN_SQL join.
     * Columns that a narrower projection or an older schema may lack are read only when the cursor
     * has them. The attachment list comes from a separate query on db. noteId sets the body's note
     * id and drives the attachment lookup, while the note's own id is read from note_note_id.
     */
    @NonNull
    public final NBNote readNote(SqlDatabase db, long noteId, Cursor curs) {
        TemplateReplacer replacer = new TemplateReplacer(context4);
        // find out if we have to replace some variables in the DB entries,
        // in case we are supposed to, we do so
        int templateId = 0;
        // Only a nonzero note_template_id turns replacement on. When the column is absent,
        // templateId stays 0 and the stored texts are used unchanged.
        if (curs.getColumnIndex("note_template_id") >= 0) {
            templateId = CursorUtils.getInt(curs, "note_template_id");
        }
        String plainText = CursorUtils.getString(curs, "notebody_plain_text");

        // setup a notebody reference
        NBNoteBody notebody = new NBNoteBody(CursorUtils.getLong(curs, "notebody_id"));
        notebody.setPlainText(templateId != 0 ? replacer.applyReplacements(plainText) : plainText);
        if (curs.getColumnIndex("notebody_descriptions") >= 0) {
            notebody.setDescriptions(CursorUtils.getString(curs, "notebody_descriptions"));
        }

        // get data from blob
        try {
            // The blob is decoded with the platform default charset. Any exception while reading
            // or decoding, including a null blob (which makes new String throw), leaves the body
            // data as an empty string instead of failing the whole read.
            byte[] data = CursorUtils.getBlob(curs, "notebody_data");
            String blobData = new String(data);
            notebody.setData(templateId != 0 ? replacer.applyReplacements(blobData) : blobData);

        } catch (Exception exception) {
            notebody.setData("");
        }

        notebody.setNoteId(noteId);

        // when using a template (for example when createing a new note) then
        // variables in the note title have to be replaced as well
        String noteName = CursorUtils.getString(curs, "note_name");

        NBNote note = new NBNote(CursorUtils.getLong(curs, "note_note_id"));
        note.setName(templateId != 0 ? replacer.applyReplacements(noteName) : noteName);
        note.setCreatedDate(CursorUtils.getString(curs, "note_created_date"));
        note.setLastModifiedDate(CursorUtils.getString(curs, "note_lastmod_date"));
        note.setJustCreated(CursorUtils.getBoolean(curs, "note_just_created"));
        syncHelper.loadSyncStatus(note, curs);
        note.setFavorite(CursorUtils.getBoolean(curs, "note_is_favorite"));

        if (curs.getColumnIndex("note_is_own") >= 0) {
            note.setOwn(CursorUtils.getBoolean(curs, "note_is_own"));
        }
        if (curs.getColumnIndex("note_internal_id") >= 0) {
            note.setInternalId(CursorUtils.getString(curs, "note_internal_id"));
        }

        // Empty text is skipped without parsing; malformed JSON is logged and the note gets no
        // custom JSON.
        if (curs.getColumnIndex("note_custom_json") >= 0) {
            String jsonData = CursorUtils.getString(curs, "note_custom_json");
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject obj = new JSONObject(jsonData);
                    note.setCustomJson(obj);
                } catch (JSONException jsonException) {
                    Logger2.tag(logTag).error(jsonException);
                }
            }
        }

        note.setExchangeId(CursorUtils.getString(curs, "note_external_id"));
        note.setExchangeChangeKey(CursorUtils.getString(curs, "note_external_change_key"));

        if (CursorUtils.hasColumn(curs, "note_cloudsync_id")) {
            note.setCloudSyncId(CursorUtils.getInt(curs, "note_cloudsync_id"));
            note.setCloudSyncChangeKey(CursorUtils.getString(curs, "note_cloudsync_change_key"));
        }

        note.setFolderId(CursorUtils.getLong(curs, "note_folder_id"));

        // attachments
        note.setAttachments(loadAttachmentsForNote(db, noteId));

        // location
        note.setLat(CursorUtils.getDouble(curs, "note_location_lat"));
        note.setLon(CursorUtils.getDouble(curs, "note_location_lon"));
        note.setLocationName(CursorUtils.getString(curs, "note_location_name"));

        if (CursorUtils.hasColumn(curs, "note_attachments_description")) {
            note.setAttachmentsDescription(CursorUtils.getString(curs, "note_attachments_description"));
        }

        // server hash
        if (CursorUtils.hasColumn(curs, "note_body_hash")) {
            try {
                note.setServerBodyHash(CursorUtils.getString(curs, "note_body_hash"));
            } catch (IllegalStateException exception) {
                note.setServerBodyHash("");
                Logger2.tag(logTag).info("It's an expected exception due to deprecated MigrateLogic");
            }
        } else {
            note.setServerBodyHash("");
        }

        // in trash
        if (curs.getColumnIndex("note_in_trash") >= 0) {
            note.setInTrash(CursorUtils.getBoolean(curs, "note_in_trash"));
        }

        // prev external folder id
        if (curs.getColumnIndex("note_prev_ext_folder_id") >= 0) {
            note.setPrevExtFolderId(CursorUtils.getString(curs, "note_prev_ext_folder_id"));
        }

        note.setBody(notebody);

        return note;
    }

    /**
     * Builds an NBNotebook from one notebook row. The two status columns become the notes and
     * tasks statuses, the password is decrypted, and the root folder ids come from a second query
     * on db. parseAuthMethod throws for any notebook_name other than its three known strings, so
     * such a row makes this read fail.
     */
    public final NBNotebook readNotebook(SqlDatabase db, Cursor cursor) {
        // the notebook name column holds the auth method
        AuthMethod authMethod = parseAuthMethod(CursorUtils.getString(cursor, "notebook_name"));
        NBNotebook notebook = new NBNotebook(CursorUtils.getInt(cursor, "notebook_notebook_id"), authMethod);
        notebook.setCreatedDate(CursorUtils.getString(cursor, "notebook_created_date"));
        notebook.setLastModificationDate(CursorUtils.getString(cursor, "notebook_lastmod_date"));
        notebook.setSyncStatus(NBNotebook.SyncStatus.byID(CursorUtils.getInt(cursor, "notebook_sync_status")),
                FolderClass.StickyNote);
        notebook.setSyncStatus(NBNotebook.SyncStatus.byID(CursorUtils.getInt(cursor, "notebook_tasks_sync_status")),
                FolderClass.Task);
        notebook.setType(CursorUtils.getInt(cursor, "notebook_type"));
        notebook.setExternalPassword(PasswordCipher.decryptPassword(CursorUtils.getString(cursor, "notebook_external_password")));
        notebook.setExternalUrl(CursorUtils.getString(cursor, "notebook_external_url"));
        notebook.setExternalUser(CursorUtils.getString(cursor, "notebook_external_user"));
        notebook.setExternalEmail(CursorUtils.getString(cursor, "notebook_external_email"));
        notebook.setRootFolderIds(loadRootFolderIds(db, notebook.getId()));
        return notebook;
    }

    @Override
    public void deleteFolderById(long folderId) {
        deleteFolderRecursive(getWritableDatabase(), folderId);
    }

    @Override
    public void saveNote(final NBNote note) {
        SqlDatabase db = getWritableDatabase();
        writeNote(db, note, true, false);
    }

    /**
     * Renumbers the tasks returned by queryItemsForSync so each task's order becomes the index of
     * its internal id in internalIds, compared without regard to case. With ["B", "A"] and tasks
     * A, B, C and D, B gets 0, A gets 1, and C and D both get 2. When an id appears twice, its
     * first index wins; null entries never match. All positions are collected first, and the
     * updates run only after the cursor is closed.
     */
    @Override
    public void moveItemsTo(SolrodorDataManager db, long noteId, String[] internalIds) {
        Cursor data = queryItemsForSync(db,
                UniId.Companion.fromServerId(noteId),
                SortOrder.Companion.getNatural(), null, false);
        final SqlDatabase db2 = getWritableDatabase();
        List<Pair<Long, Integer>> prereorder = new ArrayList<>();
        data.moveToFirst();
        while (!data.isAfterLast()) {
            String internalId = CursorUtils.getString(data, "task_internal_id");
            if (TextUtils.isEmpty(internalId)) {
                CursorUtils.getString(data, "task_external_id");
                CursorUtils.getString(data, "task_name");
                internalId = CursorUtils.getString(data, "task_internal_id");
            }
            // tasks missing from the given order go to the end
            int position = internalIds.length;
            for (int index = 0; index < internalIds.length; index++) {
                if (internalIds[index] != null && internalIds[index].equalsIgnoreCase(internalId)) {
                    position = index;
                    break;
                }
            }
            prereorder.add(new Pair<>(CursorUtils.getLong(data, "task_task_id"), position));
            data.moveToNext();
        }
        data.close();
        for (Pair<Long, Integer> pair : prereorder) {
            final ContentValues cv = new ContentValues();
            cv.put("task_order_id", pair.second);
            db2.update("task", cv, "task_task_id = " + pair.first, null);
        }
    }

    /**
     * Maps the string stored in notebook_name back to an AuthMethod. Null or any other string
     * throws IllegalStateException. authMethodToString only ever writes "oauth" and "server_name".
     */
    public final AuthMethod parseAuthMethod(String authMethod) {
        if ("oauth".equals(authMethod)) {
            return AuthMethod.OAuth;
        } else if ("server_name".equals(authMethod)) {
            return AuthMethod.Credentials;
        } else if ("template_notes".equals(authMethod)) {
            return AuthMethod.None;
        } else {
            throw new IllegalStateException("Unknown an auth method");
        }
    }

    /**
     * Looks for a non-root folder of the given class whose name matches without regard to case,
     * filtered further by syncHelper's clause. When several rows match, the first one is returned,
     * with its subtree. Returns null when nothing matches.
     */
    @Override
    @Nullable
    public NBFolder findFolderByName(long notebookId, String name, FolderClass folderClass) {
        NBFolder folder = null;

        SqlDatabase db = getReadableDatabase();

        StringBuilder whereClause = new StringBuilder();
        whereClause.append("folder_notebook_id").append(" = ?").append(" AND ");
        whereClause.append("folder_name").append(" = ? COLLATE NOCASE AND ");
        whereClause.append("folder_class").append(" = ? AND ");
        whereClause.append("folder_parent_folder_id").append(" != -1 ");
        syncHelper.appendNotSyncedWhereClause(NBFolder.class, whereClause);

        List<String> whereArgs = new ArrayList<>();
        whereArgs.add(String.valueOf(notebookId));
        whereArgs.add(name);
        whereArgs.add(String.valueOf(folderClass.ordinal()));

        syncHelper.addDeletedWhereValues(NBFolder.class, whereArgs);

        String[] args = whereArgs.toArray(new String[whereArgs.size()]);

        Cursor curs = db.queryNoLimit("folder", null, whereClause.toString(), args, null, null, null);
        if (curs.moveToFirst()) {
            folder = readFolder(curs);
            List<NBFolder> children = loadChildFolders(db, folder.getId(), folder.getNotebookId());
            if (children != null) {
                folder.setChildren(children);
            }
        } else {
            Logger2.info("no folder found");
        }
        curs.close();

        return folder;
    }

    @Override
    public void deleteSmartFolder(final long folderId) {
        SqlDatabase db = getWritableDatabase();
        db.delete("smart_folder", "smart_folder_id=?", new String[]{String.valueOf(folderId)});
    }

    /**
     * Loads the direct children of a folder, sorted by name without regard to case, and recurses
     * into each child so the whole subtree is attached. Returns null, not an empty list, when
     * there are no children, which is why every caller checks for null before setChildren. One
     * query runs for every folder in the subtree.
     */
    public final List<NBFolder> loadChildFolders(SqlDatabase db, long folderId, long notebookId) {
        List<NBFolder> children = null;
        Cursor curs = db.queryNoLimit("folder", null, "folder_parent_folder_id = ? AND folder_notebook_id = ? ",
                new String[]{String.valueOf(folderId), String.valueOf(notebookId)}, null, null, "folder_name COLLATE NOCASE ASC");
        try {
            if (curs.moveToFirst()) {
                children = new ArrayList<>();
                while (!curs.isAfterLast()) {
                    NBFolder child = readFolder(curs);
                    List<NBFolder> grandchildren = loadChildFolders(db, child.getId(), notebookId);
                    if (grandchildren != null) {
                        child.setChildren(grandchildren);
                    }
                    children.add(child);
                    curs.moveToNext();
                }
            }
        } finally {
            curs.close();
        }

        return children;
    }

    /**
     * The argument is a note id; the notebook is found through the note's folder. Returns null
     * when the note does not exist.
     */
    @Override
    @Nullable
    public NBNotebook loadNotebook(long noteId) {
        SqlDatabase db = getReadableDatabase();
        Cursor cursor = db.queryNoLimit("notebook, folder, note", new String[]{"notebook.*"},
                "notebook_notebook_id=folder_notebook_id AND folder_folder_id=note_folder_id AND note_note_id = ?",
                new String[]{String.valueOf(noteId)}, null, null, null);
        NBNotebook notebook = null;
        if (cursor.moveToFirst()) {
            notebook = readNotebook(db, cursor);
        }
        cursor.close();
        return notebook;
    }

    /**
     * The external id is matched only within the given notebook; the first matching row is read
     * and the cursor is closed in finally.
     */
    @Override
    @Nullable
    public NBNote findNote(long notebookId, String externalId) {
        final SqlDatabase db = getReadableDatabase();
        Cursor curs = db.queryNoLimit(NOTE_JOIN_SQL, null, "note_external_id=? AND notebook_notebook_id= ?",
                new String[]{String.valueOf(externalId), String.valueOf(notebookId)}, null, null, null);
        try {
            if (curs.moveToFirst()) {
                return readNote(db, CursorUtils.getLong(curs, "note_note_id"), curs);
            }
            return null;
        } finally {
            curs.close();
        }
    }

    /**
     * Enum columns are indexes into values(), so a stored ordinal outside the current enum throws.
     * folder_class is read only when the column exists; otherwise the folder keeps the class its
     * constructor gives. Children are not loaded here.
     */
    @NonNull
    public final NBFolder readFolder(Cursor curs) {
        NBFolder folder = new NBFolder(CursorUtils.getInt(curs, "folder_folder_id"));
        folder.setName(CursorUtils.getString(curs, "folder_name"));
        folder.setCreatedDate(CursorUtils.getString(curs, "folder_created_date"));
        folder.setLastModifiedDate(CursorUtils.getString(curs, "folder_lastmod_date"));
        folder.setParentFolderId(CursorUtils.getLong(curs, "folder_parent_folder_id"));
        folder.setNotebookId(CursorUtils.getLong(curs, "folder_notebook_id"));
        folder.setSharedStatus(SharedStatus.values()[CursorUtils.getInt(curs, "folder_shared")]);
        folder.setShareAccepted(CursorUtils.getInt(curs, "folder_share_accepted") > 0);
        folder.setShareOwner(CursorUtils.getString(curs, "_share_owner"));
        if (curs.getColumnIndex("folder_class") > -1) {
            folder.setFolderClass(FolderClass.values()[CursorUtils.getInt(curs, "folder_class")]);
        }
        folder.setExchangeId(CursorUtils.getString(curs, "folder_external_id"));
        folder.setExchangeChangeKey(CursorUtils.getString(curs, "folder_external_change_key"));
        folder.setExchangeHierarchySyncStatus(CursorUtils.getString(curs, "folder_external_hierarchy_sync_status"));
        folder.setExchangeItemsSyncStatus(CursorUtils.getString(curs, "folder_external_items_sync_status"));
        if (CursorUtils.hasColumn(curs, "folder_cloudsync_id")) {
            folder.setCloudSyncId(CursorUtils.getInt(curs, "folder_cloudsync_id"));
            folder.setCloudSyncChangeKey(CursorUtils.getString(curs, "folder_cloudsync_change_key"));
            folder.setCloudSyncHierarchySyncStatus(CursorUtils.getString(curs, "folder_cloudsync_hierarchy_sync_status"));
            folder.setCloudSyncItemsSyncStatus(CursorUtils.getString(curs, "folder_cloudsync_items_sync_status"));
        }
        folder.setUserCallUpdate(CursorUtils.getInt(curs, "folder_is_user_call_update") > 0);
        folder.setJustCreated(CursorUtils.getInt(curs, "folder_just_created") > 0);
        syncHelper.loadSyncStatus(folder, curs);
        return folder;
    }

    @Override
    public long insertTask(final SolrodorDataManager dataManager, final String name, final long folderId, final boolean isJustCreated) {
        final SqlDatabase db = getWritableDatabase();
        return insertTask(dataManager, db, name, folderId, isJustCreated);
    }

    /**
     * Reverse of insertSmartFolderRow; every enum column is an index into values(). The filter
     * folder becomes null when its column is NULL, and stays at NBSmartFolder's default when the
     * column is absent.
     */
    public final NBSmartFolder readSmartFolder(Cursor curs) {
        NBSmartFolder folder = new NBSmartFolder(CursorUtils.getInt(curs, "smart_folder_id"));
        folder.setName(CursorUtils.getString(curs, "smart_folder_name"));
        folder.setFolderClass(FolderClass.values()[CursorUtils.getInt(curs, "smart_folder_class")]);
        folder.setSortCriteria(SortCriteria.values()[CursorUtils.getInt(curs, "smart_folder_sort_type")]);
        folder.setSortDirection(SortDirection.values()[CursorUtils.getInt(curs, "smart_folder_sort_direction")]);
        folder.setFilterFav(CursorUtils.getInt(curs, "smart_folder_filter_fav") > 0);
        folder.setFilterText(CursorUtils.getString(curs, "smart_folder_filter_text"));
        folder.setFilterAudio(CursorUtils.getInt(curs, "smart_folder_filter_audio") > 0);
        folder.setFilterImage(CursorUtils.getInt(curs, "smart_folder_filter_image") > 0);
        folder.setFilterVideo(CursorUtils.getInt(curs, "smart_folder_filter_video") > 0);
        folder.setFilterDocument(CursorUtils.getInt(curs, "smart_folder_filter_document") > 0);
        folder.setFilterFav(CursorUtils.getInt(curs, "smart_folder_filter_fav") > 0);
        folder.setFilterSharedByMe(CursorUtils.getInt(curs, "smart_folder_filter_shared_by_me") > 0);
        folder.setFilterSharedWithMe(CursorUtils.getInt(curs, "smart_folder_filter_share_with_me") > 0);
        folder.setFilterDate(FilterDate.values()[CursorUtils.getInt(curs, "smart_folder_filter_date")]);
        folder.setFilterDateRange(DateRange.values()[CursorUtils.getInt(curs, "smart_folder_filter_date_range")]);
        folder.setFilterCompleted(CursorUtils.getInt(curs, "smart_folder_filter_completed") > 0);
        folder.setFilterIncompleted(CursorUtils.getInt(curs, "smart_folder_filter_incompleted") > 0);
        folder.setFilterHighPriority(CursorUtils.getInt(curs, "smart_folder_filter_high_priority") > 0);
        folder.setFilterNormalPriority(CursorUtils.getInt(curs, "smart_folder_filter_normal_priority") > 0);
        folder.setFilterLowPriority(CursorUtils.getInt(curs, "smart_folder_filter_low_priority") > 0);
        folder.setFilterWithReminder(CursorUtils.getInt(curs, "smart_folder_filter_with_reminder") > 0);
        folder.setFilterWithoutReminder(CursorUtils.getInt(curs, "smart_folder_filter_without_reminder") > 0);
        if (CursorUtils.hasColumn(curs, "smart_folder_filter_folder")) {
            if (!CursorUtils.isNull(curs, "smart_folder_filter_folder")) {
                folder.setFilterFolderId(CursorUtils.getLong(curs, "smart_folder_filter_folder"));
            } else {
                folder.setFilterFolderId(null);
            }
        }
        return folder;
    }

    /**
     * Writes only note_just_created; the body and every other note column stay as stored.
     */
    @Override
    public void updateNote(final NBNote note) {
        final SqlDatabase db = getWritableDatabase();
        {
            final String[] whereArgs = new String[]{String.valueOf(note.getId())};
            final ContentValues cv = new ContentValues();
            cv.put("note_just_created", note.isJustCreated());
            db.update("note", cv, "note_note_id=?", whereArgs);
        }
    }

    /**
     * The argument is a task id; the notebook is found through the task's folder. Returns null
     * when the task does not exist.
     */
    @Override
    @Nullable
    public NBNotebook getNotebookForItem(final long id) {
        SqlDatabase db = getReadableDatabase();
        NBNotebook bookdata = null;
        Cursor c = db.queryNoLimit("notebook, folder, task", new String[]{"notebook.*"},
                "notebook_notebook_id=folder_notebook_id AND folder_folder_id=task_folder_id AND task_task_id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        if (c.moveToFirst()) {
            bookdata = readNotebook(db, c);
        }
        c.close();
        return bookdata;
    }

    /**
     * Loads the note's attachments through AttachmentInfoLoader and turns them into the preview
     * text that writeNote and addNote store in note_attachments_description. The note list reads
     * that column back.
     */
    public final String buildAttachmentPreviewText(SqlDatabase db, long noteId) {
        final List<AttachmentPreviewHelper.AttachmentInfo> infos = AttachmentInfoLoader.loadAttachments(this, db, noteId);
        return AttachmentPreviewHelper.INSTANCE.createAttachmentPreviewText(context4, infos);
    }

    @Override
    public void deleteTaskById(long length) {
        SqlDatabase db = getWritableDatabase();
        deleteTaskById(db, length);
    }

    /**
     * Writes the name, sharing, class, external and cloud sync columns and the sync status, and
     * sets last-modified to now both in the row and on f. Parent, notebook and creation date are
     * not written. A null folder is ignored.
     */
    @Override
    public void updateFolder(final NBFolder f) {
        if (f != null) {
            final SqlDatabase db = getWritableDatabase();
            {
                final ContentValues cv = new ContentValues();
                cv.put("folder_name", f.getName());
                {
                    cv.put("folder_cloudsync_id", f.getCloudSyncId());
                    cv.put("folder_cloudsync_change_key", f.getCloudSyncChangeKey());
                }
                cv.put("folder_shared", f.getSharedStatus().ordinal());
                cv.put("folder_share_accepted", f.isShareAccepted());
                cv.put("_share_owner", f.getShareOwner());
                cv.put("folder_class", f.getFolderClass().ordinal());
                cv.put("folder_external_id", f.getExternalId());
                cv.put("folder_external_change_key", f.getExternalChangeKey());
                cv.put("folder_external_hierarchy_sync_status", f.getExtHierarchySyncStatus());
                cv.put("folder_external_items_sync_status", f.getExtItemsSyncStatus());
                {
                    cv.put("folder_cloudsync_id", f.getCloudSyncId());
                    cv.put("folder_cloudsync_change_key", f.getCloudSyncChangeKey());
                    cv.put("folder_cloudsync_hierarchy_sync_status", f.getCloudSyncHierarchySyncStatus());
                    cv.put("folder_cloudsync_items_sync_status", f.getCloudSyncItemsSyncStatus());
                }
                cv.put("folder_is_user_call_update", f.isUserCallUpdate());
                final Date lastModDate = new Date();
                f.setLastModifiedDate(lastModDate);
                cv.put("folder_lastmod_date", NBEntity.formatDate(lastModDate));
                cv.put("folder_sync_status", f.getSyncStatus().ordinal());
                db.update("folder", cv, "folder_folder_id=?",
                        new String[]{String.valueOf(f.getId())});
            }
        }
    }

    /**
     * Returns null when no row matches. The finally block closes the cursor even after the return
     * from inside the try.
     */
    @Nullable
    public NBNote readNoteById(SqlDatabase db, long length) {
        Cursor curs = db.queryNoLimit(NOTE_JOIN_SQL, null, "note_note_id=?", new String[]{String.valueOf(length)},
                null, null, null);
        try {
            if (curs.moveToFirst()) {
                NBNote note = readNote(db, length, curs);
                return note;
            }
        } finally {
            curs.close();
        }
        return null;
    }


    /**
     * Returns true when at least one row changed, so false for an unknown note id. The
     * last-modified date is not touched.
     */
    @Override
    public boolean updateNoteFlag(final long noteId, final boolean favorite) {
        final ContentValues cv = new ContentValues();
        cv.put("note_is_favorite", favorite ? 1 : 0);
        final SqlDatabase db = getWritableDatabase();
        final String[] whereArgs = new String[]{String.valueOf(noteId)};
        return db.update("note", cv, "note_note_id=?", whereArgs) > 0;
    }

    /**
     * Returns the highest task_order_id among the tasks queryItemsForSync yields, not the number
     * of rows. For example, orders 1, 4 and 2 give 4, and an empty list gives 0. The empty search
     * string adds no search arguments. insertTask adds 1 to the result.
     */
    @Override
    public int countItems(SolrodorDataManager db, long noteID) {
        final Cursor data = queryItemsForSync(
                db,
                UniId.Companion.fromServerId(noteID), SortOrder.Companion.getNatural(), "", false);
        data.moveToFirst();
        int maxOrder = 0;
        while (!data.isAfterLast()) {
            maxOrder = Math.max(maxOrder, CursorUtils.getInt(data, "task_order_id"));
            data.moveToNext();
        }
        data.close();
        return maxOrder;

    }

    /**
     * The row is deleted first, then the file, found by the note id and internal id carried on the
     * object; both must be set for the file to be found.
     */
    @Override
    public void deleteAttachment(final NBAttachment attachment) {
        SqlDatabase db = getWritableDatabase();
        db.delete("attachment", "attachment_id=?", new String[]{String.valueOf(attachment.getId())});
        final long noteId = attachment.getNoteId();
        String internalId = attachment.getInternalId();
        attachmentFiles.deleteFile(noteId, internalId);
    }

    /**
     * Returns every smart folder of the class, sorted by name without regard to case, as a list
     * that may be empty but is never null.
     */
    @Override
    @NonNull
    public List<NBSmartFolder> listSmartFolders(FolderClass folderClass) {
        final List<NBSmartFolder> list = new ArrayList<>();

        final SqlDatabase db = getReadableDatabase();

        final Cursor cursor = db.queryNoLimit("smart_folder", null,
                "smart_folder_class = ?", new String[]{String.valueOf(folderClass.ordinal())},
                null, null, "smart_folder_name COLLATE NOCASE ASC");

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(readSmartFolder(cursor));
                cursor.moveToNext();
            }
        }

        cursor.close();

        return list;
    }

    /**
     * Only the notes status is checked, so a notebook whose tasks status alone is DELETED is still
     * returned. Results are in notebook_name order.
     */
    public final List<NBNotebook> getNotebooksOfType(SqlDatabase db, NBNotebook.Type type) {
        List<NBNotebook> books = new ArrayList<>();
        Cursor data = db.queryNoLimit("notebook", null,
                "notebook_type =? AND notebook_sync_status != ? ",
                new String[]{String.valueOf(type.id()), String.valueOf(NBNotebook.SyncStatus.DELETED.id())},
                null, null, "notebook_name ASC");

        if (data.moveToFirst()) {
            while (!data.isAfterLast()) {
                books.add(readNotebook(db, data));
                data.moveToNext();
            }
        }
        data.close();

        return books;
    }

    /**
     * Returns every non-root folder of the class in the notebook, each with its subtree, filtered
     * further by syncHelper's clause. Because the query is not limited to the root's direct
     * children, a nested folder appears both in the list and inside its parent's children. The
     * cursor is closed in finally.
     */
    @NonNull
    @Override
    public List<NBFolder> listFolders(long notebookId, FolderClass folderClass) {
        List<NBFolder> fldrData = new ArrayList<>();

        SqlDatabase db = getReadableDatabase();

        StringBuilder whereClause = new StringBuilder();
        whereClause.append("folder_notebook_id = ? ");
        whereClause.append(" AND folder_parent_folder_id != -1 ");
        syncHelper.appendNotSyncedWhereClause(NBFolder.class, whereClause);
        whereClause.append(" AND folder_class = ? ");

        List<String> whereArgs = new ArrayList<>();
        whereArgs.add(String.valueOf(notebookId));
        syncHelper.addDeletedWhereValues(NBFolder.class, whereArgs);
        whereArgs.add(String.valueOf(folderClass.ordinal()));
        String[] args = whereArgs.toArray(new String[whereArgs.size()]);
        Cursor fldrCursor = null;
        try {
            fldrCursor = db.queryNoLimit(
                    "folder", null, whereClause.toString(), args,
                    null, null, "folder_name COLLATE NOCASE ASC");
            if (fldrCursor.moveToFirst()) {
                while (!fldrCursor.isAfterLast()) {
                    NBFolder folder = readFolder(fldrCursor);
                    List<NBFolder> children = loadChildFolders(db, folder.getId(), notebookId);
                    if (children != null) {
                        folder.setChildren(children);
                    }
                    fldrData.add(folder);
                    fldrCursor.moveToNext();
                }
            }
        } finally {
            if (fldrCursor != null) {
                fldrCursor.close();
            }
        }
        return fldrData;
    }

    /**
     * Flattens the subtree below the notebook's root of the given class, without the root itself.
     * All folders of one level come before their descendants. For example, children A and B, with
     * A1 under A, give A, B, A1. An empty list is returned when there is no single root.
     */
    @Override
    public List<NBFolder> listFoldersFiltered(long notebookId, FolderClass folderClass, boolean filterSharedFolders) {
        List<NBFolder> list = new ArrayList<>();
        NBFolder rootFolder = getFolderByType(notebookId, folderClass);
        if (rootFolder != null) {
            addFolderTree(list, rootFolder.getChildren());
        }
        return list;
    }

    /**
     * Returns the notebook's root folder of this class with its subtree only when exactly one such
     * root exists; none or several are logged and give null.
     */
    public final NBFolder findRootFolderOfClass(SqlDatabase db, long notebookId, FolderClass folderClass) {
        NBFolder folder = null;
        Cursor curs = db.queryNoLimit("folder", null,
                "folder_parent_folder_id = ? AND folder_notebook_id = ? AND folder_class = ?",
                new String[]{String.valueOf(-1), String.valueOf(notebookId), String.valueOf(folderClass.ordinal())}, null, null, "folder_name COLLATE NOCASE ASC");

        if (curs.moveToFirst()) {
            if (curs.getCount() == 1) {

                folder = readFolder(curs);
                List<NBFolder> children = loadChildFolders(db, folder.getId(), notebookId);
                if (children != null) {
                    folder.setChildren(children);
                }
            } else {
                Logger2.info("no root folder found");
            }
        } else {
            Logger2.info("no root folder found");
        }
        curs.close();
        return folder;
    }

    /**
     * Reads one smart folder by id, or returns null when no row matches.
     */
    @Nullable
    @Override
    public NBSmartFolder getSmartFolder(long folderId) {
        NBSmartFolder folder = null;
        SqlDatabase db = getReadableDatabase();
        Cursor curs = db.queryNoLimit("smart_folder", null,
                "smart_folder_id = ?",
                new String[]{String.valueOf(folderId)}, null, null, null);
        if (curs.moveToFirst()) {
            if (curs.getCount() == 1) {
                folder = readSmartFolder(curs);
            } else {
                Logger2.info("no folder found");
            }
        } else {
            Logger2.info("no folder found");
        }
        curs.close();
        return folder;
    }

    /**
     * A throwaway NBFolder with id -1 only carries the status that syncHelper.loadSyncStatus reads
     * from the row. Returns null when the folder does not exist.
     */
    @Override
    @Nullable
    public SyncStatus getSyncStatus(long folderId) {
        NBFolder folder = new NBFolder(-1L);
        SqlDatabase db = getReadableDatabase();
        Cursor curs = db.queryNoLimit("folder", null,
                "folder_folder_id = ?",
                new String[]{String.valueOf(folderId)}, null, null, null);
        if (curs.moveToFirst()) {
            syncHelper.loadSyncStatus(folder, curs);
            curs.close();
            return folder.getSyncStatus();
        }
        curs.close();
        return null;
    }

    /**
     * Ignores folder class, unlike findRootFolderOfClass, so it finds a folder only when the
     * notebook has exactly one root row in total. createNotebook creates three, and for such a
     * notebook this returns null.
     */
    @Deprecated
    public final NBFolder findRootFolderOfNotebook(SqlDatabase db, long notebookId) {
        NBFolder folder = null;
        Cursor curs = db.queryNoLimit("folder", null,
                "folder_parent_folder_id = ? AND folder_notebook_id = ?",
                new String[]{String.valueOf(-1), String.valueOf(notebookId)}, null, null, "folder_name COLLATE NOCASE ASC");

        if (curs.moveToFirst()) {
            if (curs.getCount() == 1) {

                folder = readFolder(curs);
                List<NBFolder> children = loadChildFolders(db, folder.getId(), notebookId);
                if (children != null) {
                    folder.setChildren(children);
                }
            } else {
                Logger2.info("no root folder found");
            }
        } else {
            Logger2.info("no root folder found");
        }
        curs.close();
        return folder;
    }

    /**
     * Deletes the notebook row, then each folder tree whose id is in the notebook's in-memory root
     * ids as loaded by readNotebook. Trashed notes and tasks in those trees are kept by
     * deleteFolderRecursive.
     */
    @Override
    public void deleteNotebook(final NBNotebook notebook) {
        if (notebook != null) {
            final long lastNotebookId = notebook.getId();
            SqlDatabase db = getWritableDatabase();
            db.delete("notebook", "notebook_notebook_id=?", new String[]{String.valueOf(lastNotebookId)});
            long[] rootIds = notebook.getRootFolderIds();
            {
                for (long rootId : rootIds) {
                    deleteFolderRecursive(db, rootId);
                }
            }
        }
    }

    /**
     * The external and internal ids are uppercased here; a null id stays null.
     */
    @Override
    public void updateAttachment(final NBAttachment attachment) {
        // Every column is overwritten from the object, including the note id. A null attachment is
        // ignored.
        if (attachment != null) {
            final SqlDatabase db = getWritableDatabase();

            final ContentValues cv = new ContentValues();
            cv.put("attachment_name", attachment.getName());
            cv.put("attachment_external_id", attachment.getExternalId() != null ? attachment.getExternalId().toUpperCase() : null);
            cv.put("attachment_internal_id", attachment.getInternalId() != null ? attachment.getInternalId().toUpperCase() : null);
            cv.put("attachment_note_id", attachment.getNoteId());
            cv.put("attachment_description", attachment.getDescription());
            cv.put("attachment_location", attachment.getLocation());
            cv.put("attachment_type", attachment.getType());
            db.update("attachment", cv, "attachment_id=?",
                    new String[]{String.valueOf(attachment.getId())});
        }
    }

    /**
     * Returns an array indexed by FolderClass ordinal that holds each root folder's id; a class
     * with no root keeps 0. With roots 12 for StickyNote and 13 for Task, the array holds 12 and
     * 13 at those two ordinals and 0 elsewhere. When two roots share a class, the later one in
     * name order wins.
     */
    public final long[] loadRootFolderIds(SqlDatabase db, long notebookId) {
        long ids[] = new long[FolderClass.values().length];
        Cursor curs = db.queryNoLimit("folder", null,
                "folder_parent_folder_id = ? AND folder_notebook_id = ?",
                new String[]{String.valueOf(-1), String.valueOf(notebookId)}, null, null, "folder_name COLLATE NOCASE ASC");

        while (curs.moveToNext()) {
            FolderClass folderClass = FolderClass.values()[CursorUtils.getInt(curs, "folder_class")];
            ids[folderClass.ordinal()] = CursorUtils.getInt(curs, "folder_folder_id");
        }
        curs.close();
        return ids;
    }

    /**
     * Updates an existing note's change key, sync status before lock and attachment preview; it
     * does not insert. The sync status is written only when the stored note exists and no sync
     * provider blocks it. Name, body and dates are untouched.
     */
    @Override
    public void addNote(final NBNote note) {
        SqlDatabase db = getWritableDatabase();
        long lastNoteId = note.getId();
        String[] whereArgs = new String[]{String.valueOf(lastNoteId)};
        ContentValues cv = new ContentValues();
        cv.put("note_external_change_key", note.getExternalChangeKey());
        NBNote localNote = readNoteById(db, lastNoteId);
        if (localNote != null && !syncHelper.anyProviderBlocksItem(localNote)) {
            cv.put("note_sync_status", note.getSyncStatus().ordinal());
        }
        cv.put("note_sync_status_before_lock", note.getSyncStatusBeforeLock().ordinal());
        cv.put("note_attachments_description", buildAttachmentPreviewText(db, lastNoteId));
        db.update("note", cv, "note_note_id=?", whereArgs);
    }

    /**
     * Overwrites every smart folder column from the object, matched by its id. A null folder is
     * ignored.
     */
    @Override
    public void updateSmartFolder(final NBSmartFolder folder) {
        if (folder != null) {
            final SqlDatabase db = getWritableDatabase();

            final ContentValues cv = new ContentValues();
            cv.put("smart_folder_name", folder.getName());
            cv.put("smart_folder_sort_type", folder.getSortCriteria().ordinal());
            cv.put("smart_folder_sort_direction", folder.getSortDirection().ordinal());
            cv.put("smart_folder_class", folder.getFolderClass().ordinal());
            cv.put("smart_folder_filter_text", folder.getFilterText());
            cv.put("smart_folder_filter_fav", folder.isFilterFav());
            cv.put("smart_folder_filter_audio", folder.isFilterAudio());
            cv.put("smart_folder_filter_image", folder.isFilterImage());
            cv.put("smart_folder_filter_video", folder.isFilterVideo());
            cv.put("smart_folder_filter_document", folder.isFilterDocument());
            cv.put("smart_folder_filter_shared_by_me", folder.isFilterSharedByMe());
            cv.put("smart_folder_filter_share_with_me", folder.isFilterSharedWithMe());
            cv.put("smart_folder_filter_date", folder.getFilterDate().ordinal());
            cv.put("smart_folder_filter_date_range", folder.getFilterDateRange().ordinal());
            cv.put("smart_folder_filter_completed", folder.isFilterCompleted());
            cv.put("smart_folder_filter_incompleted", folder.isFilterIncompleted());
            cv.put("smart_folder_filter_high_priority", folder.isFilterHighPriority());
            cv.put("smart_folder_filter_normal_priority", folder.isFilterNormalPriority());
            cv.put("smart_folder_filter_low_priority", folder.isFilterLowPriority());
            cv.put("smart_folder_filter_with_reminder", folder.isFilterWithReminder());
            cv.put("smart_folder_filter_without_reminder", folder.isFilterWithoutReminder());
            if (folder.getFilterFolderId() == null) {
                cv.putNull("smart_folder_filter_folder");
            } else {
                cv.put("smart_folder_filter_folder", folder.getFilterFolderId());
            }
            db.update("smart_folder", cv, "smart_folder_id=?",
                    new String[]{String.valueOf(folder.getId())});
        }
    }

    /**
     * Only folders whose shared status is WITH_ME are returned, sorted by name without regard to
     * case, and their children are not loaded.
     */
    public final List<NBFolder> loadSharedFolders(SqlDatabase db, long notebookId, FolderClass folderClass) {
        List<NBFolder> fldrData = new ArrayList<>();

        Cursor fldrCursor = db.queryNoLimit(
                "folder", null,
                "folder_shared = ? AND folder_notebook_id = ? AND folder_class = ?",
                new String[]{String.valueOf(SharedStatus.WITH_ME.ordinal()), String.valueOf(notebookId)
                        , String.valueOf(folderClass.ordinal())}, null, null, "folder_name COLLATE NOCASE ASC");

        if (fldrCursor.moveToFirst()) {
            while (!fldrCursor.isAfterLast()) {
                NBFolder folder = readFolder(fldrCursor);
                fldrData.add(folder);
                fldrCursor.moveToNext();
            }
        }
        fldrCursor.close();
        return fldrData;
    }

    @Override
    public NBFolder getFolderByType(long notebookId, FolderClass folderClass) {
        SqlDatabase db = getReadableDatabase();
        NBFolder folder = findRootFolderOfClass(db, notebookId, folderClass);
        return folder;
    }


    /**
     * Reads a task through readTask, or returns null when no row matches; the cursor is closed in
     * finally.
     */
    @Nullable
    public NBTask readTaskById(SqlDatabase db, long taskId) {
        final Cursor c = db.queryNoLimit(TASK_JOIN_SQL, null, "task_task_id=?", new String[]{String.valueOf(taskId)},
                null, null, null);
        try {
            if (c.moveToFirst()) {
                return readTask(db, taskId, c);
            }
        } finally {
            c.close();
        }
        return null;
    }

    /**
     * The id is upper-cased to match how insertAttachment, updateAttachment and migrateToVersion6
     * store it. Only the first matching row is read, and null comes back when there is none.
     */
    @Override
    @Nullable
    public NBAttachment findAttachment(String uniqueId, long noteId) {
        SqlDatabase db = getReadableDatabase();
        Cursor cursor = db.queryNoLimit("attachment", null, "attachment_internal_id =? AND attachment_note_id = ? ",
                new String[]{String.valueOf(uniqueId != null ? uniqueId.toUpperCase() : null), String.valueOf(noteId)}, null, null, null);
        NBAttachment attachment = null;
        if (cursor.moveToFirst()) {
            attachment = new NBAttachment(CursorUtils.getLong(cursor, "attachment_id"));
            attachment.setName(CursorUtils.getString(cursor, "attachment_name"));
            attachment.setType(CursorUtils.getString(cursor, "attachment_type"));
            attachment.setDescription(CursorUtils.getString(cursor, "attachment_description"));
            attachment.setLocation(CursorUtils.getString(cursor, "attachment_location"));
            attachment.setExternalId(CursorUtils.getString(cursor, "attachment_external_id"));
            attachment.setInternalId(CursorUtils.getString(cursor, "attachment_internal_id"));
            attachment.setNoteId(CursorUtils.getLong(cursor, "attachment_note_id"));
        }
        cursor.close();
        return attachment;
    }

    /**
     * Returns the cursor already on the task's row, so the caller can read it without moving. The
     * caller must close it. When no row matches, the cursor is closed here and null returned.
     */
    @Nullable
    public Cursor getTaskCursor(SqlDatabase storage, long taskId) {
        final Cursor curs = storage.queryNoLimit(TASK_JOIN_SQL, null, "task_task_id=?", new String[]{String.valueOf(taskId)},
                null, null, null);
        if (curs.moveToFirst()) {
            return curs;
        }
        IoUtils.closeCursor(curs);
        return null;
    }

    /**
     * Returns the folder with its subtree only when exactly one folder in the notebook has this
     * external id; none or several give null.
     */
    @Override
    @Nullable
    public NBFolder findFolder(String externalId, long notebookId) {
        NBFolder folder = null;
        final SqlDatabase db = getReadableDatabase();
        final Cursor curs = db.queryNoLimit("folder", null, "folder_external_id = ? AND folder_notebook_id = ?",
                new String[]{String.valueOf(externalId), String.valueOf(notebookId)}, null, null, null);
        try {
            if (curs.moveToFirst()) {
                if (curs.getCount() == 1) {
                    folder = readFolder(curs);
                    List<NBFolder> children = loadChildFolders(db, folder.getId(), folder.getNotebookId());
                    if (children != null) {
                        folder.setChildren(children);
                    }
                } else {
                    Logger2.info("no folder found");
                }
            } else {
                Logger2.info("no folder found");
            }
        } finally {
            curs.close();
        }

        return folder;
    }

    /**
     * The argument, named folderId here, is used as a note id by deleteNoteById(db, id).
     */
    @Override
    public void deleteNoteById(final long folderId) {
        SqlDatabase db = getWritableDatabase();
        deleteNoteById(db, folderId);
    }

    /**
     * Appends one level at a time: all children are added before recursing into each of them. A
     * null level adds nothing, which matches loadChildFolders returning null for leaves.
     */
    public final void addFolderTree(List<NBFolder> list, List<NBFolder> children) {
        if (children != null) {
            list.addAll(children);
            for (NBFolder child : children) {
                addFolderTree(list, child.getChildren());
            }
        }
    }

    /**
     * Copies one status column from the notebook object to its row: the notes status for
     * StickyNote, the tasks status for Task. For any other class cv stays empty.
     */
    @Override
    public void attachFolderType(NBNotebook notebook, FolderClass folderClass) {
        if (notebook != null) {
            SqlDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            switch (folderClass) {
                case StickyNote:
                    cv.put("notebook_sync_status", notebook.getNotesSyncStatus().id());
                    break;
                case Task:
                    cv.put("notebook_tasks_sync_status", notebook.getTasksSyncStatus().id());
                    break;
            }
            db.update("notebook", cv, "notebook_notebook_id=?",
                    new String[]{String.valueOf(notebook.getId())});
        }
    }

    /**
     * Returns a projection entry holding a correlated subquery: 1 when the current note has an
     * attachment whose type contains the MIME string of type, else 0, named columnName. It refers
     * to note_note_id of the outer query, so it only works in queries over the note table such as
     * queryNotesForList. With IMAGE_TYPE and "note_is_image", the text ends with "LIKE '%<mime>%'
     * ) AS note_is_image".
     */
    public final String buildAttachmentTypeFlag(FileEwsAttachment.Type type, String columnName) {
        return "(SELECT count(*) > 0 FROM attachment WHERE note_note_id=attachment_note_id AND attachment_type" +
                " LIKE '%" + type.getMimeType() + "%' ) AS " + columnName;
    }

    /**
     * True once at least one task sits directly in a JalraVo root folder (parent -1). The
     * count query always returns one row.
     */
    @Override
    public boolean isInitialized() {
        SqlDatabase db = getReadableDatabase();
        // The two arguments fill the placeholders in order: -1 for the root parent id, then the
        // JalraVo ordinal.
        Cursor data = db.rawQuery(
                "SELECT count(*) FROM task LEFT JOIN folder on folder_folder_id = task_folder_id WHERE folder_parent_folder_id = ? AND folder_class = ?",
                Arrays.asList((Object) (-1), (Object) (FolderClass.JalraVo.ordinal()))
        );
        boolean f = false;
        try {
            data.moveToFirst();
            f = data.getInt(0) > 0;
        } finally {
            data.close();
        }
        return f;
    }

    /**
     * Saves note and body in two updates, body first. updateExternalColumns decides whether the
     * external and cloud sync ids are written. resetModifyDate stamps now into both the row and
     * the note; otherwise the note's own date is kept. The sync status is written only when the
     * stored note exists and no provider blocks it, while the status before lock is always
     * written. The attachment preview is rebuilt from the attachment rows on every call, so
     * attachments must already be stored for the preview to include them.
     */
    public void writeNote(SqlDatabase db, final NBNote note, boolean updateExternalColumns, boolean resetModifyDate) {
        final long lastNoteId = note.getId();
        final String[] whereArgs = new String[]{String.valueOf(lastNoteId)};
        {
            final ContentValues cv = new ContentValues();
            final NBNoteBody body = note.getBody();
            cv.put("notebody_plain_text", body.getPlainText());
            cv.put("notebody_descriptions", body.getGeneratedDescriptions());
            cv.put("notebody_data", body.getDataBytes());
            db.update("notebody", cv, "notebody_note_id=?", whereArgs);
        }
        {
            ContentValues cv = new ContentValues();
            cv.put("note_name", note.getName());
            if (updateExternalColumns) {
                cv.put("note_external_id", note.getExternalId());
                cv.put("note_external_change_key", note.getExternalChangeKey());

                cv.put("note_cloudsync_id", note.getCloudSyncId());
                cv.put("note_cloudsync_change_key", note.getCloudSyncChangeKey());
            }

            final Date lastModDate;
            if (resetModifyDate) {
                lastModDate = new Date();
                note.setLastModifiedDate(lastModDate);
            } else {
                lastModDate = note.getLastModifiedDate();
            }
            final String date = NBEntity.formatDate(lastModDate);
            final String cerstedDate = NBEntity.formatDate(note.getCreatedDate());

            cv.put("note_lastmod_date", date);
            cv.put("note_created_date", cerstedDate);
            cv.put("note_is_favorite", note.isFavorite());
            cv.put("note_is_own", note.isOwn());
            // Reads the row before this update applies, so blocking is judged on the stored state,
            // not on the incoming note.
            final NBNote prevNote = readNoteById(db, lastNoteId);
            if (prevNote != null && !syncHelper.anyProviderBlocksItem(prevNote)) {
                cv.put("note_sync_status", note.getSyncStatus().ordinal());
            }
            cv.put("note_sync_status_before_lock", note.getSyncStatusBeforeLock().ordinal());
            cv.put("note_just_created", note.isJustCreated());
            cv.put("note_location_lat", note.getLat());
            cv.put("note_location_lon", note.getLon());
            cv.put("note_location_name", note.getLocationName());
            cv.put("note_folder_id", note.getFolderId());
            cv.put("note_in_trash", note.inTrash());
            cv.put("note_prev_ext_folder_id", note.getPrevExtFolderId());
            cv.put("note_internal_id", note.getInternalId());
            cv.put("note_attachments_description", buildAttachmentPreviewText(db, lastNoteId));

            // A null custom JSON leaves the stored column as it was rather than clearing it.
            // note_template_id is never written by this method.
            final JSONObject json = note.getCustomJson();
            if (json != null) {
                cv.put("note_custom_json", json.toString());
            }

            cv.put("note_body_hash", note.getServerBodyHash());
            db.update("note", cv, "note_note_id=?", whereArgs);
        }
    }

    /**
     * Task internal ids in ascending custom order, as a JSON array. This is the same form
     * moveItemsTo takes back.
     */
    @Override
    @NonNull
    public JSONArray exportItems(SolrodorDataManager db, long notebookId) {
        final Cursor curs = queryItemsForSync(
                db,
                UniId.Companion.fromServerId(notebookId),
                new SortOrder(SortCriteria.SORT_CUSTOM, SortDirection.SORT_DESC), null, false);
        final JSONArray arr = new JSONArray();
        // The cursor starts before the first row, so moveToNext visits every row including the
        // first; an empty list gives an empty array.
        while (curs.moveToNext()) {
            arr.put(CursorUtils.getString(curs, "task_internal_id"));

        }
        curs.close();
        return arr;
    }

    /**
     * Inserts the notebook with both statuses SYNCING and an encrypted password. It then creates
     * three root folders with parent -1, for StickyNote, Task and JalraVo. Each is named
     * "EWSRootFolder" for an EXCHANGE notebook and after the auth method string otherwise.
     * insertFolder writes each new id into its NBFolder, which the final note update needs for the
     * notes root. Returns the notebook id.
     */
    @Override
    public long createNotebook(SqlDatabase db, AuthMethod authMethod, String server, String username, Password password, String email, NBNotebook.Type type) {
        String authMethodName = authMethodToString(authMethod);
        String dateStr = NBEntity.formatDate(new Date());
        ContentValues cv = new ContentValues();
        cv.put("notebook_created_date", dateStr);
        cv.put("notebook_lastmod_date", dateStr);
        cv.put("notebook_name", authMethodName);
        cv.put("notebook_external_password", PasswordCipher.encryptPassword(password));
        cv.put("notebook_external_url", server);
        cv.put("notebook_external_user", username);
        cv.put("notebook_external_email", email);
        cv.put("notebook_sync_status", NBNotebook.SyncStatus.SYNCING.id());
        cv.put("notebook_tasks_sync_status", NBNotebook.SyncStatus.SYNCING.id());
        cv.put("notebook_type", type.id());
        long notebookId = db.insert("notebook", null, cv); // insert new notebook into database

        NBFolder rootFolderNotes = new NBFolder(FolderClass.StickyNote);
        rootFolderNotes.setParentFolderId(-1L);
        rootFolderNotes.setName(type == NBNotebook.Type.EXCHANGE ? "EWSRootFolder" : authMethodName);
        rootFolderNotes.setNotebookId(notebookId);
        rootFolderNotes.setSyncStatus(SyncStatus.NON_SYNCED);
        rootFolderNotes.setSyncStatusBeforeLock(SyncStatus.NON_SYNCED);
        insertFolder(db, rootFolderNotes);

        NBFolder rootFolderTasks = new NBFolder(FolderClass.Task);
        rootFolderTasks.setParentFolderId(-1L);
        rootFolderTasks.setName(type == NBNotebook.Type.EXCHANGE ? "EWSRootFolder" : authMethodName);
        rootFolderTasks.setNotebookId(notebookId);
        rootFolderTasks.setSyncStatus(SyncStatus.NON_SYNCED);
        rootFolderTasks.setSyncStatusBeforeLock(SyncStatus.NON_SYNCED);
        insertFolder(db, rootFolderTasks);

        NBFolder rootFolderFlag = new NBFolder(FolderClass.JalraVo);
        rootFolderFlag.setParentFolderId(-1L);
        rootFolderFlag.setName(type == NBNotebook.Type.EXCHANGE ? "EWSRootFolder" : authMethodName);
        rootFolderFlag.setNotebookId(notebookId);
        rootFolderFlag.setSyncStatus(SyncStatus.NON_SYNCED);
        rootFolderFlag.setSyncStatusBeforeLock(SyncStatus.NON_SYNCED);
        insertFolder(db, rootFolderFlag);

        ContentValues c = new ContentValues();
        c.put("note_folder_id", rootFolderNotes.getId());

        db.update("note", c, "note_in_trash = 1", null); // move all trashed notes into the new notes root folder

        return notebookId;
    }

    /**
     * Works like writeNote but with a single flag. When updateExternalColumns is true, the
     * external ids are written and the note's own last-modified date is kept; otherwise the date
     * becomes now. It leaves out descriptions, in-trash, ownership, internal id, custom JSON, hash
     * and the attachment preview. note_template_id is set only when the template id is positive.
     */
    @Deprecated
    public void writeNoteLegacy(SqlDatabase db, final NBNote note, boolean updateExternalColumns) {
        final long lastNoteId = note.getId();
        final String[] whereArgs = new String[]{String.valueOf(lastNoteId)};
        {
            final ContentValues cv = new ContentValues();
            final NBNoteBody body = note.getBody();
            cv.put("notebody_plain_text", body.getPlainText());
            cv.put("notebody_data", body.getDataBytes());
            db.update("notebody", cv, "notebody_note_id=?", whereArgs);
        }
        {
            final ContentValues cv = new ContentValues();
            cv.put("note_name", note.getName());
            final Date lastModDate;
            if (updateExternalColumns) {
                cv.put("note_external_id", note.getExternalId());
                cv.put("note_external_change_key", note.getExternalChangeKey());
                lastModDate = note.getLastModifiedDate();
            } else {
                lastModDate = new Date();
                note.setLastModifiedDate(lastModDate);
            }
            final String date = NBEntity.formatDate(lastModDate);
            final String cerstedDate = NBEntity.formatDate(note.getCreatedDate());

            cv.put("note_lastmod_date", date);
            cv.put("note_created_date", cerstedDate);
            cv.put("note_is_favorite", note.isFavorite());
            final NBNote prevNote = readNoteById(db, lastNoteId);
            if (prevNote != null && !syncHelper.anyProviderBlocksItem(prevNote)) {
                cv.put("note_sync_status", note.getSyncStatus().ordinal());
            }
            cv.put("note_sync_status_before_lock", note.getSyncStatusBeforeLock().ordinal());
            cv.put("note_just_created", note.isJustCreated());
            cv.put("note_location_lat", note.getLat());
            cv.put("note_location_lon", note.getLon());
            cv.put("note_location_name", note.getLocationName());
            cv.put("note_folder_id", note.getFolderId());

            if (note.getTemplateId() > 0) {
                cv.put("note_template_id", note.getTemplateId());
            }

            db.update("note", cv, "note_note_id=?", whereArgs);
        }
    }

    /**
     * Builds the task list cursor through a TaskQuery, in the same way queryNotesForList does for
     * notes. TASK_RECENT becomes TASKS_ALL with a limit of 10. Grouping by task id gives one row
     * per task. The projection carries the order and internal id columns that countItems,
     * moveItemsTo and exportItems read. The caller closes the cursor.
     */
    @Override
    public Cursor queryItemsForSync(SolrodorDataManager dataManager, UniId id, SortOrder order, String search, boolean flag) {

        String orderBy;
        String limit = null;
        if (id.getFolderType() == FolderType.TASK_RECENT) {
            id = UniId.Companion.from(FolderType.TASKS_ALL);
            limit = "10";
        }
        final TaskQuery query = taskQueryFactory.createHelper(syncHelper, dataManager, id);
        final long offset = query.getOffset(id.getLocalId());
        // Comes back in every row as task_note_title_flag: 1 when the UniId supports folder names,
        // else 0.
        final String folderField = id.isSupportFolderName() ? " (1 = 1) " : " (1 = 0) ";

        final SqlDatabase db = getReadableDatabase();

        long folderId = id.getLocalId();

        // Unfiled tasks sit in the default notebook's Task root and flagged ones in its
        // JalraVo root. Both branches need getDefaultNotebook to return a notebook.
        if (id.getFolderType() == FolderType.TASK_UNFILED) {
            folderId = getDefaultNotebook().getRootFolderId(FolderClass.Task);
        }

        if (id.getFolderType() == FolderType.TASK_FLAGGED) {
            folderId = getDefaultNotebook().getRootFolderId(FolderClass.JalraVo);
        }

        StringBuilder whereRequest = query.buildSelection(search, flag);
        List<String> savedArgsWhere = query.buildArgs(offset, folderId, flag);
        if (!TextUtils.isEmpty(search)) {
            // The search text is cleaned and wrapped just as for notes, so "milk" becomes
            // "%milk%", but it is added twice, after the buildArgs arguments. The count must equal
            // the search placeholders TaskQuery.buildSelection adds.
            String searchQuery = search.replaceAll(String.valueOf(CustomEditText.INVISIBLE_SYMBOL), "");
            String pattern = "%" + searchQuery + "%";
            savedArgsWhere.add(pattern);
            savedArgsWhere.add(pattern);
        }

        orderBy = query.buildOrder(order);
        final String[] args = savedArgsWhere.toArray(new String[savedArgsWhere.size()]);

        Cursor cursor = db.query(
                TASK_JOIN_SQL,
                // projection
                new String[]{
                        "task_task_id AS _id",
                        folderField + " AS task_note_title_flag",
                        "task_task_id AS task_task_id",
                        "task_sync_status",
                        "task_sync_status_before_lock",
                        "task_external_id",
                        "task_cloudsync_id",
                        "task_name",
                        "task_created_date",
                        "task_lastmod_date",
                        "task_folder_id",
                        "task_task_status",
                        "task_is_own",
                        "task_due_date",
                        "task_start_date",
                        "task_complete_date",
                        "task_is_reminder_set",
                        "task_reminder_due_date",
                        "task_importance",
                        "task_plain_text",
                        "task_body",
                        "task_in_trash",
                        "task_prev_ext_folder_id",
                        "task_reccurence",
                        "task_internal_id",
                        "task_order_id",
                        "task_external_change_key",
                        "notebook_name",
                        "notebook_type",
                        "folder_name",
                        "folder_parent_folder_id",
                        "folder_class",
                },

                // selection
                whereRequest.toString(),

                // selection args
                // arguments for WHERE
                args,

                // group by
                "task_task_id",

                // having
                null,

                // order by
                orderBy,

                // limit
                limit
        );
        return cursor;

    }

    /**
     * Saves a task in one update. updateExternalColumns adds the external and cloud sync ids, and
     * resetModifyDate sets last-modified to now on both the row and the task. Due, start,
     * complete, reminder and recurrence dates use formatDateSqlite, which readTask reads back with
     * its FromSqlite and string setters. The sync status is written only when the stored task
     * exists and no provider blocks it.
     */
    public void writeTask(SqlDatabase db, final NBTask task,
                          boolean updateExternalColumns, boolean resetModifyDate) {
        final long id = task.getId();
        final String[] whereArgs = new String[]{String.valueOf(id)};
        {
            final ContentValues cv = new ContentValues();
            cv.put("task_name", task.getName());
            if (updateExternalColumns) {
                cv.put("task_external_id", task.getExternalId());
                cv.put("task_external_change_key", task.getExternalChangeKey());
                cv.put("task_cloudsync_id", task.getCloudSyncId());
                cv.put("task_cloudsync_change_key", task.getCloudSyncChangeKey());
            }

            Date lastModDate;
            if (resetModifyDate) {
                lastModDate = new Date();
                task.setLastModifiedDate(lastModDate);
            } else {
                lastModDate = task.getLastModifiedDate();
            }

            final String changeDateStr = NBEntity.formatDate(lastModDate);
            final String createDateStr = NBEntity.formatDate(task.getCreatedDate());
            final String dueDateStr = NBEntity.formatDateSqlite(task.getDueDate());
            final String startDateStr = NBEntity.formatDateSqlite(task.getStartDate());
            final String compleateDateStr = NBEntity.formatDateSqlite(task.getCompleteDate());
            final String alarmDateStr = NBEntity.formatDateSqlite(task.getReminderDueDate());
            final String recurrenceStartDateStr = NBEntity.formatDateSqlite(task.getRecurrenceStart());
            final String recurrenceEndDateStr = NBEntity.formatDateSqlite(task.getRecurrenceEnd());
            cv.put("task_lastmod_date", changeDateStr);
            cv.put("task_created_date", createDateStr);
            cv.put("task_is_own", task.isOwn());
            cv.put("task_body", task.getBody());
            cv.put("task_plain_text", task.getPlaintText());
            cv.put("task_importance", task.getImportance().ordinal());

            final NBTask prevTask = readTaskById(db, id);
            if (prevTask != null && !syncHelper.anyProviderBlocksItem(prevTask)) {
                cv.put("task_sync_status", task.getSyncStatus().ordinal());
            }
            cv.put("task_sync_status_before_lock", task.getSyncStatusBeforeLock().ordinal());
            cv.put("task_just_created", task.isJustCreated());
            cv.put("task_task_status", task.getTaskState().ordinal());
            cv.put("task_due_date", dueDateStr);
            // A null due date gets the same far-future sort key that insertTask uses, so undated
            // tasks keep sorting after dated ones.
            cv.put("task_due_date_sorted", dueDateStr == null ? "9999-12-31 23:59:59.997" : dueDateStr);
            cv.put("task_start_date", startDateStr);
            cv.put("task_complete_date", compleateDateStr);
            cv.put("task_is_reminder_set", task.isReminder());
            cv.put("task_reminder_due_date", alarmDateStr);
            cv.put("task_folder_id", task.getFolderId());
            cv.put("task_in_trash", task.inTrash());
            cv.put("task_is_own", task.isOwn());
            cv.put("task_internal_id", task.getInternalId());

            // A null custom JSON leaves the stored column unchanged rather than clearing it.
            JSONObject jsonObject = task.getCustomJson();
            if (jsonObject != null) {
                cv.put("task_custom_json", jsonObject.toString());
            }

            cv.put("task_prev_ext_folder_id", task.getPrevExtFolderId());

            cv.put("task_reccurence", task.getRecurrencyType().code());
            cv.put("task_reccurence_interval", task.getRecurrenceInterval());

            // Days of week, day-of-week index and month are written only when set, so a null
            // leaves the stored value. Interval and day of month are always written.
            if (task.getRecurrenceDaysOfWeek() != null) {
                cv.put("task_reccurence_days_of_week", NBTask.DaysOfWeekToString(task.getRecurrenceDaysOfWeek()));
            }

            cv.put("task_reccurence_day_of_month", task.getRecurrenceDayOfMonth());

            if (task.getRecurrenceDayOfWeekIndex() != null) {
                cv.put("task_reccurence_day_of_week_index", task.getRecurrenceDayOfWeekIndex().code());
            }
            if (task.getRecurrenceMonth() != null) {
                cv.put("task_reccurence_month", task.getRecurrenceMonth().code());
            }

            cv.put("task_reccurence_start_date", recurrenceStartDateStr);
            cv.put("task_reccurence_end_date", recurrenceEndDateStr);

            db.update("task", cv, "task_task_id=?", whereArgs);
        }
    }

    @Override
    public void updateTask(final NBTask task, boolean resetModifyDate) {
        SqlDatabase db = getWritableDatabase();
        writeTask(db, task, false, resetModifyDate);
    }

    /**
     * Marks the folder and its direct children deleted through syncHelper.markFolderDeleted
     * without removing any row. Deeper descendants and the folder's notes and tasks are not
     * changed. A null folder is ignored.
     */
    @Override
    public void removeFolder(final NBFolder folder) {
        if (folder != null) {
            final SqlDatabase db = getWritableDatabase();
            final ContentValues cv = new ContentValues();
            syncHelper.markFolderDeleted(NBFolder.class, cv);
            db.update("folder", cv,
                    "folder_folder_id=? OR folder_parent_folder_id=?",
                    new String[]{String.valueOf(folder.getId()), String.valueOf(folder.getId())}
            );
        }
    }

    /**
     * The external id is matched only within the given notebook; the first row is read through
     * readTask and the cursor is closed in finally.
     */
    @Override
    @Nullable
    public NBTask findTask(long notebookId, String externalId) {
        final SqlDatabase db = getReadableDatabase();
        final Cursor curs = db.queryNoLimit(TASK_JOIN_SQL, null, "task_external_id=? AND notebook_notebook_id= ?",
                new String[]{String.valueOf(externalId), String.valueOf(notebookId)}, null, null, null);
        try {
            return curs.moveToFirst() ? readTask(db, CursorUtils.getLong(curs, "task_task_id"), curs) : null;
        } finally {
            curs.close();
        }
    }

    @Override
    public long createNote(String name, long folderId, boolean flagged, boolean isJustCreated) {
        return insertNote(getWritableDatabase(), name, folderId, flagged, isJustCreated);
    }

    @Override
    @Nullable
    public NBNote getNote(long noteId) {
        return readNoteById(getReadableDatabase(), noteId);
    }

    /**
     * Writes only the state ordinal and returns true when a row changed, so false for an unknown
     * task id.
     */
    @Override
    public boolean setTaskState(long taskId, TaskState state) {
        final ContentValues cv = new ContentValues();
        cv.put("task_task_status", state.ordinal());
        final String[] whereArgs = new String[]{String.valueOf(taskId)};
        return getWritableDatabase().update("task", cv, "task_task_id=?", whereArgs) > 0;
    }

    @Override
    @Nullable
    public NBTask getTask(long taskId) {
        return readTaskById(getReadableDatabase(), taskId);
    }

    /**
     * Writes the whole notebook back: the auth method string as name, both statuses, URL, user,
     * email, and the password encrypted again. It also sets the last-modified date to now on the
     * row and the object. Type and creation date are not written. Both statuses are logged at
     * debug level first. A null notebook is ignored.
     */
    @Override
    public void updateNotebook(final NBNotebook notebook) {
        if (notebook != null) {
            String authMethodName = authMethodToString(notebook.getAuthMethod());
            SqlDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("notebook_name", authMethodName);
            Date lastModDate = new Date();
            String dateStr = NBEntity.formatDate(lastModDate);
            notebook.setLastModificationDate(lastModDate);
            cv.put("notebook_lastmod_date", dateStr);
            Logger2.debug("NOTEBOOK " + notebook.getNotesSyncStatus().name());
            Logger2.debug("NOTEBOOK " + notebook.getTasksSyncStatus().name());
            cv.put("notebook_sync_status", notebook.getNotesSyncStatus().id());
            cv.put("notebook_tasks_sync_status", notebook.getTasksSyncStatus().id());
            cv.put("notebook_external_url", notebook.getExternalUrl());
            cv.put("notebook_external_user", notebook.getExternalUser());
            cv.put("notebook_external_email", notebook.getExternalEmail());
            cv.put("notebook_external_password", PasswordCipher.encryptPassword(notebook.getExternalPassword()));
            db.update("notebook", cv, "notebook_notebook_id=?",
                    new String[]{String.valueOf(notebook.getId())});
        }
    }

    @Override
    public void migrateToVersion15(final SqlDatabase db) {
        super.migrateToVersion15(db);
        migrationHelper.migrate(db, 15);
    }

    /**
     * Builds an NBTask from a task row. The folder class comes from getFolderById, which opens the
     * readable database itself and requires the task's folder to exist. Enum columns are ordinals.
     * Recurrence fields that are NULL stay at the NBTask defaults, and malformed custom JSON is
     * logged and dropped.
     */
    @NonNull
    public final NBTask readTask(SqlDatabase db, long id, Cursor cursor) {
        final NBFolder folder = getFolderById(CursorUtils.getLong(cursor, "task_folder_id"));
        final NBTask task = new NBTask(CursorUtils.getLong(cursor, "task_task_id"), folder.getFolderClass());
        task.setName(CursorUtils.getString(cursor, "task_name"));
        task.setCreatedDate(CursorUtils.getString(cursor, "task_created_date"));
        task.setLastModifiedDate(CursorUtils.getString(cursor, "task_lastmod_date"));
        task.setJustCreated(CursorUtils.getBoolean(cursor, "task_just_created"));
        syncHelper.loadSyncStatus(task, cursor);
        task.setImportance(Importance.values()[CursorUtils.getInt(cursor, "task_importance")]);
        task.setBody(CursorUtils.getString(cursor, "task_body"));
        task.setPlainText(CursorUtils.getString(cursor, "task_plain_text"));

        task.setExchangeId(CursorUtils.getString(cursor, "task_external_id"));
        task.setExchangeChangeKey(CursorUtils.getString(cursor, "task_external_change_key"));

        task.setExchangeId(CursorUtils.getString(cursor, "task_external_id"));
        task.setExchangeChangeKey(CursorUtils.getString(cursor, "task_external_change_key"));

        if (CursorUtils.hasColumn(cursor, "task_cloudsync_id")) {
            task.setCloudSyncId(CursorUtils.getInt(cursor, "task_cloudsync_id"));
            task.setCloudSyncChangeKey(CursorUtils.getString(cursor, "task_cloudsync_change_key"));
        }

        task.setFolderId(CursorUtils.getLong(cursor, "task_folder_id"));

        task.setTaskState(TaskState.values()[CursorUtils.getInt(cursor, "task_task_status")]);
        final String dueCol = CursorUtils.getString(cursor, "task_due_date");
        task.setDueDateFromSqlite(dueCol);
        task.setStartDateFromSqlite(CursorUtils.getString(cursor, "task_start_date"));
        task.setCompleteDateFromSqlite(CursorUtils.getString(cursor, "task_complete_date"));
        task.setReminder(CursorUtils.getBoolean(cursor, "task_is_reminder_set"));
        task.setReminderDueDate(CursorUtils.getString(cursor, "task_reminder_due_date"));
        task.setInTrash(CursorUtils.getBoolean(cursor, "task_in_trash"));
        task.setPrevExtFolderId(CursorUtils.getString(cursor, "task_prev_ext_folder_id"));
        task.setOwn(CursorUtils.getBoolean(cursor, "task_is_own"));
        task.setInternalId(CursorUtils.getString(cursor, "task_internal_id"));
        task.setOrderPosition(CursorUtils.getInt(cursor, "task_order_id"));

        String jsonData = CursorUtils.getString(cursor, "task_custom_json");
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject obj = new JSONObject(jsonData);
                task.setCustomJson(obj);
            } catch (JSONException jsonException) {
                Logger2.tag(logTag).error(jsonException);
            }
        }


        task.setRecurrencyType(NBTask.RecurrencyType.code(CursorUtils.getInt(cursor, "task_reccurence")));
        if (!CursorUtils.isNull(cursor, "task_reccurence_interval")) {
            task.setRecurrenceInterval(CursorUtils.getInt(cursor, "task_reccurence_interval"));
        }
        if (!CursorUtils.isNull(cursor, "task_reccurence_days_of_week")) {
            task.setRecurrenceDaysOfWeek(NBTask.StringToDaysOfWeek(CursorUtils.getString(cursor, "task_reccurence_days_of_week")));
        }
        if (!CursorUtils.isNull(cursor, "task_reccurence_day_of_month")) {
            task.setRecurrenceDayOfMonth(CursorUtils.getInt(cursor, "task_reccurence_day_of_month"));
        }
        if (!CursorUtils.isNull(cursor, "task_reccurence_month")) {
            task.setRecurrenceMonth(Month.code(CursorUtils.getInt(cursor, "task_reccurence_month")));
        }
        if (!CursorUtils.isNull(cursor, "task_reccurence_day_of_week_index")) {
            task.setRecurrenceDayOfWeekIndex(DayOfWeekIndex.code(CursorUtils.getInt(cursor, "task_reccurence_day_of_week_index")));
        }
        task.setRecurrenceStart(CursorUtils.getString(cursor, "task_reccurence_start_date"));
        task.setRecurrenceEnd(CursorUtils.getString(cursor, "task_reccurence_end_date"));
        return task;
    }

    /**
     * Wraps the string's characters in a Password and encrypts them with PasswordCipher; key must
     * not be null.
     */
    @MethodMarker
    public String encryptPassword(String key) {
        return PasswordCipher.encryptPassword(new Password(key.toCharArray()));
    }

    /**
     * Creates an EXCHANGE notebook: the third argument becomes the user name, the fifth the email.
     */
    @Override
    public long insertAccount(AuthMethod authMethod, String server, String email, Password password, String email0) {
        return createNotebook(authMethod, server, email, password, email0, NBNotebook.Type.EXCHANGE);

    }

    /**
     * Only OAuth maps to "oauth"; every other value, None included, maps to "server_name".
     * parseAuthMethod reads these strings back, and getDefaultNotebook sorts by them.
     */
    public final String authMethodToString(AuthMethod authMethod) {
        if (authMethod == AuthMethod.OAuth) {
            return "oauth";
        } else {
            return "server_name";
        }
    }

}
