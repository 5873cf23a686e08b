/*
 * Checks smart task lists, whose saved filters on a due or start date range, priority, completion,
 * reminder, text and project are stored with insertSmartFolder and read back with
 * graph.taskTitles. It also checks that a list saved from the smart list dialog with no project
 * chosen covers every project, and that deleting a list through its confirm dialog removes it
 * while a note with the same numeric id stays. task() creates each task and then saves its due
 * date (noon, a given number of days from today), state, priority, reminder and text in one write.
 */
package app.query;

// Smart task lists (saved filters by date range, project, status, priority, text), stored and run by the database.

import static org.junit.Assert.assertEquals;
import static testing.AppGraph.await;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.DeleteSmartFolderDialog;
import app.dorterel.DorteRelDialogFragment;

import com.lanrilor.notebook.R;

import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.model.FilterDate;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.TaskState;
import com.lormevio.solrodor.model.UniId;

import java.util.Calendar;
import java.util.List;

import folder.SmartFolderProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartTaskListQueryTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void filtersOfTheSmartList() {
        long notebook = graph.account();
        UniId home = graph.serverFolder(notebook, FolderClass.Task, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        UniId work = graph.serverFolder(notebook, FolderClass.Task, "Work", SharedStatus.NONE, false, SyncStatus.SYNCED);
        // a: two days overdue, open, high priority, reminder, text "report".
        task(home, "a-overdue-high", -2, TaskState.NotStarted, Importance.HIGH, true, "report");
        // b: due today, completed, low priority, no reminder, "milk".
        task(home, "b-today-low", 0, TaskState.Completed, Importance.LOW, false, "milk");
        // c: due tomorrow, open, normal priority, reminder, "milk".
        task(work, "c-tomorrow-normal", 1, TaskState.NotStarted, Importance.NORMAL, true, "milk");
        // d: due in 40 days, open, high priority, no reminder, no text.
        task(work, "d-nextmonth-high", 40, TaskState.NotStarted, Importance.HIGH, false, "");

        NBSmartFolder smart = smart();
        smart.setFilterDate(FilterDate.DUE_DATE);
        smart.setFilterDateRange(DateRange.PAST_DUE);
        assertEquals(List.of("a-overdue-high"), names(smart));
        smart.setFilterDateRange(DateRange.TODAY);
        assertEquals(List.of("b-today-low"), names(smart));
        smart.setFilterDateRange(DateRange.TOMORROW);
        assertEquals(List.of("c-tomorrow-normal"), names(smart));
        smart.setFilterDateRange(DateRange.FUTURE);
        // FUTURE starts after today: it holds tomorrow's c and d, forty days out, but not b, which
        // is due today.
        assertEquals(List.of("c-tomorrow-normal", "d-nextmonth-high"), names(smart));
        // the start date is another column: no task here has one
        smart.setFilterDate(FilterDate.START_DATE);
        assertEquals(List.of(), names(smart));

        // priorities are ORed, the other filters ANDed
        smart = smart();
        smart.setFilterHighPriority(true);
        smart.setFilterLowPriority(true);
        // High or low matches a, b and d; c is normal priority, so it is the only one left out.
        assertEquals(List.of("a-overdue-high", "b-today-low", "d-nextmonth-high"), names(smart));
        smart.setFilterIncompleted(true);
        // Only open tasks: b is completed and drops out.
        assertEquals(List.of("a-overdue-high", "d-nextmonth-high"), names(smart));
        smart.setFilterWithReminder(true);
        // Only tasks with a reminder: d has none and drops out.
        assertEquals(List.of("a-overdue-high"), names(smart));

        // the text filter and the project apply together
        smart = smart();
        smart.setFilterText("milk");
        smart.setFilterFolderId(work.getLocalId());
        // b also has "milk" but is in Home, so only c passes both filters.
        assertEquals(List.of("c-tomorrow-normal"), names(smart));
        smart.setFilterText(null);
        smart.setFilterCompleted(true);
        // Both tasks in Work are NotStarted, so with the text filter cleared the completed filter
        // still leaves nothing.
        assertEquals(List.of(), names(smart));
    }

    @Test
    public void aSmartListSavedWithoutAProjectListsTheTasksOfEveryProject() {
        long notebook = graph.account();
        UniId home = graph.serverFolder(notebook, FolderClass.Task, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        UniId work = graph.serverFolder(notebook, FolderClass.Task, "Work", SharedStatus.NONE, false, SyncStatus.SYNCED);
        task(home, "a-home", 1, TaskState.NotStarted, Importance.NORMAL, false, "");
        task(work, "b-work", 1, TaskState.NotStarted, Importance.NORMAL, false, "");
        task(work, "c-done", 1, TaskState.Completed, Importance.NORMAL, false, "");

        // the new smart list dialog, named and saved with its default filter (incomplete tasks) and no project chosen
        FragmentActivity activity = graph.activity();
        DorteRelDialogFragment dialog = DorteRelDialogFragment.newInstance(0, false);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        dialog.nameInput.setText("Open");
        // Fires OK as a tap would, which saves the dialog's filter with no project set.
        dialog.toolbar.getMenu().performIdentifierAction(R.id.actionOk, 0);
        List<IFolder> lists = graph.<SmartFolderProvider>get("smartFolderProvider").getFolders();
        assertEquals(1, lists.size());
        // c-done is left out by the default incomplete filter, while a-home and b-work come from
        // two projects, so a list with no project spans all of them.
        assertEquals(List.of("a-home", "b-work"), graph.taskTitles(lists.get(0).getUniId()));
    }

    @Test
    public void aDeletedSmartListIsGoneAndTheNoteOfItsRowIdStays() {
        UniId notes = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Notes", SharedStatus.NONE, false, SyncStatus.SYNCED);
        long noteId = graph.note(notes, "Plan", "plan", false);
        long listId = graph.data.insertSmartFolder(smart());
        // Both ids equal 1 here, so the delete below must find its row by the smart-list table
        // alone to leave the note untouched.
        assertEquals(noteId, listId);   // each table counts its rows from 1

        // the smart list's delete, confirmed (ProjectActionHandler.deleteDorteRel opens this dialog)
        FragmentManager fragments = graph.activity().getSupportFragmentManager();
        DeleteSmartFolderDialog dialog = new DeleteSmartFolderDialog(listId, FolderClass.Task);
        dialog.show(fragments, "dialog");
        fragments.executePendingTransactions();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs asynchronously, so the test waits until the provider lists no smart
        // lists.
        await(() -> graph.<SmartFolderProvider>get("smartFolderProvider").getFolders().isEmpty());
        assertEquals("Plan", graph.data.getNoteById(noteId).getName());
    }

    /** A task as the sync stores it from the server, due in the given number of days. */
    private void task(UniId project, String name, int dueInDays, TaskState state, Importance importance, boolean reminder, String text) {
        // Created first, then read back as an NBTask so that every field can be set and stored by
        // the one saveTask below.
        NBTask task = graph.data.getTaskById(graph.data.createTask(project.getLocalId(), name, false));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dueInDays);
        day.set(Calendar.HOUR_OF_DAY, 12); // noon keeps the date the same in any zone
        task.setDueDate(day.getTime());
        task.setTaskState(state);
        task.setImportance(importance);
        task.setReminder(reminder);
        task.setPlainText(text);
        task.setSyncStatus(SyncStatus.SYNCED);
        graph.data.saveTask(task);
    }

    /** A smart list as the smart list dialog fills it. */
    private static NBSmartFolder smart() {
        NBSmartFolder smart = new NBSmartFolder(FolderClass.Task);
        smart.setName("Smart");
        smart.setSort(new SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC));
        return smart;
    }

    /** Saves the smart list and lists what it shows. */
    private List<String> names(NBSmartFolder smart) {
        // Stores a new row for the filter's current state on each call, so every assertion reads
        // that state.
        return graph.taskTitles(UniId.Companion.fromSmartId(graph.data.insertSmartFolder(smart)));
    }
}
