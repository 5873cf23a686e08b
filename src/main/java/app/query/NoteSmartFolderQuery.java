/*
 * Builds the note query for a smart folder: a base WHERE clause drops notes whose folder id is
 * -10000, notes in deleted notebooks and notes in the trash. Conditions from the stored smart
 * folder are then added for favourites, filter text, shared status, media type and folder.
 * getBaseSelection and getBaseArgs each look the folder up again through folderStore. They must
 * agree, because arguments bind to ? placeholders by position. matches adds the folder's filter
 * text to the caller's in-memory text match.
 */
package app.query;

import android.database.Cursor;
import android.text.TextUtils;

import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;

import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SharedStatus;

import java.util.ArrayList;
import java.util.List;

public class NoteSmartFolderQuery extends NoteQueryBuilder {

    /**
     * Id of the smart folder whose filters are read on every call; each call fetches the folder
     * from folderStore, so it sees the stored state at that moment.
     */
    public final long folderId;
    public final SolrodorDataManager folderStore;

    public NoteSmartFolderQuery(ItemSyncDispatcher itemSyncDispatcher, long folderId, SolrodorDataManager folderStore) {
        super(itemSyncDispatcher);
        this.folderId = folderId;
        this.folderStore = folderStore;
    }

    @Override
    public boolean matches(Cursor cursor, String searchText) {
        // With filter text, both checks must pass: for filter "Work" and search "meet", a row is
        // kept only if it matches "meet" and "work". With no folder or empty filter text, only the
        // search text is checked.
        final NBSmartFolder smartFolder = folderStore.getSmartFolderById(folderId);
        if (smartFolder != null && !TextUtils.isEmpty(smartFolder.getFilterText())) {
            return super.matches(cursor, searchText) && super.matches(cursor, smartFolder.getFilterText().toLowerCase());
        } else {
            return super.matches(cursor, searchText);
        }
    }

    @Override
    public StringBuilder getBaseSelection() {
        // The three ? placeholders here, plus any the helper clause adds, are bound by the leading
        // entries of getBaseArgs in the same order.
        final StringBuilder sb = new StringBuilder();
        sb.append("note_folder_id");
        sb.append(" <> ?");
        sb.append(" AND ");
        sb.append("notebook_sync_status");
        sb.append(" != ? ");
        helper.appendNotSyncedWhereClause(NBFolder.class, sb);
        sb.append(" AND ");
        sb.append("note_in_trash");
        sb.append(" = ?");

        final NBSmartFolder smartFolder = folderStore.getSmartFolderById(folderId);
        // A missing smart folder leaves only the base clause, and getBaseArgs stops after the base
        // values too, so the counts still agree.
        if (smartFolder == null) {
            return sb;
        }

        if (smartFolder.isFilterFav()) {
            sb.append(" AND ");
            sb.append("note_is_favorite");
            sb.append(" > 0 ");
        }

        // The search clause's placeholders follow the base ones; getBaseArgs binds them with the
        // getFilterArgs(false) entries and three %text% patterns.
        if (!TextUtils.isEmpty(smartFolder.getFilterText())) {
            sb.append(buildSearchClause(smartFolder.getFilterText(), false));
        }

        // Shared status and the media flags are written as literals (enum ordinals or 1), so they
        // add no arguments.
        if (smartFolder.isFilterSharedByMe()) {
            sb.append(" AND ");
            sb.append("folder_shared");
            sb.append(" = ");
            sb.append(SharedStatus.BY_ME.ordinal());
        }

        if (smartFolder.isFilterSharedWithMe()) {
            sb.append(" AND ");
            sb.append("folder_shared");
            sb.append(" = ");
            sb.append(SharedStatus.WITH_ME.ordinal());
        }

        if (smartFolder.isFilterAudio()) {
            sb.append(" AND ");
            sb.append("note_is_audio");
            sb.append(" = 1 ");
        }

        if (smartFolder.isFilterImage()) {
            sb.append(" AND ");
            sb.append("note_is_image");
            sb.append(" = 1 ");
        }

        if (smartFolder.isFilterVideo()) {
            sb.append(" AND ");
            sb.append("note_is_video");
            sb.append(" = 1 ");
        }

        if (smartFolder.isFilterDocument()) {
            sb.append(" AND ");
            sb.append("note_is_document");
            sb.append(" = 1 ");
        }

        // The folder filter id is inlined as a number rather than bound, so getBaseArgs adds
        // nothing for it.
        final Long filterFolderId = smartFolder.getFilterFolderId();
        if (filterFolderId != null) {
            sb.append(" AND ");
            sb.append("folder_folder_id");
            sb.append(" = ");
            sb.append(filterFolderId);
        }

        return sb;
    }

    @Override
    public List<String> getBaseArgs(long folderId) {
        final List<String> args = new ArrayList<>();
        args.add(String.valueOf(-10000L));
        args.add(String.valueOf(NBNotebook.SyncStatus.DELETED.id()));
        helper.addDeletedWhereValues(NBFolder.class, args);
        args.add("0");

        // The field this.folderId, not the parameter, selects the smart folder, so this is the
        // same lookup getBaseSelection made.
        final NBSmartFolder smartFolder = folderStore.getSmartFolderById(this.folderId);
        if (smartFolder == null) {
            return args;
        }

        if (!TextUtils.isEmpty(smartFolder.getFilterText())) {
            args.addAll(getFilterArgs(false));
            // Each pattern wraps the filter text, not lower-cased, in % wildcards for a substring
            // match; "work" becomes "%work%".
            args.add("%" + smartFolder.getFilterText() + "%");
            args.add("%" + smartFolder.getFilterText() + "%");
            args.add("%" + smartFolder.getFilterText() + "%");
        }

        return args;
    }
}
