/*
 * Tests NotebookListViewModel, built straight from the graph's named bindings against a stored
 * account. The first test stores a notebook, waits for both lists and the sharing flag, and checks
 * the fixed filters, trash, loading flag and lists. It then stores a notebook and a smart notebook
 * and polls until the view model's lists show them. The second test renames a notebook through the
 * note list's toolbar menu and rename dialog. It then checks the view model's list and that the
 * note stayed in the notebook.
 */
package com.lormevio.solrodor.ui.screen.notebooklist;

// Notebook list: fixed filters and trash, user and smart notebooks re-read on each change, sync spinner, sharing policy.

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.dialog.RenameFolderDialog;
import app.ui.notes.NoteListFragmentArgs;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity;
import com.lormevio.solrodor.ui.screen.notelist.NoteListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class BrowseNotebooksTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void listsFollowTheStoredNotebooks() {
        long notebook = graph.account();
        graph.folderController().createFolder(notebook, "Work", FolderClass.StickyNote);
        // the view model is made after "Work" is stored, so its first load already holds it
        NotebookListViewModel vm = viewModel();
        // all three values load on their own, so the test waits for every one before asserting;
        // the sharing flag must also have turned true
        await(() -> vm.getNotebookList().getValue() != null && vm.getSmartNotebookList().getValue() != null
                && vm.isSharingEnabled().getValue());

        // exactly two default filters, all notes first and unfiled second
        assertEquals(List.of(UniId.Companion.from(FolderType.NOTES_ALL), UniId.Companion.from(FolderType.NOTES_UNFILED)),
                ids(vm.getDefaultFilters().getValue()));
        // the first filter's title comes from the app's string resource, not from stored data
        assertEquals(graph.context.getString(R.string.filemanager_all_notes), vm.getDefaultFilters().getValue().get(0).getTitle());
        assertEquals(List.of(UniId.Companion.from(FolderType.NOTES_TRASH)), ids(vm.getTrashFilters().getValue()));
        assertEquals(false, vm.isLoading().getValue());
        assertEquals(List.of("Work"), titles(vm.getNotebookList().getValue()));
        // no smart notebook is stored yet, so the list is empty rather than null
        assertEquals(List.of(), vm.getSmartNotebookList().getValue());

        // a new notebook or smart notebook re-reads its list
        graph.folderController().createFolder(notebook, "Home", FolderClass.StickyNote);
        // "Home" was created after "Work" yet comes first, so the list is not in creation order
        await(() -> titles(vm.getNotebookList().getValue()).equals(List.of("Home", "Work")));
        // a smart notebook with name, natural sort and filter text, inserted straight into the
        // data layer; the view model still picks it up
        NBSmartFolder smart = new NBSmartFolder(FolderClass.StickyNote);
        smart.setName("Recent work");
        smart.setSort(SortOrder.Companion.getNatural());
        smart.setFilterText("work");
        graph.data.insertSmartFolder(smart);
        await(() -> titles(vm.getSmartNotebookList().getValue()).equals(List.of("Recent work")));
    }

    @Test
    public void renamedFromTheNoteListMenuTheNotebookKeepsItsNotes() {
        // a synced server notebook with SharedStatus.NONE, whose UniId both the navigation and the
        // final check use
        UniId work = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Work", SharedStatus.NONE, false, SyncStatus.SYNCED);
        graph.note(work, "Plan", "plan", false);
        // the view model exists before the rename, so it must see the change through its re-read
        NotebookListViewModel vm = viewModel();

        // the notebook's note list on the main screen, and its menu's Rename
        PhoneNavigationActivity activity = Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();
        // opens the notes destination with arguments that name this notebook
        activity.navController.navigate(R.id.navigationNotes, new NoteListFragmentArgs.Builder(work).build().toBundle());
        // runs the navigation on the main looper before the fragment is looked up
        shadowOf(Looper.getMainLooper()).idle();
        // the note list is the primary navigation fragment inside the host at mainNavFragment
        NoteListFragment list = (NoteListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainNavFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // fires the Rename menu item as a tap would
        list.binding.toolbar.getMenu().performIdentifierAction(R.id.actionRenameUserNotebook, 0);
        // runs pending transactions so that the dialog fragment is attached and can be found by
        // its tag
        list.getParentFragmentManager().executePendingTransactions();
        RenameFolderDialog dialog = (RenameFolderDialog) list.getParentFragmentManager().findFragmentByTag("dialog");
        dialog.inputField.setText("Projects");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // only "Projects" is left, so the notebook was renamed in place and no second one was
        // added
        await(() -> titles(vm.getNotebookList().getValue()).equals(List.of("Projects")));
        // the rename keeps the notebook's UniId, so its note is still found under the same id
        assertEquals(List.of("Plan"), graph.noteTitles(work));
    }

    /**
     * the arguments are fetched by binding name, so each name must match a key in the graph
     */
    private NotebookListViewModel viewModel() {
        return new NotebookListViewModel(graph.get("dispatcherProvider"), graph.context, graph.get("policyRepository"),
                graph.get("suspendBooleanSource"), graph.get("folderRepository"), graph.get("smartFolderRepository"));
    }

    /**
     * maps folders to titles in list order; an empty list gives an empty list
     */
    private static List<String> titles(List<? extends IFolder> folders) {
        List<String> titles = new ArrayList<>();
        for (IFolder folder : folders) titles.add(folder.getTitle());
        return titles;
    }

    /**
     * maps folders to their UniIds in list order, for comparing with the fixed filter ids
     */
    private static List<UniId> ids(List<? extends IFolder> folders) {
        List<UniId> ids = new ArrayList<>();
        for (IFolder folder : folders) ids.add(folder.getUniId());
        return ids;
    }
}
