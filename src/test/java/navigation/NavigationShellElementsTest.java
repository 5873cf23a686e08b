/*
 * Tests which shell elements the navigation resolver picks for a destination id and its argument
 * bundle. Note and task lists show the FAB only for folders where items can be created: a server
 * folder, the all-tasks folder, or no arguments. Smart folders and the trash get the bottom bar
 * alone. Other destinations map to a fixed element set, and task editing shows none.
 */
package navigation;

// Main navigation shell: which destinations show the bottom bar and the speed-dial FAB.

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import app.ui.notes.NoteListFragmentArgs;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.navigation.NavigationElements;

import navigation3.TaskListFragmentArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationShellElementsTest {

    /**
     * The resolver is built with no dependencies, and one instance serves all checks.
     */
    private final NavigationElementsResolver resolver = new NavigationElementsResolver();

    @Test
    public void fabOnlyWhereSomethingCanBeCreated() {
        assertEquals(NavigationElements.BottomBarAndFab, resolver.resolveElements(R.id.navigationNotes, notes(UniId.Companion.fromServerId(3))));
        // Notes with no arguments get the FAB, as a server folder does.
        assertEquals(NavigationElements.BottomBarAndFab, resolver.resolveElements(R.id.navigationNotes, null));
        // A smart folder id with the same number, 3, loses the FAB.
        assertEquals(NavigationElements.BottomBar, resolver.resolveElements(R.id.navigationNotes, notes(UniId.Companion.fromSmartId(3))));
        assertEquals(NavigationElements.BottomBar, resolver.resolveElements(R.id.navigationNotes, notes(UniId.Companion.from(FolderType.NOTES_TRASH))));
        // Task lists are checked through their own generated argument bundle.
        assertEquals(NavigationElements.BottomBarAndFab, resolver.resolveElements(R.id.navigationTasks,
                new TaskListFragmentArgs.Builder(UniId.Companion.from(FolderType.TASKS_ALL)).build().toBundle()));
        assertEquals(NavigationElements.BottomBar, resolver.resolveElements(R.id.navigationTasks,
                new TaskListFragmentArgs.Builder(UniId.Companion.fromSmartId(8)).build().toBundle()));
        assertEquals(NavigationElements.BottomBar, resolver.resolveElements(R.id.navigationFavorites, null));
        assertEquals(NavigationElements.BottomBarAndFab, resolver.resolveElements(R.id.navigationNotebooks, null));
        assertEquals(NavigationElements.BottomBarAndFab, resolver.resolveElements(R.id.navigationProjects, null));
        assertEquals(NavigationElements.BottomBar, resolver.resolveElements(R.id.navigationSettings, null));
        // Editing a task hides both the bottom bar and the FAB.
        assertEquals(NavigationElements.None, resolver.resolveElements(R.id.navigationTaskEdit, null));
    }

    /**
     * Wraps a folder id in the note list's argument bundle, as navigation passes it to the
     * resolver.
     */
    private static Bundle notes(UniId id) {
        return new NoteListFragmentArgs.Builder(id).build().toBundle();
    }
}
