package app.taskedit;

// Job 37: edit a task: fields loaded, start/due kept in order, save (new row or moved) and reminder tick.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.actions.AuthNavigator;
import app.actions.TaskActions;
import app.core2.DispatcherProvider;
import app.timer.TickListener;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.IUserFolder;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.Task;
import com.lormevio.solrodor.model.TaskState;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import data.tasks.TaskRepository;

import folder.FolderProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskEditViewModelTest {

    private static final long DAY = 24 * 3600 * 1000L;
    private final Date now = new Date(1_800_000_000_000L);
    private final Task stored = new Task(9L, 1L, "Pay rent", "<p>x</p>", "x", false, TaskState.InProgress, null,
            new Date(now.getTime() + 3 * DAY), false, null, SyncStatus.SYNCED, Importance.HIGH, now, FolderClass.Task);
    private final List<Task> inserted = new ArrayList<>();
    private final List<Long> ticks = new ArrayList<>();
    private final List<Object> openedProjects = new ArrayList<>();

    @Test
    public void editKeepsDatesInOrderAndSavesTheTask() {
        TaskEditViewModel vm = viewModel(new TaskEditMode.Edit(9L));
        idle();
        assertEquals("Pay rent", vm.getTitle().getValue());
        assertEquals(Importance.HIGH, vm.getImportance().getValue());
        assertEquals(stored.getDueDate(), vm.getDueDate().getValue());
        assertFalse(vm.isFlagged().getValue());

        Date later = new Date(now.getTime() + 5 * DAY);
        vm.setStartDate(later);
        idle();
        assertEquals(later, vm.getDueDate().getValue());
        Date earlier = new Date(now.getTime() + DAY);
        vm.setDueDate(earlier);
        idle();
        assertEquals(earlier, vm.getStartDate().getValue());

        vm.setReminderDueDate(earlier);
        idle();
        vm.onConfirm();
        idle();
        assertEquals(1, inserted.size());
        Task saved = inserted.get(0);
        assertEquals(9L, saved.getLocalId());
        assertEquals(1L, saved.getProjectId());
        assertEquals(TaskState.InProgress, saved.getState());
        assertTrue(saved.getHasReminder());
        assertEquals(SyncStatus.SYNCING_TO_EXCHANGE, saved.getSyncStatus());
        assertEquals(List.of(9L), ticks);
        assertNotNull(vm.getCloseEvent().getValue());

        // moved to another project: no new row, both ids are ticked
        vm.setProject(folder(2L));
        idle();
        vm.saveTask();
        idle();
        assertEquals(1, inserted.size());
        assertEquals(List.of(9L, 100L, 9L), ticks);
    }

    @Test
    public void newTaskIsSavedOnlyBySaveAndOpensItsProject() {
        TaskEditViewModel vm = viewModel(new TaskEditMode.Creation(4L, "Call Bob", new com.lormevio.solrodor.model.Description("", "")));
        idle();
        assertEquals(Importance.NORMAL, vm.getImportance().getValue());
        vm.setStartDate(now);
        idle();
        assertEquals(now, vm.getDueDate().getValue());

        vm.onConfirm();
        idle();
        assertTrue(inserted.isEmpty());

        vm.saveTask();
        idle();
        assertEquals(-1L, inserted.get(0).getLocalId());
        assertEquals(4L, inserted.get(0).getProjectId());
        assertFalse(inserted.get(0).getHasReminder());
        assertNull(inserted.get(0).getReminderDueDate());
        assertEquals(List.of(UniId.Companion.fromServerId(4L)), openedProjects);
    }

    private TaskEditViewModel viewModel(TaskEditMode mode) {
        FolderProvider folders = proxy(FolderProvider.class, (m, a) ->
                m.equals("getUserFolder") ? folder((Long) a[0]) : m.equals("getUniId") ? UniId.Companion.fromServerId((Long) a[0]) : null);
        TaskRepository tasks = proxy(TaskRepository.class, (m, a) -> {
            switch (m) {
                case "getTask": return stored;
                case "observeEvents": return SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
                case "insertTask": inserted.add((Task) a[0]); return 9L;
                case "getLocalAndRemoteIds": return new Pair<>(100L, 9L);
                default: return null;
            }
        });
        TickListener tickListener = proxy(TickListener.class, (m, a) -> {
            if (m.equals("onTick")) ticks.add((Long) a[0]);
            return null;
        });
        AuthNavigator navigator = proxy(AuthNavigator.class, (m, a) -> {
            if (m.equals("openProject")) openedProjects.add(a[0]);
            return null;
        });
        DispatcherProvider dispatchers = new DispatcherProvider() {
            @Override
            public CoroutineDispatcher getIoDispatcher() {
                return Dispatchers.getUnconfined();
            }

            @Override
            public CoroutineDispatcher getMainDispatcher() {
                return Dispatchers.getUnconfined();
            }
        };
        return new TaskEditViewModel(navigator, mode, folders, proxy(TaskActions.class, (m, a) -> null), tasks, tickListener, dispatchers);
    }

    private IUserFolder folder(long id) {
        return proxy(IUserFolder.class, (m, a) -> m.equals("getUniId") ? UniId.Companion.fromServerId(id)
                : m.equals("getTitle") ? "Project " + id : m.equals("getFolderClass") ? FolderClass.Task : null);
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
