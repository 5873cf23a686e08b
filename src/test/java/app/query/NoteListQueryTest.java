package app.query;

// Jobs 19 and 20: note list (all, favourites, search, sort) and trash, run on SQLite as the database runs them.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.sync2.ItemSyncDispatcher;

import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteListQueryTest {

    private final ItemSyncDispatcher dispatcher = new ItemSyncDispatcher(Collections.emptySet());
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE note (note_name TEXT, note_folder_id INTEGER, notebook_sync_status INTEGER,"
                + " folder_sync_status INTEGER, folder_sync_status_before_lock INTEGER, note_in_trash INTEGER,"
                + " note_sync_status INTEGER, note_is_favorite INTEGER, notebody_plain_text TEXT,"
                + " notebody_descriptions TEXT, note_lastmod_date TEXT, note_created_date TEXT)");
        insert("beta", "2026-01-03", "2026-01-01", 0, 1, SyncStatus.SYNCED, "groceries milk", null);
        insert("Alpha", "2026-01-02", "2026-01-02", 0, 0, SyncStatus.NON_SYNCED, "call bob", "photo of MILK");
        insert("gamma", "2026-01-01", "2026-01-03", 1, 1, SyncStatus.SYNCED, "old milk", null);
        insert("deleted", "2026-01-04", "2026-01-04", 0, 1, SyncStatus.DELETED, "milk", null);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void listsSearchesAndSortsNotes() {
        SortOrder byTitle = new SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC);
        assertEquals(List.of("Alpha", "beta"), names(FolderType.NOTES_ALL, null, byTitle, false));
        assertEquals(List.of("beta", "Alpha"), names(FolderType.NOTES_ALL, null, SortOrder.Companion.getNatural(), false));
        assertEquals(List.of("Alpha", "beta"), names(FolderType.NOTES_ALL, null,
                new SortOrder(SortCriteria.SORT_BY_CREATED_DATE, SortDirection.SORT_DESC), false));
        // search looks in the body text, the name and the attachment descriptions
        assertEquals(List.of("Alpha", "beta"), names(FolderType.NOTES_ALL, "milk", byTitle, false));
        assertEquals(List.of("Alpha"), names(FolderType.NOTES_ALL, "alp", byTitle, false));
        // items deleted locally show only when unsynced items are asked for
        assertEquals(List.of("Alpha", "beta", "deleted"), names(FolderType.NOTES_ALL, null, byTitle, true));
        assertEquals(List.of("beta"), names(FolderType.NOTES_FAVOURITES, null, byTitle, false));
        assertEquals(List.of("gamma"), names(FolderType.NOTES_TRASH, "milk", byTitle, false));
    }

    @Test
    public void rejectsFolderTypesOfTasksAndSortsOfTasks() {
        try {
            new NoteQueryBuilderFactory().createHelper(dispatcher, null, UniId.Companion.from(FolderType.TASKS_ALL));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new AllNotesQueryBuilder(dispatcher).buildOrder(new SortOrder(SortCriteria.SORT_BY_DUE_DATE, SortDirection.SORT_ASC));
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    private List<String> names(FolderType type, String search, SortOrder order, boolean showUnsynced) {
        NoteQuery query = new NoteQueryBuilderFactory().createHelper(dispatcher, null, UniId.Companion.from(type));
        String selection = query.buildSelection(search, showUnsynced).toString();
        List<String> args = query.buildArgs(query.getOffset(0), 0, showUnsynced);
        if (!TextUtils.isEmpty(search)) {
            String pattern = "%" + search + "%";
            args.add(pattern);
            args.add(pattern);
            args.add(pattern);
        }
        List<String> out = new ArrayList<>();
        try (Cursor c = db.query("note", new String[]{"note_name"}, selection, args.toArray(new String[0]),
                null, null, query.buildOrder(order))) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    private void insert(String name, String modified, String created, int trash, int favourite, SyncStatus status,
                        String text, String descriptions) {
        ContentValues v = new ContentValues();
        v.put("note_name", name);
        v.put("note_folder_id", 5);
        v.put("notebook_sync_status", NBNotebook.SyncStatus.SYNCED.id());
        v.put("folder_sync_status", SyncStatus.SYNCED.ordinal());
        v.put("folder_sync_status_before_lock", SyncStatus.SYNCED.ordinal());
        v.put("note_in_trash", trash);
        v.put("note_sync_status", status.ordinal());
        v.put("note_is_favorite", favourite);
        v.put("notebody_plain_text", text);
        v.put("notebody_descriptions", descriptions);
        v.put("note_lastmod_date", modified);
        v.put("note_created_date", created);
        db.insert("note", null, v);
    }
}
