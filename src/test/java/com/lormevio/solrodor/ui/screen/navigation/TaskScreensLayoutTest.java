/*
 * Drives PhoneNavigationActivity from the Projects tab into a project's task list and then the
 * task editor. At each stop it runs ScreenTexts' overlap and control checks on the whole window.
 * projects builds a fresh activity and stores it in the activity field, which screen, tap and the
 * tests then use, so projects must be called before them. Lookups walk the current screen's view
 * tree: find returns the list row showing a title, list returns the first RecyclerView with rows,
 * and shows reports whether any TextView has a given text.
 */
package com.lormevio.solrodor.ui.screen.navigation;

// The Projects tab, a project's task list and the task editor show each text in its own place, as a user
// reaches them on a 411x891 dp phone.
// Each control there, completed and selected rows among them, shows a word or an image.

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.UniId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.InjectingApp;
import testing.ScreenTexts;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class, qualifiers = "w411dp-h891dp")
public class TaskScreensLayoutTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    /**
     * A task folder named Home on the stored account, created with the test instance.
     */
    private final UniId home = UniId.Companion.fromServerId(graph.folderController().createFolder(graph.account(), "Home", FolderClass.Task));

    /**
     * Null until projects runs.
     */
    private PhoneNavigationActivity activity;

    @Test
    public void projectsTabShowsEachTextApart() {
        // offline, the tab shows its Offline line with the list
        shadowOf(graph.context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        projects();
        ScreenTexts.assertNoneOverlap(activity.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
    }

    @Test
    public void taskListShowsEachTextApart() {
        graph.task(home, "Milk");
        graph.task(home, "Bread");
        // Opening Home lists both tasks; the count comes from the first list that holds rows.
        tap(row(projects(), "Home"));
        await(() -> rows(screen()) == 2);
        // Bread completed by a tap on its status, the completed tasks shown, then Milk selected by a long press
        row(screen(), "Bread").findViewById(R.id.completedStatusImageView).performClick();
        await(() -> screen().findViewById(R.id.completedToggleButton).isShown());
        screen().findViewById(R.id.completedToggleButton).performClick();
        // After the completed tasks are revealed, Bread's row must both exist and be shown.
        await(() -> find(screen(), "Bread") != null && find(screen(), "Bread").isShown());
        ScreenTexts.assertNoneOverlap(activity.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
        row(screen(), "Milk").findViewById(R.id.contentLayout).performLongClick();
        // The long press counts as a selection once Milk's selection image shows.
        await(() -> row(screen(), "Milk").findViewById(R.id.selectionImageView).isShown());
        ScreenTexts.assertNoneOverlap(activity.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
    }

    @Test
    public void taskEditorShowsEachTextApart() {
        graph.task(home, "Milk");
        tap(row(projects(), "Home"));
        await(() -> rows(screen()) == 1);
        tap(row(screen(), "Milk"));
        // A tap on the task moves straight to the editor destination.
        assertEquals(R.id.navigationTaskEdit, activity.navController.getCurrentDestination().getId());
        // The editor is ready once some text on it reads Milk.
        await(() -> shows(screen(), "Milk"));
        ScreenTexts.assertNoneOverlap(activity.getWindow().getDecorView());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
    }

    /** The Projects tab, once it lists the project. */
    private View projects() {
        // Each call builds a new activity and replaces the field.
        activity = Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();
        activity.binding.bottomNavigation.setSelectedItemId(R.id.navigationProjects);
        // Waits for the Home row before the screen is handed back.
        await(() -> shows(screen(), "Home"));
        return screen();
    }

    private void tap(View row) {
        row.findViewById(R.id.contentLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The nav host's primary navigation fragment is the destination shown now; requireView throws
     * if it has no view.
     */
    private View screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainNavFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private static int rows(View view) {
        RecyclerView list = list(view);
        // Zero when no list on the screen has rows yet.
        return list == null ? 0 : list.getChildCount();
    }

    private static View row(View view, String title) {
        View row = find(view, title);
        // Fails with the missing title as the message.
        if (row == null) throw new AssertionError(title);
        return row;
    }

    /** The row of any list on the screen that shows the title, or null. */
    private static View find(View view, String title) {
        // findViewById also checks the view itself, so when view is a row its title view is found
        // among its descendants.
        View text = view.findViewById(R.id.titleTextView);
        // A view counts as a row only when its parent is a RecyclerView, so a title text outside a
        // list, or the text view itself, is never returned; a row is tested before its children.
        if (view.getParent() instanceof RecyclerView && text instanceof TextView && title.equals(((TextView) text).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = find(((ViewGroup) view).getChildAt(i), title);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** The first list on the screen that shows rows. */
    private static RecyclerView list(View view) {
        // Lists with no children are skipped, so an empty list earlier in the tree does not hide a
        // later one with rows.
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = list(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        // Depth-first, stopping at the first exact match.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
