/*
 * Drives TaskCreationViewModel against the AppGraph rule's folder controller and task store,
 * checking both ways of quick-creating a task in one project. addTaskAndClear saves the title,
 * clears the field, posts an added-to-list snack and leaves the finish event unset, so the screen
 * stays open. createTaskWithoutDetails then saves a second task and fires the finish event. The
 * steps depend on their order: the title must be valid before the first add, and the second call
 * sees the title already cleared.
 */
package app.taskcreation;

// Quick-create tasks in the current project ("add and clear" or create and finish).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testing.AppGraph.await;

import android.app.Application;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.SnackNotification;
import com.lormevio.solrodor.model.UniId;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickCreateTaskTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void addAndClearKeepsScreenOpenAndCreateFinishes() {
        // createFolder returns a server id; the view model takes its UniId form.
        UniId home = UniId.Companion.fromServerId(graph.folderController().createFolder(graph.account(), "Home", FolderClass.Task));
        TaskCreationViewModel vm = new TaskCreationViewModel(graph.context, home, graph.get("folderProvider"),
                graph.taskActionHandler(null, graph.activity().getSupportFragmentManager()), graph.get("analyticsSink"), graph.get("notebookFlowsListener"));
        List<SnackNotification> snacks = graph.snacks();
        // The screen title is built from the project name asynchronously, so the test waits for it
        // instead of reading it at once.
        await(() -> graph.context.getString(R.string.new_task_in_project, "Home").equals(vm.getScreenTitle().getValue()));

        // A derived LiveData may only recompute while observed; this no-op observer keeps
        // isTitleValid current for the reads below.
        vm.isTitleValid().observeForever(valid -> { });
        // A title of only spaces counts as invalid.
        vm.getTitle().setValue("  ");
        assertEquals(false, vm.isTitleValid().getValue());
        vm.getTitle().setValue("Milk");
        assertEquals(true, vm.isTitleValid().getValue());

        vm.addTaskAndClear();
        // Both the cleared title and the snack arrive asynchronously; waiting for both keeps the
        // list read from racing the save.
        await(() -> "".equals(vm.getTitle().getValue()) && !snacks.isEmpty());
        assertEquals(List.of("Milk"), graph.taskTitles(home));
        assertEquals("Home", ((SnackNotification.AddedToList) snacks.get(0)).getTitle());
        assertNull(vm.getFinishEvent().getValue());

        // an empty title falls back to the default task name; this path finishes the screen
        vm.createTaskWithoutDetails();
        assertNotNull(vm.getFinishEvent().getValue().getContentIfNotHandled());
        // The task saved with an empty title carries the default new-task string, listed ahead of
        // Milk.
        assertEquals(List.of(graph.context.getString(R.string.menu_folders_new_task), "Milk"), graph.taskTitles(home));
    }
}
