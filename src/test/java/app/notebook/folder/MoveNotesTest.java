/*
 * Tests moving and copying notes into another notebook folder, through the folder controller and
 * through the notebook-selection view model. Each test instance gets its own "Ideas" and "Plans"
 * folders in the graph's account, and the note helper creates notes in Ideas. moveNotes takes
 * source note ids, a target folder and a copy flag, and returns a map from each source id to the
 * id of the new note. A note the sync has not taken yields no entry and a toast instead.
 */
package app.notebook.folder;

// Relocating notes: a copy goes to the target notebook; a move also sends the source to the trash.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.model.UserDecision;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.viewmodel.note.NotebookSelectionViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import solrodor.folders.FolderNameResolver;
import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoveNotesTest {

    @Rule
    public final AppGraph graph = new AppGraph();
    /**
     * These initialisers call into the graph as soon as the test instance is built, so they rely
     * on the rule field being declared, and thus constructed, above them.
     */
    private final FolderController folders = graph.folderController();
    private final long notebook = graph.account();
    private final UniId ideas = UniId.Companion.fromServerId(folders.createFolder(notebook, "Ideas", FolderClass.StickyNote));
    private final UniId plans = UniId.Companion.fromServerId(folders.createFolder(notebook, "Plans", FolderClass.StickyNote));

    @Test
    public void moveTrashesTheSourceCopyKeepsItAndUnsyncedNotesStay() {
        long moved = note("Plan");
        // With the copy flag false, the returned map gives the new note's id for the moved id. The
        // note's plain text "Plan" reads back as a body wrapped in a paragraph element.
        long copyId = folders.moveNotes(new long[]{moved}, plans, false).get(moved);
        assertEquals("<p>Plan</p>", graph.data.getNoteById(copyId).getBody().getData());
        assertEquals(List.of("Plan"), graph.noteTitles(plans));
        assertEquals(List.of(), graph.noteTitles(ideas));
        assertEquals(List.of("Plan"), graph.noteTitles(UniId.Companion.from(FolderType.NOTES_TRASH)));

        long copied = note("Draft");
        // With the copy flag true the source stays in Ideas, so both folders list Draft and Plans
        // now holds two titles.
        Map<Long, Long> copies = folders.moveNotes(new long[]{copied}, plans, true);
        assertEquals(1, copies.size());
        assertEquals(List.of("Draft"), graph.noteTitles(ideas));
        assertEquals(List.of("Draft", "Plan"), graph.noteTitles(plans));

        // a note the sync has not yet taken stays where it is
        long unsynced = graph.data.createNote(ideas.getLocalId(), "Fresh", true, false);
        // An empty map means nothing was relocated: the note stays in Ideas beside Draft, and the
        // failure shows only as a toast.
        assertTrue(folders.moveNotes(new long[]{unsynced}, plans, false).isEmpty());
        assertEquals(List.of("Draft", "Fresh"), graph.noteTitles(ideas));
        // Idling the main looper runs the posted toast before its text view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.vmware.ws1.wha.R.id.text);
        assertEquals(graph.context.getString(R.string.error_note_move), toast.getText().toString());
    }

    @Test(timeout = 20000)
    public void aMoveDecisionReturnsWhileNoOneWaitsForIt() throws Exception {
        NotebookSelectionViewModel vm = new NotebookSelectionViewModel(graph.context, graph.get("folderRepository"),
                new FolderNameResolver(graph.context, graph.get("folderRepository"), graph.get("smartFolderRepository")), graph.get("snackNotifier"));
        // moveIntoNotebook sends its decision into a channel that nothing reads yet. runBlocking
        // then receives it, and the 20-second timeout fails the test instead of letting it hang if
        // no decision comes.
        vm.moveIntoNotebook(Set.of(note("Plan")), plans);
        assertTrue(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> vm.getDecisionChannel().receive(continuation)) instanceof UserDecision.Positive);
    }

    /**
     * Creates a non-favourite note in Ideas whose name and text are both the given string.
     */
    private long note(String name) {
        return graph.note(ideas, name, name, false);
    }
}
