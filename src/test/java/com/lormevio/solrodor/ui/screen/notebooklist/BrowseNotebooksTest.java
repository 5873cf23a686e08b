package com.lormevio.solrodor.ui.screen.notebooklist;

// Job 16: notebook list: fixed filters and trash, user and smart notebooks re-read on each change, sync spinner, sharing policy.

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.core2.DispatcherProvider;
import app.folders.FolderRepository;
import app.folders.FolderSelection;
import app.folders.FolderState;
import app.folders.SmartFolderRepository;
import app.settings.SuspendBooleanSource;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.Policy;
import com.lormevio.solrodor.model.UniId;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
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
public class BrowseNotebooksTest {

    private final MutableSharedFlow<FolderState> folderStates = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);
    private final MutableSharedFlow<FolderSelection> smartSelections = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.SUSPEND);
    private List<IFolder> notebooks = List.of(folder("Work"));
    private List<IFolder> smartNotebooks = List.of();
    private Boolean syncing = true;

    @Test
    public void listsFollowRepositoryEventsAndSyncFlag() {
        Application app = RuntimeEnvironment.getApplication();
        NotebookListViewModel vm = viewModel();
        idle();

        assertEquals(List.of(UniId.Companion.from(FolderType.NOTES_ALL), UniId.Companion.from(FolderType.NOTES_UNFILED)),
                ids(vm.getDefaultFilters().getValue()));
        assertEquals(app.getString(R.string.filemanager_all_notes), vm.getDefaultFilters().getValue().get(0).getTitle());
        assertEquals(List.of(UniId.Companion.from(FolderType.NOTES_TRASH)), ids(vm.getTrashFilters().getValue()));
        assertEquals(true, vm.isSharingEnabled().getValue());
        assertEquals(true, vm.isLoading().getValue());
        assertEquals(notebooks, vm.getNotebookList().getValue());
        assertEquals(List.of(), vm.getSmartNotebookList().getValue());

        // every folder event re-reads the whole list and the sync flag
        notebooks = Arrays.asList(folder("Work"), folder("Home"));
        syncing = false;
        folderStates.tryEmit(new FolderState.Local(2L));
        idle();
        assertEquals(notebooks, vm.getNotebookList().getValue());
        assertEquals(false, vm.isLoading().getValue());

        smartNotebooks = List.of(folder("Recent work"));
        smartSelections.tryEmit(new FolderSelection.Local(1L));
        idle();
        assertEquals(smartNotebooks, vm.getSmartNotebookList().getValue());
    }

    private NotebookListViewModel viewModel() {
        DispatcherProvider dispatchers = new DispatcherProvider() {
            @Override
            public CoroutineDispatcher getMainDispatcher() {
                return Dispatchers.getUnconfined();
            }

            @Override
            public CoroutineDispatcher getIoDispatcher() {
                return Dispatchers.getUnconfined();
            }
        };
        PolicyRepository policies = proxy(PolicyRepository.class, (m, a) ->
                m.equals("getPolicy") && a[0] == Policy.Sharing.class ? new Policy.Sharing(true) : null);
        SuspendBooleanSource sync = proxy(SuspendBooleanSource.class, (m, a) -> syncing);
        FolderRepository folders = proxy(FolderRepository.class, (m, a) ->
                m.equals("getFolders") ? notebooks : m.equals("observeFolderStates") ? folderStates : null);
        SmartFolderRepository smart = proxy(SmartFolderRepository.class, (m, a) ->
                m.equals("getFolders") ? smartNotebooks : m.equals("observeSelection") ? smartSelections : null);
        return new NotebookListViewModel(dispatchers, RuntimeEnvironment.getApplication(), policies, sync, folders, smart);
    }

    private IFolder folder(String title) {
        return proxy(IFolder.class, (m, a) -> m.equals("getTitle") ? title : null);
    }

    private static List<UniId> ids(List<? extends IFolder> folders) {
        List<UniId> ids = new ArrayList<>();
        for (IFolder folder : folders) ids.add(folder.getUniId());
        return ids;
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
