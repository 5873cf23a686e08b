/*
 * Checks the built-in task lists (all, today, tomorrow, this week, completed, trash), each
 * selected by FolderType and queried through TaskRepository with a search and a SortOrder. setUp
 * creates six tasks in one project in reverse title order and trashes the last, so the custom
 * (creation) order differs from title order. The this-week test computes the week's end from the
 * locale's first day, and the last test drives the task list screen's sort dialog, then sets a
 * custom order as a drag would.
 */
package app.query;

// Task lists (all, today, tomorrow, this week, completed, trash; search; sorts), as the tasks database runs them.

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.sort.SortOrderAdapter;

import com.lanrilor.notebook.R;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.ITask;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.TaskState;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListFragment;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel;

import data.tasks.TaskRepository;
import data.tasks.TasksQuery;

import folder.FolderProvider;

import navigation3.TaskListFragmentArgs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskListQueryTest {

    /**
     * Also found in the sort dialog's rows with indexOf, which compares by equals.
     */
    private static final SortOrder BY_TITLE = new SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC);

    @Rule
    public final AppGraph graph = new AppGraph();
    /**
     * The project that setUp fills, shared by every test.
     */
    private UniId home;

    /** Tasks in the order they were created (the custom order), as the editor saves them. */
    @Before
    public void setUp() {
        home = graph.serverFolder(graph.account(), FolderClass.Task, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        // Creation order is d, c, b, a, e, f, which is the custom order tested below.
        task(home, "d-done", 0, TaskState.Completed, Importance.NORMAL, "milk again");
        task(home, "c-tomorrow", 1, TaskState.NotStarted, Importance.NORMAL, "");
        task(home, "b-today", 0, TaskState.InProgress, Importance.HIGH, "buy milk");
        task(home, "a-overdue", -3, TaskState.NotStarted, Importance.LOW, "pay rent");
        task(home, "e-undated", null, TaskState.NotStarted, Importance.NORMAL, "");
        // Trashed, so it shows only in the trash list.
        graph.folderController().deleteTask(task(home, "f-trashed", 0, TaskState.NotStarted, Importance.NORMAL, "milk"), true);
    }

    @Test
    public void listsFiltersAndSortsTasks() {
        // Every task except the trashed f; completed d is still included.
        assertEquals(List.of("a-overdue", "b-today", "c-tomorrow", "d-done", "e-undated"), names(FolderType.TASKS_ALL, null, BY_TITLE));
        // Today holds what is due today whatever its state: b in progress and d completed; the
        // trashed f, also due today, is absent.
        assertEquals(List.of("b-today", "d-done"), names(FolderType.TASK_TODAY, null, BY_TITLE));
        assertEquals(List.of("c-tomorrow"), names(FolderType.TASK_TOMORROW, null, BY_TITLE));
        assertEquals(List.of("d-done"), names(FolderType.TASK_COMPLETED, null, BY_TITLE));
        assertEquals(List.of("f-trashed"), names(FolderType.TASK_TRASH, null, BY_TITLE));
        // Search ignores case: "MILK" finds b's "buy milk" and d's "milk again", but not the
        // trashed f.
        assertEquals(List.of("b-today", "d-done"), names(FolderType.TASKS_ALL, "MILK", BY_TITLE));
        assertEquals(List.of("a-overdue"), names(FolderType.TASKS_ALL, "rent", BY_TITLE));

        // due date ascending puts undated tasks last; priority sorts by importance
        List<String> byDue = names(FolderType.TASKS_ALL, null, new SortOrder(SortCriteria.SORT_BY_DUE_DATE, SortDirection.SORT_ASC));
        assertEquals("a-overdue", byDue.get(0));
        // Index 4 is the last of the five listed tasks.
        assertEquals("e-undated", byDue.get(4));
        // b is the only high-priority task.
        assertEquals("b-today", names(FolderType.TASKS_ALL, null, new SortOrder(SortCriteria.SORT_BY_PRIORITY, SortDirection.SORT_DESC)).get(0));
        // the custom order is ascending whatever the direction asked for
        assertEquals(List.of("d-done", "c-tomorrow", "b-today", "a-overdue", "e-undated"), names(FolderType.TASKS_ALL, null,
                new SortOrder(SortCriteria.SORT_CUSTOM, SortDirection.SORT_DESC)));
    }

    @Test
    public void searchFindsTextWithAQuote() {
        task(home, "g-call", null, TaskState.NotStarted, Importance.NORMAL, "call mom's office");
        // The apostrophe is matched as text; only g-call contains "mom's".
        assertEquals(List.of("g-call"), names(FolderType.TASKS_ALL, "mom's", BY_TITLE));
    }

    @Test
    public void thisWeekHasOverdueTasksAndNothingPastTheWeek() {
        Calendar end = Calendar.getInstance();
        // Moves to the locale's first day of the current week, keeping the time of day.
        end.set(Calendar.DAY_OF_WEEK, end.getFirstDayOfWeek());
        // Six days later is the last day of the week; with weeks from Sunday, on a Wednesday this
        // gives Saturday.
        end.add(Calendar.DAY_OF_MONTH, 6);
        end.set(Calendar.HOUR_OF_DAY, 23);
        // False only when today is the last day of the week, when tomorrow's noon falls after the
        // week's end and c-tomorrow leaves the list.
        boolean tomorrowInWeek = !day(1).after(end);
        // Overdue a and completed d are in the week; undated e never is.
        assertEquals(tomorrowInWeek ? List.of("a-overdue", "b-today", "c-tomorrow", "d-done") : List.of("a-overdue", "b-today", "d-done"),
                names(FolderType.TASK_THIS_WEEK, null, BY_TITLE));
    }

    @Test
    public void sortedByTitleThenPutInACustomOrderTheListKeepsItsProject() {
        // the project's task list, its sort button and the title row its dialog draws, tapped
        FragmentActivity activity = graph.activity();
        TaskListFragment list = new TaskListFragment();
        // Opens the task list of the Home project.
        list.setArguments(new TaskListFragmentArgs.Builder(home).build().toBundle());
        // commitNow attaches the fragment at once, so its binding exists for the click below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Tapping this button is what shows the order dialog found below under the tag "dialog".
        list.binding.closeButton.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs the posted work so that the dialog's rows are laid out before a view holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TaskListOrderDialogFragment dialog = (TaskListOrderDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView rows = dialog.binding.recyclerView;
        int title = ((SortOrderAdapter) rows.getAdapter()).getItems().indexOf(BY_TITLE);
        rows.findViewHolderForAdapterPosition(title).itemView.findViewById(R.id.itemLayout).performClick();
        // Taken from the fragment's store with its factory, so it is the ViewModel instance the
        // screen uses.
        TaskListViewModel vm = new ViewModelProvider(list, list.getViewModelFactory()).get(TaskListViewModel.class);
        // The project's list shows its four open tasks by title; completed d and trashed f are
        // absent.
        await(() -> titles(vm.getVisibleTasks().getValue()).equals(List.of("a-overdue", "b-today", "c-tomorrow", "e-undated")));

        // dragging the last task to the top saves the list's order as its custom order
        List<Long> order = new ArrayList<>();
        for (ITask task : vm.getVisibleTasks().getValue()) order.add(task.getLocalId());
        // Index 3 is e-undated, moved to the front.
        order.add(0, order.remove(3));
        vm.setCustomOrder(order);
        // The custom order is saved before the sort switches to it, and the list then follows it.
        vm.setSortOrder(new SortOrder(SortCriteria.SORT_CUSTOM, SortDirection.SORT_ASC));
        await(() -> titles(vm.getVisibleTasks().getValue()).equals(List.of("e-undated", "a-overdue", "b-today", "c-tomorrow")));
        List<String> projects = new ArrayList<>();
        for (IFolder project : graph.<FolderProvider>get("folderProvider").getFolders()) projects.add(project.getTitle());
        // Saving the order adds no project and leaves Home's title as it was.
        assertEquals(List.of("Home"), projects);
    }

    private static List<String> titles(List<ITask> tasks) {
        List<String> titles = new ArrayList<>();
        for (ITask task : tasks) titles.add(task.getTitle());
        return titles;
    }

    private List<String> names(FolderType type, String search, SortOrder order) {
        List<String> names = new ArrayList<>();
        // Each search and sort is a fresh query of one built-in list.
        for (ITask task : graph.<TaskRepository>get("taskRepository").queryTasks(new TasksQuery(UniId.Companion.from(type), order, search))) {
            names.add(task.getTitle());
        }
        return names;
    }

    /** Noon of the day keeps a due date on that day in any zone. */
    private static Calendar day(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return day;
    }

    /**
     * Returns the task's id so that setUp can trash it; a null dueInDays leaves the task without a
     * due date.
     */
    private long task(UniId project, String name, Integer dueInDays, TaskState state, Importance importance, String text) {
        NBTask task = graph.data.getTaskById(graph.task(project, name));
        task.setDueDate(dueInDays == null ? null : day(dueInDays).getTime());
        task.setTaskState(state);
        task.setImportance(importance);
        task.setPlainText(text);
        graph.data.saveTask(task);
        return task.getId();
    }
}
