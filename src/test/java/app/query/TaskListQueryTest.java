package app.query;

// Job 35: task lists (all, today, tomorrow, this week, completed, trash; search; sorts) on SQLite.

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.sync2.ItemSyncDispatcher;

import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.NBEntity;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.TaskState;
import com.lormevio.solrodor.model.UniId;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskListQueryTest {

    private static final SortOrder BY_TITLE = new SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC);
    private final ItemSyncDispatcher dispatcher = new ItemSyncDispatcher(Collections.emptySet());
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE task (task_name TEXT, task_folder_id INTEGER, notebook_sync_status INTEGER,"
                + " folder_sync_status INTEGER, folder_sync_status_before_lock INTEGER, task_in_trash INTEGER,"
                + " task_sync_status INTEGER, task_task_status INTEGER, task_importance INTEGER, task_order_id INTEGER,"
                + " task_plain_text TEXT, task_due_date TEXT, task_due_date_sorted TEXT)");
        insert("a-overdue", -3, TaskState.NotStarted, Importance.LOW, 4, "pay rent", 0);
        insert("b-today", 0, TaskState.InProgress, Importance.HIGH, 3, "buy milk", 0);
        insert("c-tomorrow", 1, TaskState.NotStarted, Importance.NORMAL, 2, null, 0);
        insert("d-done", 0, TaskState.Completed, Importance.NORMAL, 1, "milk again", 0);
        insert("e-undated", null, TaskState.NotStarted, Importance.NORMAL, 5, null, 0);
        insert("f-trashed", 0, TaskState.NotStarted, Importance.NORMAL, 6, "milk", 1);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void listsFiltersAndSortsTasks() {
        assertEquals(List.of("a-overdue", "b-today", "c-tomorrow", "d-done", "e-undated"), names(FolderType.TASKS_ALL, null, BY_TITLE));
        assertEquals(List.of("b-today", "d-done"), names(FolderType.TASK_TODAY, null, BY_TITLE));
        assertEquals(List.of("c-tomorrow"), names(FolderType.TASK_TOMORROW, null, BY_TITLE));
        assertEquals(List.of("d-done"), names(FolderType.TASK_COMPLETED, null, BY_TITLE));
        assertEquals(List.of("f-trashed"), names(FolderType.TASK_TRASH, null, BY_TITLE));
        assertEquals(List.of("b-today", "d-done"), names(FolderType.TASKS_ALL, "MILK", BY_TITLE));
        assertEquals(List.of("a-overdue"), names(FolderType.TASKS_ALL, "rent", BY_TITLE));

        // due date ascending puts undated tasks last; priority sorts by importance
        assertEquals("a-overdue", names(FolderType.TASKS_ALL, null,
                new SortOrder(SortCriteria.SORT_BY_DUE_DATE, SortDirection.SORT_ASC)).get(0));
        assertEquals("e-undated", names(FolderType.TASKS_ALL, null,
                new SortOrder(SortCriteria.SORT_BY_DUE_DATE, SortDirection.SORT_ASC)).get(4));
        assertEquals("b-today", names(FolderType.TASKS_ALL, null,
                new SortOrder(SortCriteria.SORT_BY_PRIORITY, SortDirection.SORT_DESC)).get(0));
        // the custom order is ascending whatever the direction asked for
        assertEquals(List.of("d-done", "c-tomorrow", "b-today", "a-overdue", "e-undated"), names(FolderType.TASKS_ALL, null,
                new SortOrder(SortCriteria.SORT_CUSTOM, SortDirection.SORT_DESC)));
    }

    @Test
    public void thisWeekHasOverdueTasksAndNothingPastTheWeek() {
        List<String> week = names(FolderType.TASK_THIS_WEEK, null, BY_TITLE);
        assertEquals("a-overdue", week.get(0));
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_WEEK, end.getFirstDayOfWeek());
        end.add(Calendar.DAY_OF_MONTH, 6);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        boolean tomorrowInWeek = !tomorrow.after(end);
        assertEquals(tomorrowInWeek ? List.of("a-overdue", "b-today", "c-tomorrow", "d-done") : List.of("a-overdue", "b-today", "d-done"), week);
    }

    private List<String> names(FolderType type, String search, SortOrder order) {
        TaskQuery query = new TaskQueryBuilderFactory().createHelper(dispatcher, null, UniId.Companion.from(type));
        String selection = query.buildSelection(search, false).toString();
        List<String> args = query.buildArgs(query.getOffset(0), 0, false);
        if (search != null) {
            args.add("%" + search + "%");
            args.add("%" + search + "%");
        }
        List<String> out = new ArrayList<>();
        try (Cursor c = db.query("task", new String[]{"task_name"}, selection, args.toArray(new String[0]),
                null, null, query.buildOrder(order))) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /** A due date is stored as the app stores it; noon of the day keeps it on that day in any zone. */
    static String dueIn(Integer days) {
        if (days == null) return null;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return NBEntity.formatDateSqlite(day.getTime());
    }

    private void insert(String name, Integer dueInDays, TaskState state, Importance importance, int order,
                        String text, int trash) {
        ContentValues v = new ContentValues();
        v.put("task_name", name);
        v.put("task_folder_id", 5);
        v.put("notebook_sync_status", NBNotebook.SyncStatus.SYNCED.id());
        v.put("folder_sync_status", SyncStatus.SYNCED.ordinal());
        v.put("folder_sync_status_before_lock", SyncStatus.SYNCED.ordinal());
        v.put("task_in_trash", trash);
        v.put("task_sync_status", SyncStatus.SYNCED.ordinal());
        v.put("task_task_status", state.ordinal());
        v.put("task_importance", importance.ordinal());
        v.put("task_order_id", order);
        v.put("task_plain_text", text);
        String due = dueIn(dueInDays);
        v.put("task_due_date", due);
        v.put("task_due_date_sorted", due == null ? "9999-12-31 23:59:59.997" : due);
        db.insert("task", null, v);
    }
}
