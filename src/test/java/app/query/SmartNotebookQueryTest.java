package app.query;

// Job 18: smart notebooks (saved note filters), run on SQLite as the notes database runs them.

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.NotebookDao;
import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;

import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import store.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartNotebookQueryTest {

    private static final long SMART_ID = 7;
    private final ItemSyncDispatcher dispatcher = new ItemSyncDispatcher(Collections.emptySet());
    private NBSmartFolder smartFolder;
    private SolrodorDataManager dataManager;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        NotebookDao dao = (NotebookDao) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{NotebookDao.class},
                (proxy, method, args) -> method.getName().equals("getSmartFolder") && (Long) args[0] == SMART_ID ? smartFolder : null);
        Store store = (Store) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Store.class}, (p, m, a) -> null);
        dataManager = new SolrodorDataManager(store, dao);
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE note (note_name TEXT, note_folder_id INTEGER, folder_folder_id INTEGER,"
                + " notebook_sync_status INTEGER, folder_sync_status INTEGER, folder_sync_status_before_lock INTEGER,"
                + " folder_shared INTEGER, note_in_trash INTEGER, note_sync_status INTEGER, note_is_favorite INTEGER,"
                + " note_is_audio INTEGER, note_is_image INTEGER, note_is_video INTEGER, note_is_document INTEGER,"
                + " notebody_plain_text TEXT, notebody_descriptions TEXT, note_lastmod_date TEXT)");
        insert("a-fav-milk", 1, SharedStatus.NONE, 1, 0, "milk", SyncStatus.SYNCED, 0);
        insert("b-fav-image", 2, SharedStatus.WITH_ME, 1, 1, "bread", SyncStatus.SYNCED, 0);
        insert("c-milk-image", 2, SharedStatus.BY_ME, 0, 1, "more milk", SyncStatus.SYNCED, 0);
        insert("d-trashed", 1, SharedStatus.NONE, 1, 1, "milk", SyncStatus.SYNCED, 1);
        insert("e-deleted", 1, SharedStatus.NONE, 1, 1, "milk", SyncStatus.DELETED, 0);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void filtersOfTheSmartNotebook() {
        smartFolder = new NBSmartFolder();
        assertEquals(List.of("a-fav-milk", "b-fav-image", "c-milk-image"), names(null));

        smartFolder.setFilterFav(true);
        assertEquals(List.of("a-fav-milk", "b-fav-image"), names(null));
        smartFolder.setFilterText("milk");
        assertEquals(List.of("a-fav-milk"), names(null));

        smartFolder = new NBSmartFolder();
        smartFolder.setFilterImage(true);
        assertEquals(List.of("b-fav-image", "c-milk-image"), names(null));
        smartFolder.setFilterSharedWithMe(true);
        assertEquals(List.of("b-fav-image"), names(null));

        smartFolder = new NBSmartFolder();
        smartFolder.setFilterSharedByMe(true);
        assertEquals(List.of("c-milk-image"), names(null));

        // the folder filter, the saved text and the user's search all apply together
        smartFolder = new NBSmartFolder();
        smartFolder.setFilterFolderId(2L);
        smartFolder.setFilterText("milk");
        assertEquals(List.of("c-milk-image"), names(null));
        assertEquals(List.of(), names("bread"));
        smartFolder.setFilterText(null);
        assertEquals(List.of("b-fav-image"), names("bread"));
    }

    private List<String> names(String search) {
        NoteQuery query = new NoteQueryBuilderFactory().createHelper(dispatcher, dataManager, UniId.Companion.fromSmartId(SMART_ID));
        String selection = query.buildSelection(search, false).toString();
        List<String> args = query.buildArgs(query.getOffset(SMART_ID), SMART_ID, false);
        if (search != null) {
            for (int i = 0; i < 3; i++) args.add("%" + search + "%");
        }
        List<String> out = new ArrayList<>();
        try (Cursor c = db.query("note", new String[]{"note_name"}, selection, args.toArray(new String[0]),
                null, null, query.buildOrder(new SortOrder(com.lormevio.solrodor.model.SortCriteria.SORT_BY_TITLE,
                        com.lormevio.solrodor.model.SortDirection.SORT_ASC)))) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    private void insert(String name, long folderId, SharedStatus shared, int favourite, int image, String text,
                        SyncStatus status, int trash) {
        ContentValues v = new ContentValues();
        v.put("note_name", name);
        v.put("note_folder_id", folderId);
        v.put("folder_folder_id", folderId);
        v.put("notebook_sync_status", NBNotebook.SyncStatus.SYNCED.id());
        v.put("folder_sync_status", SyncStatus.SYNCED.ordinal());
        v.put("folder_sync_status_before_lock", SyncStatus.SYNCED.ordinal());
        v.put("folder_shared", shared.ordinal());
        v.put("note_in_trash", trash);
        v.put("note_sync_status", status.ordinal());
        v.put("note_is_favorite", favourite);
        v.put("note_is_audio", 0);
        v.put("note_is_image", image);
        v.put("note_is_video", 0);
        v.put("note_is_document", 0);
        v.put("notebody_plain_text", text);
        v.put("notebody_descriptions", "");
        v.put("note_lastmod_date", "2026-01-01");
        db.insert("note", null, v);
    }
}
