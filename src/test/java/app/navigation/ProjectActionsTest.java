package app.navigation;

// Job 33: project menu and actions: which items show, busy/shared projects refused, shares need a licence.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import app.data.NotebookDao;
import app.data.SolrodorDataManager;
import app.licensing.LicenceGate;
import app.sync2.ItemSyncDispatcher;
import app.sync2.SyncManager;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.IUserFolder;
import com.lormevio.solrodor.model.MenuTarget;
import com.lormevio.solrodor.model.SharedStatus;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import store.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectActionsTest {

    private final List<NavDirections> navigated = new ArrayList<>();
    private final List<String> syncCalls = new ArrayList<>();
    private final List<Object> busy = new ArrayList<>();
    private FragmentActivity activity;
    private IUserFolder project;
    private boolean licensed;

    @Test
    public void menuShowsOnlyTheActionsOfTheProjectKind() {
        ProjectActionHandler handler = handler();
        Menu user = menu();
        handler.showMenu(UniId.Companion.fromServerId(4L), user, MenuTarget.Toolbar);
        assertTrue(user.findItem(R.id.actionRenameUserProject).isVisible());
        assertFalse(user.findItem(R.id.actionRenameDorteRel).isVisible());

        Menu smart = menu();
        handler.showMenu(UniId.Companion.fromSmartId(2L), smart, MenuTarget.Popup);
        assertFalse(smart.findItem(R.id.actionRenameUserProject).isVisible());
        assertTrue(smart.findItem(R.id.actionRenameDorteRel).isVisible());

        Menu predefined = menu();
        handler.showMenu(UniId.Companion.from(com.lormevio.solrodor.model.FolderType.TASKS_ALL), predefined, MenuTarget.Toolbar);
        assertEquals(0, predefined.size());
    }

    @Test
    public void busyOrSharedProjectsAreRefusedAndSharesNeedALicence() {
        ProjectActionHandler handler = handler();
        project = folder(SharedStatus.WITH_ME, false);

        handler.renameUserProject(project.getUniId());
        assertEquals(activity.getString(R.string.filemaneger_cant_renaming_shared_projects), toast());
        busy.add(project);
        handler.renameUserProject(project.getUniId());
        assertEquals(activity.getString(R.string.syncking_wait_finishing), toast());
        handler.archiveUserProject(project.getUniId());
        assertEquals(3, ShadowToast.shownToastCount());

        // an offered share is not opened without a licence; the folder is still reported to sync
        handler.openFolder(project);
        assertEquals(activity.getString(R.string.error_syncing), toast());
        assertTrue(navigated.isEmpty());
        assertEquals(Collections.singletonList("startSyncFolder"), syncCalls);

        IUserFolder accepted = folder(SharedStatus.WITH_ME, true);
        handler.openFolder(accepted);
        assertEquals(1, navigated.size());
        assertEquals(R.id.navigateToTaskList, navigated.get(0).getActionId());
        assertEquals(accepted.getUniId(), navigated.get(0).getArguments().getParcelable("ProjectId"));
    }

    private ProjectActionHandler handler() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavController nav = new NavController(activity) {
            @Override
            public void navigate(@NonNull NavDirections directions) {
                navigated.add(directions);
            }
        };
        SyncManager provider = proxy(SyncManager.class, (m, a) -> {
            if (m.equals("isSyncing")) return busy.contains(a[0]);
            if (m.equals("startSyncFolder")) syncCalls.add(m);
            return null;
        });
        FolderProvider projects = proxy(FolderProvider.class, (m, a) -> m.equals("getUserFolder") ? project : null);
        LicenceGate licence = proxy(LicenceGate.class, (m, a) -> licensed);
        SolrodorDataManager data = new SolrodorDataManager(proxy(Store.class, (m, a) -> null), proxy(NotebookDao.class, (m, a) -> null));
        return new ProjectActionHandler(activity, licence, LazyKt.lazyOf(nav), projects, activity.getSupportFragmentManager(),
                new ItemSyncDispatcher(Collections.singleton(provider)), data);
    }

    private Menu menu() {
        return new PopupMenu(activity, new View(activity)).getMenu();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.vmware.ws1.wha.R.id.text)).getText().toString();
    }

    private IUserFolder folder(SharedStatus shared, boolean accepted) {
        UniId id = UniId.Companion.fromServerId(accepted ? 5L : 4L);
        return proxy(IUserFolder.class, (m, a) -> {
            switch (m) {
                case "getUniId": return id;
                case "getSharedStatus": return shared;
                case "isShareAccepted": return accepted;
                case "getFolderClass": return FolderClass.Task;
                case "getTitle": return "Garden";
                default: return null;
            }
        });
    }

    private interface Handler {
        Object handle(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("equals")) return p == a[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(p);
            Object r = handler.handle(m.getName(), a);
            return r == null && m.getReturnType() == boolean.class ? Boolean.FALSE : r;
        });
    }
}
