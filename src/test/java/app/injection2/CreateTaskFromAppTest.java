/*
 * Checks TaskViewModel.createTask with a subject and text shared by another app. With no account,
 * nothing is emitted. Once an account exists, exactly one navigation bundle opens the task editor
 * in creation mode, in that account's task folder. Navigation events are collected into a list by
 * a LiveData observer that stays attached for the whole test.
 */
package app.injection2;

// EXTRA_SUBJECT/EXTRA_TEXT from another app prefill a new task in the default task folder.

import static org.junit.Assert.assertEquals;
import static testing.AppGraph.await;

import android.app.Application;
import android.os.Bundle;

import app.taskedit.TaskEditFragmentArgs;

import com.lormevio.solrodor.model.Description;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateTaskFromAppTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void sharedTextOpensTaskEditorInDefaultTaskFolderOnceAnAccountExists() throws Exception {
        TaskViewModel vm = new TaskViewModel(graph.get("dispatcherProvider"), graph.data);
        List<Bundle> opened = new ArrayList<>();
        vm.getNavigationEvents().observeForever(opened::add);
        vm.createTask("Buy milk", "");   // no Exchange account yet: nothing opens
        // The fixed wait gives the account-less call time to emit if it were going to; the size
        // check further down then catches any stray event.
        Thread.sleep(200);

        long notebook = graph.account();
        vm.createTask("Buy milk", "2 bottles & <cheese>");
        await(() -> !opened.isEmpty());
        // Exactly one bundle shows that the call made before the account existed emitted nothing.
        assertEquals(1, opened.size());
        TaskEditMode.Creation mode = (TaskEditMode.Creation) TaskEditFragmentArgs.fromBundle(opened.get(0)).getTaskEditMode();
        assertEquals("Buy milk", mode.getTaskTitle());
        // The description keeps the text in two forms: HTML-escaped, where & becomes &amp; and < >
        // become &lt; &gt;, and raw.
        assertEquals(new Description("2 bottles &amp; &lt;cheese&gt;", "2 bottles & <cheese>"), mode.getDescription());
        NBFolder folder = graph.data.findFolderById(mode.getProjectId());
        assertEquals(FolderClass.Task, folder.getFolderClass());
        assertEquals(notebook, folder.getNotebookId());
    }
}
