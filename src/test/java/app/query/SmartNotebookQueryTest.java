package app.query;

// Job 18: smart notebooks (saved note filters), stored and run by the notes database.

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.INote;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.SharedStatus;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;

import java.util.ArrayList;
import java.util.List;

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
public class SmartNotebookQueryTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void filtersOfTheSmartNotebook() {
        long notebook = graph.account();
        UniId home = graph.serverFolder(notebook, FolderClass.StickyNote, "Home", SharedStatus.NONE, false, SyncStatus.SYNCED);
        UniId theirs = graph.serverFolder(notebook, FolderClass.StickyNote, "Theirs", SharedStatus.WITH_ME, true, SyncStatus.SYNCED);
        UniId mine = graph.serverFolder(notebook, FolderClass.StickyNote, "Mine", SharedStatus.BY_ME, false, SyncStatus.SYNCED);
        graph.note(home, "a-fav-milk", "milk", true);
        image(graph.note(theirs, "b-fav-image", "bread", true));
        image(graph.note(mine, "c-milk-image", "more milk", false));
        graph.folderController().deleteNote(graph.note(home, "d-trashed", "milk", true));

        NBSmartFolder smart = smart();
        smart.setFilterFav(true);
        assertEquals(List.of("a-fav-milk", "b-fav-image"), names(smart, null));
        smart.setFilterText("milk");
        assertEquals(List.of("a-fav-milk"), names(smart, null));

        smart = smart();
        smart.setFilterImage(true);
        assertEquals(List.of("b-fav-image", "c-milk-image"), names(smart, null));
        smart.setFilterSharedWithMe(true);
        assertEquals(List.of("b-fav-image"), names(smart, null));
        smart.setFilterSharedWithMe(false);
        smart.setFilterSharedByMe(true);
        assertEquals(List.of("c-milk-image"), names(smart, null));

        // the saved text and the user's search apply together
        smart = smart();
        smart.setFilterText("milk");
        assertEquals(List.of("a-fav-milk", "c-milk-image"), names(smart, null));
        assertEquals(List.of("c-milk-image"), names(smart, "more"));
        assertEquals(List.of(), names(smart, "bread"));
    }

    /** An image attached as the editor attaches one. */
    private void image(long noteId) {
        graph.data.createAttachment("", "photo.png", "photo-" + noteId, noteId, null, FileEwsAttachment.Type.IMAGE_TYPE.getMimeType());
    }

    /** A smart notebook as the smart notebook dialog fills it. */
    private static NBSmartFolder smart() {
        NBSmartFolder smart = new NBSmartFolder(FolderClass.StickyNote);
        smart.setName("Smart");
        smart.setSort(new SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC));
        return smart;
    }

    /** Saves the smart notebook and lists what it shows for the user's search. */
    private List<String> names(NBSmartFolder smart, String search) {
        List<String> names = new ArrayList<>();
        for (INote note : graph.<NoteRepository>get("noteRepository").getNotes(
                new NotesQuery(UniId.Companion.fromSmartId(graph.data.insertSmartFolder(smart)), smart.getSort(), search))) {
            names.add(note.getTitle());
        }
        return names;
    }
}
