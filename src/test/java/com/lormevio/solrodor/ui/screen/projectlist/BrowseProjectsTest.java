package com.lormevio.solrodor.ui.screen.projectlist;

// Job 32: project list: All tasks always, This week only with tasks due, Flagged only with flagged mail; lists follow events.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.lormevio.solrodor.model.FilterFolder;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.ITask;
import com.lormevio.solrodor.model.Policy;
import com.lormevio.solrodor.model.UniId;

import data.tasks.TaskEvent;
import data.tasks.TaskRepository;
import data.tasks.TasksQuery;
import folder.FolderEvent;
import folder.FolderProvider;
import folder.FolderState;
import folder.SmartFolderProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import policy.PolicyRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseProjectsTest {

    private final MutableSharedFlow<TaskEvent> taskEvents = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);
    private final MutableSharedFlow<FolderEvent> projectEvents = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);
    private final MutableSharedFlow<FolderState> smartEvents = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);
    private final List<TasksQuery> queries = new ArrayList<>();
    private volatile List<ITask> weekTasks = List.of();
    private volatile boolean flagged = true;
    private volatile List<IFolder> projects = List.of(folder("Garden"));

    @Test
    public void predefinedFoldersFollowWeekTasksAndFlaggedMail() throws Exception {
        ProjectListViewModel vm = viewModel();
        List<List<FilterFolder>> filters = new ArrayList<>();
        vm.getFilterFolders().observeForever(filters::add);
        vm.getProjectList().observeForever(p -> { });

        await(() -> !filters.isEmpty() && Boolean.TRUE.equals(vm.getSharingEnabled().getValue()) && vm.getProjectList().getValue() != null);
        assertEquals(List.of(FolderType.TASKS_ALL, FolderType.TASK_FLAGGED), types(filters.get(filters.size() - 1)));
        assertEquals(UniId.Companion.from(FolderType.TASK_THIS_WEEK), queries.get(0).getFolderId());
        assertEquals(projects, vm.getProjectList().getValue());

        // a task event re-queries: a week with tasks and no flagged mail
        weekTasks = List.of(proxy(ITask.class, (m, a) -> null));
        flagged = false;
        taskEvents.tryEmit(new TaskEvent.Idle());
        await(() -> types(filters.get(filters.size() - 1)).equals(List.of(FolderType.TASKS_ALL, FolderType.TASK_THIS_WEEK)));

        projects = List.of(folder("Garden"), folder("House"));
        projectEvents.tryEmit(new FolderEvent.FolderCleared());
        await(() -> Objects.equals(projects, vm.getProjectList().getValue()));
    }

    private ProjectListViewModel viewModel() {
        TaskRepository tasks = proxy(TaskRepository.class, (m, a) -> {
            switch (m) {
                case "observeEvents": return taskEvents;
                case "queryTasks": queries.add((TasksQuery) a[0]); return weekTasks;
                case "hasFlaggedTasks": return flagged;
                default: return null;
            }
        });
        FolderProvider folders = proxy(FolderProvider.class, (m, a) ->
                m.equals("getStateFlow") ? projectEvents : m.equals("getFolders") ? projects : null);
        PolicyRepository policies = proxy(PolicyRepository.class, (m, a) -> new Policy.Sharing(true));
        SmartFolderProvider smart = proxy(SmartFolderProvider.class, (m, a) ->
                m.equals("getSmartFolderFlow") ? smartEvents : m.equals("getFolders") ? List.of() : null);
        return new ProjectListViewModel(RuntimeEnvironment.getApplication(), tasks, folders, policies, smart);
    }

    private static List<FolderType> types(List<FilterFolder> folders) {
        List<FolderType> types = new ArrayList<>();
        for (FilterFolder folder : folders) types.add(folder.getUniId().getFolderType());
        return types;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private IFolder folder(String title) {
        return proxy(IFolder.class, (m, a) -> m.equals("getTitle") ? title : null);
    }

    private interface Handler {
        Object handle(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("equals")) return p == a[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(p);
            return handler.handle(m.getName(), a);
        });
    }
}
