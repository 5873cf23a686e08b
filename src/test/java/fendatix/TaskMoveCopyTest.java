/*
 * Tests the view model that moves or copies tasks between projects. Each test has its own notebook
 * with Home and Work task projects, built from the app graph. A move or copy reports its result on
 * a channel, which a helper thread receives while the action runs. The tests check the task titles
 * left in each project, the snack notifications (which arrive asynchronously and are awaited), and
 * the mode passed to the callback. A third test checks the project search's filtered folder list.
 */
package fendatix;

// Move or copy selected tasks into another project: the lists after it, the snack and the result.

import static org.junit.Assert.assertEquals;
import static testing.AppGraph.await;

import android.app.Application;

import app.model.folder.SearchState;

import com.lormevio.solrodor.interactor.TaskMoveMode;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.SnackNotification;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.model.result.FendaTixResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import solrodor.folders.FolderNameResolver;
import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskMoveCopyTest {

    @Rule
    public final AppGraph graph = new AppGraph();
    /**
     * Field initializers run in declaration order, so the graph exists before the notebook, the
     * projects and the view model are built from it.
     */
    private final long notebook = graph.account();
    private final UniId home = UniId.Companion.fromServerId(graph.folderController().createFolder(notebook, "Home", FolderClass.Task));
    private final UniId work = UniId.Companion.fromServerId(graph.folderController().createFolder(notebook, "Work", FolderClass.Task));
    private final FendaTixViewModel vm = new FendaTixViewModel(graph.context, graph.get("folderProvider"),
            new FolderNameResolver(graph.context, graph.get("folderRepository"), graph.get("smartFolderRepository")),
            graph.get("taskRepository"), graph.get("snackNotifier"));

    @Test
    public void moveLeavesTheSourceCopyKeepsIt() throws Exception {
        long rent = graph.task(home, "Rent");
        long milk = graph.task(home, "Milk");
        long bread = graph.task(home, "Bread");
        List<SnackNotification> snacks = graph.snacks();
        List<TaskMoveMode> told = new ArrayList<>();

        // Moving Rent and Milk leaves only Bread in Home; the callback records MOVE_ONLY for this
        // call.
        assertEquals(FendaTixResult.Success, receiveWhile(() -> vm.moveIntoProject(List.of(rent, milk), work, (ids, mode) -> told.add(mode))));
        assertEquals(List.of("Bread"), graph.taskTitles(home));
        assertEquals(List.of("Milk", "Rent"), graph.taskTitles(work));
        await(() -> snacks.size() == 1);
        assertEquals("Work", ((SnackNotification.MoviedTask) snacks.get(0)).getProjectTitle());

        // Copying Bread leaves it in Home as well, so Work now holds three tasks.
        assertEquals(FendaTixResult.Success, receiveWhile(() -> vm.copyIntoProject(List.of(bread), work, (ids, mode) -> told.add(mode))));
        assertEquals(List.of("Bread"), graph.taskTitles(home));
        assertEquals(List.of("Bread", "Milk", "Rent"), graph.taskTitles(work));

        assertEquals(List.of(TaskMoveMode.MOVE_ONLY, TaskMoveMode.COPY_ONLY), told);
        await(() -> snacks.size() == 2);
        assertEquals("Work", ((SnackNotification.CopiedTask) snacks.get(1)).getProjectTitle());
    }

    /**
     * The move is called before anyone receives, and the receive afterwards still gets Success, so
     * the result waits in the channel. The timeout fails the test if the call blocks instead.
     */
    @Test(timeout = 20000)
    public void moveReturnsWhileNoOneWaitsForTheResult() throws Exception {
        vm.moveIntoProject(List.of(graph.task(home, "Rent")), work, (ids, mode) -> { });
        assertEquals(FendaTixResult.Success, receiveWhile(() -> { }));
    }

    @Test
    public void projectSearchKeepsMatchingTitlesIgnoringCase() {
        // observeForever records every list emitted, so the last entry is the current filter
        // result.
        List<List<IFolder>> shown = new ArrayList<>();
        vm.getUserFilteredFolders().observeForever(shown::add);
        await(() -> !shown.isEmpty());
        // The query "HO" matches Home but not Work, ignoring case.
        vm.setProjectsState(new SearchState.Query("HO", false));
        List<IFolder> last = shown.get(shown.size() - 1);
        assertEquals(1, last.size());
        assertEquals("Home", last.get(0).getTitle());
        // Cancelling the search shows both projects again.
        vm.setProjectsState(new SearchState.Cancelled());
        assertEquals(2, shown.get(shown.size() - 1).size());
    }

    /** The dialog waits on the view model's result channel while the action runs. */
    private FendaTixResult receiveWhile(Runnable action) throws Exception {
        AtomicReference<Object> received = new AtomicReference<>();
        // The receiver starts before the action, so a result sent during the action finds someone
        // waiting. The join waits at most 5 s; if nothing arrived, null is returned and the
        // caller's assertEquals fails.
        Thread receiver = new Thread(() -> {
            try {
                received.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> vm.getMovingResults().receive(continuation)));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        receiver.start();
        action.run();
        receiver.join(5000);
        return (FendaTixResult) received.get();
    }
}
