package app.injection2;

// Job 15: EXTRA_SUBJECT/EXTRA_TEXT from another app prefill a new task in the default task folder.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import app.core2.DispatcherProvider;
import app.data.NotebookDao;
import app.data.SolrodorDataManager;
import app.taskedit.TaskEditFragmentArgs;

import com.lormevio.solrodor.model.AuthMethod;
import com.lormevio.solrodor.model.Description;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import java.lang.reflect.Proxy;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import store.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateTaskFromAppTest {

    @Test
    public void sharedTextOpensTaskEditorInDefaultTaskFolder() {
        TaskViewModel vm = viewModel(new NBNotebook(3, AuthMethod.None));
        vm.createTask("Buy milk", "2 bottles & <cheese>");
        shadowOf(Looper.getMainLooper()).idle();

        Bundle args = vm.getNavigationEvents().getValue();
        TaskEditMode mode = TaskEditFragmentArgs.fromBundle(args).getTaskEditMode();
        assertEquals(new TaskEditMode.Creation(55L, "Buy milk",
                new Description("2 bottles &amp; &lt;cheese&gt;", "2 bottles & <cheese>")), mode);
    }

    @Test
    public void withoutNotebookNoEditorOpens() {
        TaskViewModel vm = viewModel(null);
        vm.createTask("Buy milk", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vm.getNavigationEvents().getValue());
    }

    private TaskViewModel viewModel(NBNotebook notebook) {
        NotebookDao dao = (NotebookDao) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{NotebookDao.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getDefaultNotebook": return notebook;
                        case "getFolderByType":
                            assertEquals(3L, a[0]);
                            assertEquals(FolderClass.Task, a[1]);
                            return new NBFolder(55L);
                        default: return null;
                    }
                });
        Store store = (Store) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Store.class}, (p, m, a) -> null);
        DispatcherProvider dispatchers = new DispatcherProvider() {
            @Override
            public CoroutineDispatcher getIoDispatcher() {
                return Dispatchers.getUnconfined();
            }
        };
        return new TaskViewModel(dispatchers, new SolrodorDataManager(store, dao));
    }
}
