/*
 * Checks that a saved note filter narrows the note repository's results, that an open note list
 * follows an edit to the stored filter and reports its deletion, and that the new smart notebook
 * dialog stores its "shared by me" choice. Each test builds its folders and notes through the
 * AppGraph rule. smart() makes an unsaved filter sorted by title ascending, and names() stores a
 * fresh row for the filter's current state on every call before querying it by its smart id. The
 * title sort and the a-, b-, c-, d- title prefixes are what make each expected list's order fixed.
 */
package app.query;

// Smart notebooks (saved note filters), stored and run by the notes database.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.AppGraph.await;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.dialog.SmartNotebookDialogFragment;

import app.navigation.NoteListInteractor;
import app.navigation.RestoreNotesNotifier;
import app.notebook.folder.FolderController;

import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.INote;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import solrodor.folders.FolderNameResolver;
import solrodor.notes.repo.NoteRepository;
import solrodor.notes.repo.NotesQuery;
import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartNotebookQueryTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void filtersOfTheSmartNotebook() {
        // The account id under which the three folders below are created.
        long notebook = graph.account();
        UniId home = graph.serverFolder(notebook, FolderClass.StickyNote, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        UniId theirs = graph.serverFolder(notebook, FolderClass.StickyNote, "Theirs", SharedStatus.WITH_ME, true, SyncStatus.SYNCED);
        UniId mine = graph.serverFolder(notebook, FolderClass.StickyNote, "Mine", SharedStatus.BY_ME, false, SyncStatus.SYNCED);
        // The last argument is the favourite mark: the favourite filter below returns only a and
        // b, both passed true, while d is also true but trashed.
        graph.note(home, "a-fav-milk", "milk", true);
        image(graph.note(theirs, "b-fav-image", "bread", true));
        image(graph.note(mine, "c-milk-image", "more milk", false));
        // A trashed note that matches both the favourite and the "milk" filters, so it appearing
        // in no result shows that deleted notes never reach a smart notebook.
        graph.folderController().deleteNote(graph.note(home, "d-trashed", "milk", true));

        NBSmartFolder smart = smart();
        smart.setFilterFav(true);
        assertEquals(List.of("a-fav-milk", "b-fav-image"), names(smart, null));
        smart.setFilterText("milk");
        // Filters combine: of the favourites only a has "milk"; c has "more milk" but is not a
        // favourite.
        assertEquals(List.of("a-fav-milk"), names(smart, null));

        smart = smart();
        smart.setFilterImage(true);
        // Only b and c were given an image attachment by image().
        assertEquals(List.of("b-fav-image", "c-milk-image"), names(smart, null));
        smart.setFilterSharedWithMe(true);
        // Narrowed to the image note in the folder shared with me, "Theirs".
        assertEquals(List.of("b-fav-image"), names(smart, null));
        // Cleared first so that only the "shared by me" filter applies, which leaves the image
        // note in "Mine".
        smart.setFilterSharedWithMe(false);
        smart.setFilterSharedByMe(true);
        assertEquals(List.of("c-milk-image"), names(smart, null));

        // the saved text and the user's search apply together
        smart = smart();
        smart.setFilterText("milk");
        // Matches a ("milk") and c ("more milk"); d also has "milk" but is trashed.
        assertEquals(List.of("a-fav-milk", "c-milk-image"), names(smart, null));
        assertEquals(List.of("c-milk-image"), names(smart, "more"));
        // b matches the search but fails the saved "milk" filter, so the list is empty.
        assertEquals(List.of(), names(smart, "bread"));
    }

    @Test
    public void itsNoteListFollowsAnEditAndLeavesOnItsDelete() {
        UniId home = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        graph.note(home, "a-milk", "milk", false);
        graph.note(home, "b-bread", "bread", false);
        NBSmartFolder smart = smart();
        smart.setFilterText("milk");
        // The update and delete below go through this same object, so they reach the row stored
        // here only if the insert leaves that row's id on it.
        NoteListViewModel list = noteList(UniId.Companion.fromSmartId(graph.data.insertSmartFolder(smart)));
        List<Object> gone = new ArrayList<>();
        list.getNotebookGoneEvent().observeForever(gone::add);
        // An active observer keeps the notes LiveData computing, since await only polls
        // getValue().
        list.getNotes().observeForever(notes -> { });
        // titles() tolerates a null value, which the list holds before its first load.
        await(() -> titles(list.getNotes().getValue()).equals(List.of("a-milk")));

        // the smart notebook dialog's edit stores the folder, and its open list shows the new filter
        smart.setFilterText("bread");
        graph.data.updateSmartFolder(smart);
        await(() -> titles(list.getNotes().getValue()).equals(List.of("b-bread")));
        // An edit must not be reported as the notebook going away.
        assertTrue(gone.isEmpty());
        // the delete dialog's delete (DeleteSmartFolderDialog) closes the list
        graph.folderController().deleteNotebookAsync(smart.getId());
        await(() -> !gone.isEmpty());
    }

    @Test
    public void aSmartNotebookOfOnlyTheNotesSharedByMeIsSaved() {
        graph.account();
        // the new smart notebook dialog, named, with only "shared by me" checked, and saved
        FragmentActivity activity = graph.activity();
        SmartNotebookDialogFragment dialog = SmartNotebookDialogFragment.newInstance(0, false);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // Runs the show transaction now, so the dialog's views exist before the fields below are
        // set.
        activity.getSupportFragmentManager().executePendingTransactions();
        dialog.nameEditText.setText("Mine");
        dialog.sharedByMeCheckBox.setChecked(true);
        // Fires the OK menu item as a tap on it would, which is what saves the filter.
        dialog.toolbar.getMenu().performIdentifierAction(R.id.actionOk, 0);
        List<NBSmartFolder> saved = graph.data.getSmartFoldersForUi(FolderClass.StickyNote);
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).isFilterSharedByMe());
    }

    /** The note list of a notebook or smart notebook, as the note list screen's graph builds it. */
    private NoteListViewModel noteList(UniId notebook) {
        // An activity that is built but not started, used only for its fragment manager.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        FolderController folders = graph.folderController();
        return new NoteListViewModel(graph.get("dispatcherProvider"), graph.get("packageValidator"), graph.context, graph.get("navigationChannels"),
                graph.get("noteAppLauncher"), graph.get("noteOpener"), graph.get("policyRepository"), graph.get("noteRepository"),
                graph.get("folderRepository"), graph.get("smartFolderRepository"),
                new FolderNameResolver(graph.context, graph.get("folderRepository"), graph.get("smartFolderRepository")),
                new NoteListInteractor(graph.context, activity, graph.data, graph.get("itemSyncDispatcher"), folders, graph.get("snackNotifier"),
                        activity.getSupportFragmentManager(), graph.get("noteRepository"), graph.get("analyticsSink"), graph.get("notebookFlowsListener")),
                new RestoreNotesNotifier(graph.context, folders, graph.get("snackNotifier"), graph.get("noteRepository"), graph.get("folderRepository")),
                notebook, graph.get("settingsStore"), graph.get("notebookFlowsListener"));
    }

    /**
     * Null is read as no notes yet and gives an empty list.
     */
    private static List<String> titles(List<INote> notes) {
        List<String> titles = new ArrayList<>();
        if (notes != null) for (INote note : notes) titles.add(note.getTitle());
        return titles;
    }

    /** An image attached as the editor attaches one. */
    private void image(long noteId) {
        // Notes given this attachment are the ones the image filter returns in the first test.
        graph.data.createAttachment("", "photo.png", "photo-" + noteId, noteId, null, FileEwsAttachment.Type.IMAGE_TYPE.getMimeType());
    }

    /** A smart notebook as the smart notebook dialog fills it. */
    private static NBSmartFolder smart() {
        NBSmartFolder smart = new NBSmartFolder(FolderClass.StickyNote);
        smart.setName("Smart");
        // Title ascending fixes the order of every expected list.
        smart.setSort(new SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC));
        return smart;
    }

    /** Saves the smart notebook and lists what it shows for the user's search. */
    private List<String> names(NBSmartFolder smart, String search) {
        List<String> names = new ArrayList<>();
        // Each call inserts a new row, so repeated calls in a test query separate copies of the
        // filter.
        for (INote note : graph.<NoteRepository>get("noteRepository").getNotes(
                new NotesQuery(UniId.Companion.fromSmartId(graph.data.insertSmartFolder(smart)), smart.getSort(), search))) {
            names.add(note.getTitle());
        }
        return names;
    }
}
