package app.query;

// Job 34: smart task lists (saved filters by date range, project, status, priority, text) on SQLite.

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.NotebookDao;
import app.data.SolrodorDataManager;
import app.sync2.ItemSyncDispatcher;

import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.model.FilterDate;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.NBEntity;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.TaskState;
import com.lormevio.solrodor.model.UniId;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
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
public class SmartTaskListQueryTest {

    private static final long SMART_ID = 3;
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
        db.execSQL("CREATE TABLE task (task_name TEXT, task_folder_id INTEGER, folder_folder_id INTEGER,"
                + " notebook_sync_status INTEGER, folder_sync_status INTEGER, folder_sync_status_before_lock INTEGER,"
                + " folder_shared INTEGER, task_in_trash INTEGER, task_sync_status INTEGER, task_task_status INTEGER,"
                + " task_importance INTEGER, task_is_reminder_set INTEGER, task_plain_text TEXT,"
                + " task_due_date TEXT, task_start_date TEXT)");
        insert("a-overdue-high", 1, -2, TaskState.NotStarted, Importance.HIGH, 1, "report");
        insert("b-today-low", 1, 0, TaskState.Completed, Importance.LOW, 0, "milk");
        insert("c-tomorrow-normal", 2, 1, TaskState.NotStarted, Importance.NORMAL, 1, "milk");
        insert("d-nextmonth-high", 2, 40, TaskState.NotStarted, Importance.HIGH, 0, null);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void filtersOfTheSmartList() {
        smartFolder = new NBSmartFolder();
        assertEquals(List.of("a-overdue-high", "b-today-low", "c-tomorrow-normal", "d-nextmonth-high"), names());

        smartFolder.setFilterDate(FilterDate.DUE_DATE);
        smartFolder.setFilterDateRange(DateRange.PAST_DUE);
        assertEquals(List.of("a-overdue-high"), names());
        smartFolder.setFilterDateRange(DateRange.TODAY);
        assertEquals(List.of("b-today-low"), names());
        smartFolder.setFilterDateRange(DateRange.TOMORROW);
        assertEquals(List.of("c-tomorrow-normal"), names());
        smartFolder.setFilterDateRange(DateRange.FUTURE);
        assertEquals(List.of("c-tomorrow-normal", "d-nextmonth-high"), names());
        // the start date is another column: no task here has one
        smartFolder.setFilterDate(FilterDate.START_DATE);
        assertEquals(List.of(), names());

        // priorities are ORed, the other filters ANDed
        smartFolder = new NBSmartFolder();
        smartFolder.setFilterHighPriority(true);
        smartFolder.setFilterLowPriority(true);
        assertEquals(List.of("a-overdue-high", "b-today-low", "d-nextmonth-high"), names());
        smartFolder.setFilterIncompleted(true);
        assertEquals(List.of("a-overdue-high", "d-nextmonth-high"), names());
        smartFolder.setFilterWithReminder(true);
        assertEquals(List.of("a-overdue-high"), names());

        // the text filter's args come before the project's
        smartFolder = new NBSmartFolder();
        smartFolder.setFilterText("milk");
        smartFolder.setFilterFolderId(2L);
        assertEquals(List.of("c-tomorrow-normal"), names());
        smartFolder.setFilterText(null);
        smartFolder.setFilterCompleted(true);
        assertEquals(List.of(), names());
    }

    private List<String> names() {
        TaskQuery query = new TaskQueryBuilderFactory().createHelper(dispatcher, dataManager, UniId.Companion.fromSmartId(SMART_ID));
        String selection = query.buildSelection(null, false).toString();
        List<String> args = query.buildArgs(query.getOffset(SMART_ID), SMART_ID, false);
        List<String> out = new ArrayList<>();
        try (Cursor c = db.query("task", new String[]{"task_name"}, selection, args.toArray(new String[0]),
                null, null, query.buildOrder(new SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC)))) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    private void insert(String name, long folderId, int dueInDays, TaskState state, Importance importance, int reminder,
                        String text) {
        ContentValues v = new ContentValues();
        v.put("task_name", name);
        v.put("task_folder_id", folderId);
        v.put("folder_folder_id", folderId);
        v.put("notebook_sync_status", NBNotebook.SyncStatus.SYNCED.id());
        v.put("folder_sync_status", SyncStatus.SYNCED.ordinal());
        v.put("folder_sync_status_before_lock", SyncStatus.SYNCED.ordinal());
        v.put("folder_shared", 0);
        v.put("task_in_trash", 0);
        v.put("task_sync_status", SyncStatus.SYNCED.ordinal());
        v.put("task_task_status", state.ordinal());
        v.put("task_importance", importance.ordinal());
        v.put("task_is_reminder_set", reminder);
        v.put("task_plain_text", text);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dueInDays);
        day.set(Calendar.HOUR_OF_DAY, 12); // noon keeps the date the same in any zone
        v.put("task_due_date", NBEntity.formatDateSqlite(day.getTime()));
        db.insert("task", null, v);
    }
}
