/*
 * Exercises TaskEditViewModel in creation and edit modes over the AppGraph rule's repository,
 * folder provider and shadowed alarm manager. Each test builds the model through viewModel(),
 * which also appends every navigation route the channels emit to routes, then sets fields, waits
 * for the asynchronous LiveData to settle, and checks what reached storage and the scheduled
 * alarm. The creation test shows onConfirm closing without saving while saveTask both saves and
 * navigates to the project. The edit tests show start and due dates pushed to stay in order, a
 * reminder alarm set at its time, and a move to another project once the task is marked synced.
 */
package app.taskedit;

// Edit a task: fields loaded, start/due kept in order, save (new row or moved) and its reminder alarm, whatever
// its title holds.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.FlowLiveDataConversions;

import app.core2.NavRoute;
import app.navigation.NavigationCoordinator;

import com.lormevio.solrodor.model.Description;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.ITask;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import data.tasks.TaskRepository;
import data.tasks.TasksQuery;
import folder.FolderProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.LazyKt;

import navigation.NavigationChannels;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskEditViewModelTest {

    /**
     * The trailing L makes the product a long, so sums like now.getTime() + 5 * DAY stay in long
     * arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Integer division drops the millisecond part, e.g. 12,345 ms becomes 12,000; the saved due
     * date is later compared to this value with equals.
     */
    private final Date now = new Date(System.currentTimeMillis() / 1000 * 1000);
    @Rule
    public final AppGraph graph = new AppGraph();
    /**
     * Field initializers run in declaration order after graph is built, and JUnit makes a new
     * instance per test, so each test gets its own account and Home folder.
     */
    private final long notebook = graph.account();
    private final long home = graph.folderController().createFolder(notebook, "Home", FolderClass.Task);
    private final TaskRepository tasks = graph.get("taskRepository");
    /**
     * Filled by the observer that viewModel() attaches to the navigation channel.
     */
    private final List<NavRoute> routes = new ArrayList<>();

    @Test
    public void newTaskIsSavedOnlyBySaveAndOpensItsProject() {
        TaskEditViewModel vm = viewModel(new TaskEditMode.Creation(home, "Call Bob", new Description("", "")));
        await(() -> vm.getProject().getValue() != null && Importance.NORMAL == vm.getImportance().getValue());
        // With no due date yet, setting a start date makes the due date equal to it, as the wait
        // below checks.
        vm.setStartDate(now);
        await(() -> now.equals(vm.getDueDate().getValue()));

        // In creation mode onConfirm only closes the screen; the empty Home list below shows
        // nothing was written.
        vm.onConfirm();
        await(() -> vm.getCloseEvent().getValue() != null);
        assertEquals(List.of(), graph.taskTitles(UniId.Companion.fromServerId(home)));

        vm.saveTask();
        // The navigation emitted by saveTask is the signal that the save has finished.
        await(() -> !routes.isEmpty());
        // Home holds only this one task, so index 0 is it whatever the natural order.
        ITask saved = tasks.queryTasks(new TasksQuery(UniId.Companion.fromServerId(home), SortOrder.Companion.getNatural(), null)).get(0);
        assertEquals("Call Bob", saved.getTitle());
        assertEquals(now, saved.getDueDate());
        // No reminder date was set, so the saved task has none.
        assertFalse(saved.getHasReminder());
        // The second entry of the first route carries Home's id under ProjectId, so saving a new
        // task opens its project.
        assertEquals(UniId.Companion.fromServerId(home), routes.get(0).getEntries().get(1).getArguments().getParcelable("ProjectId"));
    }

    @Test
    public void editKeepsDatesInOrderSavesTheTaskAndSetsItsReminder() {
        long id = tasks.createTask(home, "Pay rent", true);
        TaskEditViewModel vm = viewModel(new TaskEditMode.Edit(id));
        await(() -> "Pay rent".equals(vm.getTitle().getValue()) && vm.getProject().getValue() != null);

        // Due at 3 days, then a start at 5 days: the due date is pushed forward to 5 days so it
        // does not precede the start.
        Date later = new Date(now.getTime() + 5 * DAY);
        vm.setDueDate(new Date(now.getTime() + 3 * DAY));
        vm.setStartDate(later);
        await(() -> later.equals(vm.getDueDate().getValue()));
        Date earlier = new Date(now.getTime() + DAY);
        // Moving the due date to 1 day, before the 5-day start, pulls the start back to 1 day, so
        // the order holds in both directions.
        vm.setDueDate(earlier);
        await(() -> earlier.equals(vm.getStartDate().getValue()));
        vm.setImportance(Importance.HIGH);
        // Reminder at the same 1-day time; the alarm checked below must trigger exactly then.
        vm.setReminderDueDate(earlier);
        await(() -> Importance.HIGH == vm.getImportance().getValue() && earlier.equals(vm.getReminderDueDate().getValue()));

        vm.onConfirm();
        await(() -> vm.getCloseEvent().getValue() != null);
        ITask saved = tasks.getTask(id);
        assertEquals(Importance.HIGH, saved.getImportance());
        assertEquals(earlier, saved.getDueDate());
        assertTrue(saved.getHasReminder());
        AlarmManager alarms = (AlarmManager) graph.context.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm fires at the reminder's millisecond time.
        assertEquals(earlier.getTime(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);

        // once synced and moved to another project, the task leaves Home for Work
        NBTask synced = graph.data.getTaskById(id);
        // The status is written through the data layer, outside the view model, so the following
        // save works on a synced task.
        synced.setSyncStatus(SyncStatus.SYNCED);
        graph.data.saveTask(synced);
        long work = graph.folderController().createFolder(notebook, "Work", FolderClass.Task);
        // The new project is the folder provider's user folder for Work's id.
        vm.setProject(graph.<FolderProvider>get("folderProvider").getUserFolder(work));
        await(() -> "Work".equals(vm.getProject().getValue().getTitle()));
        vm.saveTask();
        // The wait is on Work's list rather than a route; Home then being empty shows the task was
        // moved, not copied.
        await(() -> graph.taskTitles(UniId.Companion.fromServerId(work)).size() == 1);
        assertEquals(List.of(), graph.taskTitles(UniId.Companion.fromServerId(home)));
    }

    @Test
    public void aTitleWithAPercentSignGetsItsReminder() {
        // A title containing a percent sign; the only check is that its reminder alarm is still
        // scheduled.
        long id = tasks.createTask(home, "Pay 50% deposit", true);
        TaskEditViewModel vm = viewModel(new TaskEditMode.Edit(id));
        await(() -> "Pay 50% deposit".equals(vm.getTitle().getValue()) && vm.getProject().getValue() != null);
        Date tomorrow = new Date(now.getTime() + DAY);
        vm.setReminderDueDate(tomorrow);
        await(() -> tomorrow.equals(vm.getReminderDueDate().getValue()));

        vm.onConfirm();
        await(() -> vm.getCloseEvent().getValue() != null);
        AlarmManager alarms = (AlarmManager) graph.context.getSystemService(Context.ALARM_SERVICE);
        // An alarm at tomorrow's time shows the percent sign did not stop scheduling.
        assertEquals(tomorrow.getTime(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    /**
     * Builds a model over shared graph services; each call adds another observer feeding routes,
     * and each test calls it once.
     */
    private TaskEditViewModel viewModel(TaskEditMode mode) {
        NavigationChannels channels = graph.get("navigationChannels");
        // asLiveData collects the flow only while observed, so observeForever keeps it collecting
        // for the whole test and appends each route.
        FlowLiveDataConversions.asLiveData(channels.getMessages()).observeForever(routes::add);
        // The coordinator uses the same channels instance observed above, which is how routes sees
        // the navigation from saveTask.
        return new TaskEditViewModel(new NavigationCoordinator(graph.context, LazyKt.lazyOf(null), channels), mode,
                graph.get("folderProvider"), graph.taskActionHandler(null, graph.activity().getSupportFragmentManager()),
                graph.get("taskRepository"), graph.get("tickListener"), graph.get("dispatcherProvider"));
    }
}
