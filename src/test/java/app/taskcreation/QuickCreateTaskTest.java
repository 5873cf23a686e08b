package app.taskcreation;

// Job 36: quick-create tasks in the current project ("add and clear" or create and finish).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.data.NotebookDao;
import app.data.SolrodorDataManager;
import app.navigation.TaskActionHandler;
import app.notebook.folder.FolderController;
import app.snack.SnackNotifier;
import app.sync2.ItemSyncDispatcher;
import app.sync2.SyncManager;
import app.timer.TickListener;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.NotebookFlows;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.IUserFolder;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.SnackNotification;
import com.lormevio.solrodor.model.UniId;

import folder.FolderProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.LazyKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import store.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickCreateTaskTest {

    private final List<String> inserted = new ArrayList<>();
    private final List<String> synced = new ArrayList<>();
    private final List<SnackNotification> snacks = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final List<NotebookFlows> flows = new ArrayList<>();

    @Test
    public void addAndClearKeepsScreenOpenAndCreateFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        TaskCreationViewModel vm = viewModel();
        idle();
        assertEquals(app.getString(R.string.new_task_in_project, "Home"), vm.getScreenTitle().getValue());

        List<Boolean> valid = new ArrayList<>();
        vm.isTitleValid().observeForever(valid::add);
        vm.getTitle().setValue("  ");
        vm.getTitle().setValue("Milk");
        assertEquals(false, valid.get(valid.size() - 2));
        assertEquals(true, valid.get(valid.size() - 1));

        vm.addTaskAndClear();
        idle();
        assertEquals(Collections.singletonList("Milk@4"), inserted);
        assertEquals(Collections.singletonList("start 21"), synced);   // local only: restored, not locked
        assertEquals("Home", ((SnackNotification.AddedToList) snacks.get(0)).getTitle());
        assertEquals("", vm.getTitle().getValue());
        assertTrue(events.isEmpty());
        assertNull(vm.getFinishEvent().getValue());

        // an empty title falls back to the default task name; this path reports and finishes
        vm.createTaskWithoutDetails();
        idle();
        assertEquals(app.getString(R.string.menu_folders_new_task) + "@4", inserted.get(1));
        assertEquals(Collections.singletonList("created_task"), events);
        assertEquals(Collections.singletonList(NotebookFlows.CREATE_TASK_WITHOUT_DETAILS), flows);
        assertNotNull(vm.getFinishEvent().getValue());
        assertFalse(vm.getFinishEvent().getValue().getContentIfNotHandled() == null);
    }

    private TaskCreationViewModel viewModel() {
        Application app = RuntimeEnvironment.getApplication();
        NBFolder home = new NBFolder(4L);
        home.setName("Home");
        home.setParentFolderId(1L);
        NotebookDao dao = proxy(NotebookDao.class, (m, a) -> {
            switch (m) {
                case "insertNote": inserted.add(a[1] + "@" + a[2]); return 21L;
                case "getTask": {
                    NBTask task = new NBTask(21L, FolderClass.Task);
                    task.setFolderId(4L);
                    return task;
                }
                case "getFolderById": return home;
                default: return null;
            }
        });
        SolrodorDataManager data = new SolrodorDataManager(proxy(Store.class, (m, a) -> null), dao);
        SyncManager provider = proxy(SyncManager.class, (m, a) -> {
            if (m.equals("startSyncItem") || m.equals("lockItem")) synced.add((m.equals("lockItem") ? "lock " : "start ") + ((NBTask) a[0]).getId());
            return null;
        });
        ItemSyncDispatcher dispatcher = new ItemSyncDispatcher(Collections.singleton(provider));
        SnackNotifier snack = proxy(SnackNotifier.class, (m, a) -> {
            if (m.equals("showSnackNotification")) snacks.add((SnackNotification) a[0]);
            return null;
        });
        FolderController folders = new FolderController(app, data, null, dispatcher, ctx -> events.add(ctx.getName()),
                flows::add, snack);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskActionHandler handler = new TaskActionHandler(app, LazyKt.lazyOf(null), data, dispatcher, folders,
                activity.getSupportFragmentManager(), snack, proxy(TickListener.class, (m, a) -> null), flows::add,
                ctx -> events.add(ctx.getName()));
        IUserFolder project = proxy(IUserFolder.class, (m, a) -> m.equals("getTitle") ? "Home" : null);
        FolderProvider projects = proxy(FolderProvider.class, (m, a) -> m.equals("getUserFolder") ? project : null);
        return new TaskCreationViewModel(app, UniId.Companion.fromServerId(4L), projects, handler,
                ctx -> events.add(ctx.getName()), flows::add);
    }

    private interface Handler {
        Object handle(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("hashCode")) return System.identityHashCode(p);
            if (m.getName().equals("equals")) return p == a[0];
            Object r = handler.handle(m.getName(), a);
            return r == null && m.getReturnType() == boolean.class ? Boolean.FALSE : r;
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
