package com.lormevio.solrodor.ui.screen.navigation;

// The notebooks, favourites and note editor screens show each text in its own place, and the note list's empty
// state shows only while the list is empty.
// Each control there, a favourite's star, the selection bar and the editor's find bar among them, shows a word or
// an image.

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.InjectingApp;
import testing.Lists;
import testing.ScreenTexts;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class, qualifiers = "w411dp-h891dp")
public class NoteScreensLayoutTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    private final long notebook = graph.account();

    private final UniId work = UniId.Companion.fromServerId(graph.folderController().createFolder(notebook, "Work", FolderClass.StickyNote));

    private PhoneNavigationActivity activity;

    @Test
    public void notebooksTabShowsEachTextInItsOwnPlace() {
        // no network: the screen shows its offline line too
        shadowOf(graph.context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tab(R.id.navigationNotebooks, 4);
        assertTrue(activity.findViewById(R.id.connectivityStateWidget).isShown());
        ScreenTexts.assertNoneOverlap(activity.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
    }

    @Test
    public void favouritesShowEachTextInItsOwnPlace() {
        graph.note(work, "Plan", "plan for monday", true);
        graph.note(work, "Draft", "first draft", true);
        tab(R.id.navigationFavorites, 2);
        ScreenTexts.assertNoneOverlap(activity.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());

        // a long press selects the row and shows the selection bar
        list().getChildAt(0).findViewById(R.id.contentLayout).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTexts.assertNoneOverlap(activity.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
    }

    @Test
    public void aNotebooksListShowsWhichNoteIsAFavourite() {
        graph.note(work, "Plan", "plan for monday", true);
        graph.note(work, "Draft", "first draft", false);
        tab(R.id.navigationNotebooks, 4);
        row("Work").findViewById(R.id.contentLayout).performClick();
        rows(2);
        assertNotEquals(star(0).isActivated(), star(1).isActivated());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
    }

    @Test
    public void noteOpenedFromItsListShowsEachTextInItsOwnPlace() {
        graph.note(work, "Plan", "plan for monday", true);
        tab(R.id.navigationFavorites, 1);
        list().getChildAt(0).findViewById(R.id.contentLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // typing shows the autosave line as well
        editor.getMEditorFragment().getEditText().getText().append(" and tuesday");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(editor.findViewById(R.id.fragment_autosave).isShown());
        ScreenTexts.assertNoneOverlap(editor.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(editor.getWindow().getDecorView());

        // the find bar, opened from the menu
        shadowOf(editor).clickMenuItem(R.id.actionSearch);
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTexts.assertControlsShow(editor.getWindow().getDecorView());
    }

    @Test
    public void emptyStateShowsOnlyWhileTheListIsEmpty() {
        tab(R.id.navigationFavorites, 0);
        await(() -> activity.findViewById(R.id.emptyMessageTextView).isShown());

        graph.note(work, "Plan", "plan for monday", true);
        tab(R.id.navigationNotebooks, 4);
        tab(R.id.navigationFavorites, 1);
        assertFalse(activity.findViewById(R.id.emptyMessageTextView).isShown());
    }

    /** Taps a tab of the bottom bar and waits for its list to show the given number of rows. */
    private void tab(int tab, int rows) {
        if (activity == null) activity = Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();
        activity.binding.bottomNavigation.setSelectedItemId(tab);
        rows(rows);
    }

    /** Waits for the screen's list to show the given number of rows. */
    private void rows(int rows) {
        await(() -> list() != null && list().getChildCount() == rows);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(String title) {
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.titleTextView)).getText())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    private View star(int row) {
        return list().getChildAt(row).findViewById(R.id.favoriteImageView);
    }

    private RecyclerView list() {
        return Lists.onScreen(activity);
    }
}
