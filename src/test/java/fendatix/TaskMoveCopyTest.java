package fendatix;

// Job 38: move or copy selected tasks into another project: repository call, snack, result and analytics.

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.di.AnalyticsSink;
import app.folders.FolderRepository;
import app.folders.SmartFolderRepository;
import app.model.folder.SearchState;
import app.snack.SnackNotifier;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.IUserFolder;
import com.lormevio.solrodor.model.SnackNotification;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.model.result.FendaTixResult;

import data.tasks.TaskRepository;
import folder.FolderProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import solrodor.folders.FolderNameResolver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskMoveCopyTest {

    private final List<String> repositoryCalls = new ArrayList<>();
    private final List<SnackNotification> snacks = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @Test
    public void moveAndCopyReachRepositorySnackAndAnalytics() throws Exception {
        FendaTixViewModel vm = viewModel();
        TaskMovedListener tracker = new app.di.TaskMoveTracker(ctx -> events.add(ctx.getName()));
        UniId target = UniId.Companion.fromServerId(4L);

        assertEquals(FendaTixResult.Success, receiveWhile(vm, () -> vm.moveIntoProject(Arrays.asList(1L, 2L), target, tracker)));
        assertEquals(FendaTixResult.Success, receiveWhile(vm, () -> vm.copyIntoProject(Arrays.asList(3L), target, tracker)));

        assertEquals(Arrays.asList("move [1, 2] " + target, "copy [3] " + target), repositoryCalls);
        assertEquals("Home", ((SnackNotification.MoviedTask) snacks.get(0)).getProjectTitle());
        assertEquals("Home", ((SnackNotification.CopiedTask) snacks.get(1)).getProjectTitle());
        assertEquals(Arrays.asList("moved_tasks", "copied_task"), events);
    }

    @Test
    public void projectSearchKeepsMatchingTitlesIgnoringCase() {
        FendaTixViewModel vm = viewModel();
        List<List<IFolder>> shown = new ArrayList<>();
        vm.getUserFilteredFolders().observeForever(shown::add);
        idle();
        vm.setProjectsState(new SearchState.Query("HO", false));
        idle();
        List<IFolder> last = shown.get(shown.size() - 1);
        assertEquals(1, last.size());
        assertEquals("Home", last.get(0).getTitle());
        vm.setProjectsState(new SearchState.Cancelled());
        idle();
        assertEquals(2, shown.get(shown.size() - 1).size());
    }

    private FendaTixResult receiveWhile(FendaTixViewModel vm, Runnable action) throws Exception {
        AtomicReference<Object> received = new AtomicReference<>();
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

    private FendaTixViewModel viewModel() {
        Application app = RuntimeEnvironment.getApplication();
        IUserFolder home = folder(4L, "Home");
        IUserFolder work = folder(5L, "Work");
        FolderRepository folders = proxy(FolderRepository.class, (m, a) -> m.equals("getUserFolder") ? ((Long) a[0] == 4L ? home : work) : null);
        FolderNameResolver names = new FolderNameResolver(app, folders, proxy(SmartFolderRepository.class, (m, a) -> null));
        FolderProvider projects = proxy(FolderProvider.class, (m, a) -> m.equals("getFolders") ? Arrays.asList(home, work) : null);
        TaskRepository tasks = proxy(TaskRepository.class, (m, a) -> {
            if (m.equals("moveTasks")) repositoryCalls.add("move " + a[0] + " " + a[1]);
            if (m.equals("copyTasks")) repositoryCalls.add("copy " + a[0] + " " + a[1]);
            return null;
        });
        SnackNotifier snack = proxy(SnackNotifier.class, (m, a) -> {
            if (m.equals("showSnackNotification")) snacks.add((SnackNotification) a[0]);
            return null;
        });
        return new FendaTixViewModel(app, projects, names, tasks, snack);
    }

    private IUserFolder folder(long id, String title) {
        return proxy(IUserFolder.class, (m, a) -> {
            switch (m) {
                case "getUniId": return UniId.Companion.fromServerId(id);
                case "getTitle": return title;
                case "getParentFolderId": return 9L;
                case "getFolderClass": return FolderClass.Task;
                default: return null;
            }
        });
    }

    private interface Handler {
        Object handle(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> handler.handle(m.getName(), a));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
