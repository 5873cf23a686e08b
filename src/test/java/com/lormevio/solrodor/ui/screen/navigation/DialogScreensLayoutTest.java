/*
 * Checks that each dialog reached from the speed dial of a set-up PhoneNavigationActivity, and the
 * screens those dialogs lead to, pass ScreenTexts' overlap and control checks. A test taps an
 * action through dial and accepts any alert shown first through confirm. It then checks the dialog
 * fragment found under the tag "dialog". Each click is followed by idle, so queued main-looper
 * work such as showing a dialog or moving to another destination has run before the next view
 * lookup.
 */
package com.lormevio.solrodor.ui.screen.navigation;

// The dialogs the speed dial opens show a word or an image on each control, and the task editor that the
// task-creation dialog opens names each of its tiles.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.notebook.R;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.AppGraph;
import testing.InjectingApp;
import testing.Lists;
import testing.ScreenTexts;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class, qualifiers = "w411dp-h891dp")
public class DialogScreensLayoutTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    /**
     * Field initializers run in textual order, so graph already exists here; this creates a
     * sticky-note folder named Work on the stored account.
     */
    private final UniId work = UniId.Companion.fromServerId(graph.folderController().createFolder(graph.account(), "Work", FolderClass.StickyNote));

    private final PhoneNavigationActivity activity = Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();

    @Test
    public void taskCreationShowsAWordOnEachButton() {
        dial(R.id.actionCreateTask);
        check(dialog());

        // its Details button opens the task editor, whose tiles name what each holds while the new task holds nothing
        ArrayList<View> details = new ArrayList<>();
        // Collects the views whose text contains the Details label; get(0) throws if no view does.
        dialog().findViewsWithText(details, activity.getString(R.string.create_task_with_details), View.FIND_VIEWS_WITH_TEXT);
        details.get(0).performClick();
        idle();
        assertEquals(R.id.navigationTaskEdit, activity.navController.getCurrentDestination().getId());
        for (int tile : new int[] {R.id.descriptionTile, R.id.priorityTile, R.id.reminderTile, R.id.dueDateTile, R.id.startDateTile}) {
            // Each tile's title view must hold a non-empty text even while the new task has no
            // values.
            assertNotEquals("", ((TextView) activity.findViewById(tile).findViewById(R.id.titleTextView)).getText().toString());
        }
        check(activity.getWindow().getDecorView());
    }

    @Test
    public void smartNotebookShowsAWordOnEachFilter() {
        dial(R.id.actionCreateSmartNotebook);
        // The alert shown first is accepted so that the filter dialog is the one checked.
        confirm();
        check(dialog());
    }

    @Test
    public void smartListShowsAWordOnEachFilter() {
        dial(R.id.actionCreateDorteRel);
        confirm();
        check(dialog());
    }

    @Test
    public void templateShowsAWordOnItsButton() {
        // a note duplicated as a template from the editor's menu, then picked from the template list
        graph.note(work, "Plan", "plan for monday", true);
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigationFavorites);
        await(() -> list().getChildCount() == 1);
        // Tapping the row's content starts EditorActivity; Robolectric records that intent instead
        // of launching it, so the next lines build the editor from it.
        list().getChildAt(0).findViewById(R.id.contentLayout).performClick();
        idle();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(editor).clickMenuItem(R.id.actionDuplicateAsTemplate);
        // The first confirm accepts the duplicate prompt; the name dialog that follows gets Weekly
        // typed in, and the second confirm accepts it.
        confirm();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nt__edit_text)).setText("Weekly");
        confirm();
        // The folder with server id -10000 must then hold exactly one note, titled Weekly.
        assertEquals(List.of("Weekly"), graph.noteTitles(UniId.Companion.fromServerId(-10000L)));

        dial(R.id.actionSelectTemplate);
        await(() -> list().getChildCount() == 1);
        list().getChildAt(0).performClick();
        idle();
        check(activity.getWindow().getDecorView());
    }

    /** Opens the speed dial and taps one of its actions. */
    private void dial(int action) {
        // The main button opens the menu; idle lets its action views be added before they are
        // looked up by id.
        activity.binding.speedDialView.getMainFab().performClick();
        idle();
        ((FabWithLabelView) activity.binding.speedDialView.findViewById(action)).getFab().performClick();
        idle();
    }

    /** Taps the positive button of the alert on top. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private View dialog() {
        // Throws if no fragment carries the tag "dialog" or it has no dialog yet.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
    }

    private static void check(View root) {
        ScreenTexts.assertNoneOverlap(root);
        ScreenTexts.assertControlsShow(root);
    }

    private RecyclerView list() {
        return Lists.onScreen(activity);
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
