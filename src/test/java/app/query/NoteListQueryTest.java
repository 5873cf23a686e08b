/*
 * Tests the note list queries. NoteRepository.getNotes takes a NotesQuery of folder type, sort
 * order and optional search text. The note() helper creates a note and then sets its creation and
 * change days, and names() lists the resulting titles in query order. Other tests check that a
 * quote in the search text matches, that deleting a note's row leaves a task with the same row id,
 * that restoring a trashed note of a never-synced notebook puts it among the unfiled notes, and
 * that task folder types and task sorts are rejected.
 */
package app.query;

// Note list (all, favourites, search, sort) and trash, as the notes database runs them.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import app.navigation.RestoreNotesNotifier;
import app.notebook.folder.FolderController;
import app.sync2.ItemSyncDispatcher;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.INote;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import solrodor.notes.repo.NoteRepository;
import solrodor.notes.repo.NotesQuery;
import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteListQueryTest {

    private static final SortOrder BY_TITLE = new SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC);

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void listsSearchesAndSortsNotes() {
        UniId home = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        note(home, "beta", "groceries milk", true, 1, 3);
        note(home, "Alpha", "call bob", false, 2, 2);
        // deleting keeps the note for the sync and puts a copy in the trash
        graph.folderController().deleteNote(note(home, "gamma", "old milk", true, 3, 1));

        // The trashed gamma is missing from the all-notes list, even though the sync still keeps
        // the deleted note.
        assertEquals(List.of("Alpha", "beta"), names(FolderType.NOTES_ALL, null, BY_TITLE));
        // The natural order puts beta (created day 1, changed day 3) before Alpha (created day 2,
        // changed day 2).
        assertEquals(List.of("beta", "Alpha"), names(FolderType.NOTES_ALL, null, SortOrder.Companion.getNatural()));
        // Newest creation first: Alpha, created on day 2, comes before beta, created on day 1.
        assertEquals(List.of("Alpha", "beta"), names(FolderType.NOTES_ALL, null, new SortOrder(SortCriteria.SORT_BY_CREATED_DATE, SortDirection.SORT_DESC)));
        // search looks in the body text and the name
        assertEquals(List.of("beta"), names(FolderType.NOTES_ALL, "milk", BY_TITLE));
        // The lower-case "alp" matches the capitalised title Alpha.
        assertEquals(List.of("Alpha"), names(FolderType.NOTES_ALL, "alp", BY_TITLE));
        assertEquals(List.of("beta"), names(FolderType.NOTES_FAVOURITES, null, BY_TITLE));
        // In the trash, search finds gamma through its body "old milk"; beta also contains "milk"
        // but is not in the trash.
        assertEquals(List.of("gamma"), names(FolderType.NOTES_TRASH, "milk", BY_TITLE));
    }

    @Test
    public void searchFindsTextWithAQuote() {
        UniId home = graph.serverFolder(graph.account(), FolderClass.StickyNote, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        note(home, "Bob's list", "don't forget", false, 1, 1);
        // The single quote must match as a plain character, both in the body ("don't") and in the
        // title ("bob's", which matches without regard to case).
        assertEquals(List.of("Bob's list"), names(FolderType.NOTES_ALL, "don't", BY_TITLE));
        assertEquals(List.of("Bob's list"), names(FolderType.NOTES_ALL, "bob's", BY_TITLE));
    }

    @Test
    public void removingANoteLeavesTheTaskOfTheSameRowId() {
        long notebook = graph.account();
        UniId home = graph.serverFolder(notebook, FolderClass.StickyNote, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        UniId list = graph.serverFolder(notebook, FolderClass.Task, "List", SharedStatus.NONE, false, SyncStatus.SYNCED);
        long noteId = graph.note(home, "Old", "old", false);
        long taskId = graph.task(list, "Milk");
        // Equal ids mean the delete below could hit the task if it were not confined to the notes
        // table.
        assertEquals(noteId, taskId);   // each table counts its rows from 1
        // as the trash's second delete and the sync remove a note (FolderController.deleteNote, SyncItems)
        graph.data.deleteNoteById(noteId);
        assertNull(graph.data.getNoteById(noteId));
        assertEquals("Milk", graph.data.getTaskById(taskId).getName());
    }

    @Test
    public void restoredFromTheTrashANoteOfANeverSyncedNotebookIsBackInTheDefaultFolder() {
        FolderController folders = graph.folderController();
        UniId drafts = UniId.Companion.fromServerId(folders.createFolder(graph.account(), "Drafts", FolderClass.StickyNote));
        // Deleting puts a copy in the trash, and that copy's local id is the one passed to
        // restore.
        folders.deleteNote(graph.note(drafts, "Plan", "plan", false));
        long trashed = graph.<NoteRepository>get("noteRepository").getNotes(
                new NotesQuery(UniId.Companion.from(FolderType.NOTES_TRASH), BY_TITLE, null)).get(0).getLocalId();

        // the trash list's Restore hands its selection to this listener (NoteListViewModel.restoreSelectedNotes)
        new RestoreNotesNotifier(graph.context, folders, graph.get("snackNotifier"), graph.get("noteRepository"), graph.get("folderRepository"))
                .onSelectionChanged(Set.of(trashed));
        assertEquals(List.of(), names(FolderType.NOTES_TRASH, null, BY_TITLE));
        // Drafts was only created locally and never synced, so the restored note lands in the
        // unfiled notes instead of Drafts.
        assertEquals(List.of("Plan"), names(FolderType.NOTES_UNFILED, null, BY_TITLE));
    }

    @Test
    public void rejectsFolderTypesOfTasksAndSortsOfTasks() {
        // An empty dispatcher is enough here, since both calls are rejected before any sync item
        // is used.
        ItemSyncDispatcher dispatcher = new ItemSyncDispatcher(Collections.emptySet());
        // A task folder type makes the factory throw IllegalArgumentException, and a due-date
        // sort, which only tasks have, makes the notes builder throw IllegalStateException.
        assertThrows(IllegalArgumentException.class,
                () -> new NoteQueryBuilderFactory().createHelper(dispatcher, null, UniId.Companion.from(FolderType.TASKS_ALL)));
        assertThrows(IllegalStateException.class,
                () -> new AllNotesQueryBuilder(dispatcher).buildOrder(new SortOrder(SortCriteria.SORT_BY_DUE_DATE, SortDirection.SORT_ASC)));
    }

    /** A note as the sync stores it, with the server's creation and change days. */
    private long note(UniId folder, String name, String text, boolean favourite, int createdDay, int modifiedDay) {
        NBNote note = graph.data.getNoteById(graph.note(folder, name, text, favourite));
        // Days are turned into epoch milliseconds, so day 3 becomes 259,200,000 ms. The long
        // literal keeps the product from overflowing int arithmetic.
        note.setCreatedDate(new Date(createdDay * 86_400_000L));
        note.setLastModifiedDate(new Date(modifiedDay * 86_400_000L));
        graph.data.saveNote(note);
        return note.getId();
    }

    /** The titles the note list shows for the folder, search and sort. */
    private List<String> names(FolderType type, String search, SortOrder order) {
        List<String> names = new ArrayList<>();
        // Each query is built fresh from the given folder type, order and search text, so the list
        // reflects the database at the time of the call.
        for (INote note : graph.<NoteRepository>get("noteRepository").getNotes(new NotesQuery(UniId.Companion.from(type), order, search))) {
            names.add(note.getTitle());
        }
        return names;
    }
}
