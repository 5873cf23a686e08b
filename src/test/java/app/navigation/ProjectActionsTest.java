/*
 * Builds a ProjectActionHandler over a test activity and a NavController whose navigate only
 * records the directions, so navigation can be checked without a navigation graph. One test fills
 * fresh popup menus for a user project, a smart project and a predefined folder type. The other
 * creates server task folders in different share and sync states through the app graph. It then
 * checks the toasts, the accept-or-reject dialog, the started sync service and the recorded
 * navigation.
 */
package app.navigation;

// Project menu and actions: which items show, busy/shared projects refused, offered shares asked first.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.IUserFolder;
import com.lormevio.solrodor.model.MenuTarget;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;

import folder.FolderProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectActionsTest {

    @Rule
    public final AppGraph graph = new AppGraph();
    /**
     * Field initialisers run in textual order after the rule field, so the account and the
     * activity already exist when the handler is built.
     */
    private final long notebook = graph.account();
    private final FragmentActivity activity = graph.activity();
    private final List<NavDirections> navigated = new ArrayList<>();
    /**
     * lazyOf wraps a controller that is already built; its navigate override only adds the
     * directions to navigated.
     */
    private final ProjectActionHandler handler = new ProjectActionHandler(activity, graph.get("licenceGate"),
            LazyKt.lazyOf(new NavController(activity) {
                @Override
                public void navigate(@NonNull NavDirections directions) {
                    navigated.add(directions);
                }
            }), graph.get("folderProvider"), activity.getSupportFragmentManager(), graph.get("itemSyncDispatcher"), graph.data);

    @Test
    public void menuShowsOnlyTheActionsOfTheProjectKind() {
        Menu user = menu();
        // A server id gives a user project; its menu shows the user-project rename item and hides
        // the other one.
        handler.showMenu(UniId.Companion.fromServerId(4L), user, MenuTarget.Toolbar);
        assertTrue(user.findItem(R.id.actionRenameUserProject).isVisible());
        assertFalse(user.findItem(R.id.actionRenameDorteRel).isVisible());

        Menu smart = menu();
        handler.showMenu(UniId.Companion.fromSmartId(2L), smart, MenuTarget.Popup);
        assertFalse(smart.findItem(R.id.actionRenameUserProject).isVisible());
        assertTrue(smart.findItem(R.id.actionRenameDorteRel).isVisible());

        Menu predefined = menu();
        handler.showMenu(UniId.Companion.from(FolderType.TASKS_ALL), predefined, MenuTarget.Toolbar);
        // A predefined folder type leaves the menu with no items at all.
        assertEquals(0, predefined.size());
    }

    @Test
    public void busyOrSharedProjectsAreRefusedAndOfferedSharesAskFirst() {
        // Shared with me and not yet accepted.
        UniId offered = project(SharedStatus.WITH_ME, false, SyncStatus.SYNCED);
        handler.renameUserProject(offered);
        // The shared project is not renamed; the refusal appears as a toast.
        assertEquals(activity.getString(R.string.filemaneger_cant_renaming_shared_projects), toast());
        UniId syncing = project(SharedStatus.NONE, false, SyncStatus.SYNCING_TO_EXCHANGE);
        handler.renameUserProject(syncing);
        // A project still syncing to Exchange is answered with the wait message.
        assertEquals(activity.getString(R.string.syncking_wait_finishing), toast());
        handler.deleteUserProject(syncing);
        // Three toasts in total: the two renames plus the delete of the syncing project, so the
        // delete is answered by a toast as well.
        assertEquals(3, ShadowToast.shownToastCount());

        // an offered share is accepted or rejected before it opens; the folder's sync starts either way
        FolderProvider projects = graph.get("folderProvider");
        handler.openFolder(projects.getUserFolder(offered.getLocalId()));
        // Runs the pending dialog transaction now, so findFragmentByTag can see the dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ShareAcceptRejectDialog);
        assertTrue(navigated.isEmpty());
        // A started service carrying the folder's local id under ID shows the sync began even
        // though the folder did not open.
        assertTrue(shadowOf(activity.getApplication()).getAllStartedServices().stream()
                .anyMatch(intent -> intent.getLongExtra("ID", -1) == offered.getLocalId()));

        IUserFolder accepted = projects.getUserFolder(project(SharedStatus.WITH_ME, true, SyncStatus.SYNCED).getLocalId());
        handler.openFolder(accepted);
        // An accepted share opens straight away: the first navigation goes to the task list, with
        // the folder's UniId as ProjectId.
        assertEquals(R.id.navigateToTaskList, navigated.get(0).getActionId());
        assertEquals(accepted.getUniId(), navigated.get(0).getArguments().getParcelable("ProjectId"));
    }

    private UniId project(SharedStatus shared, boolean accepted, SyncStatus status) {
        // Every project is named Garden; only the share state, the acceptance and the sync status
        // vary.
        return graph.serverFolder(notebook, FolderClass.Task, "Garden", shared, accepted, status);
    }

    private Menu menu() {
        // A fresh popup menu on each call, so no item state carries over between showMenu calls.
        return new PopupMenu(activity, new View(activity)).getMenu();
    }

    private static String toast() {
        // Reads the text of the latest toast through the text view inside its view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.vmware.ws1.wha.R.id.text)).getText().toString();
    }
}
