/*
 * Starts PhoneNavigationActivity on data stored through the graph and drives it as a user would.
 * select taps a bottom-bar tab, idles the main looper and asserts the controller reached that
 * tab's destination. Screen lookups go through the nav host's primary navigation fragment, whose
 * view is walked for RecyclerViews. rows reads the titles their attached children show, sorted,
 * and row returns the child with a given title. Other tests push a snack notification through the
 * graph's notifier and open the speed dial.
 */
package com.lormevio.solrodor.ui.screen.navigation;

// The main shell: PhoneNavigationActivity starts on the app's graph, its bottom bar's tabs reach their screens, the lists
// on them show a row for each item, a snack notification is shown as a snackbar, and the speed dial's actions each show
// their art.

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppGraph.await;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.snack.SnackNotifier;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.SnackNotification;
import com.lormevio.solrodor.model.UniId;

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
import testing.ScreenTexts;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class PhoneNavigationTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    /**
     * Created with the test instance, so each test's folders go on this account.
     */
    private final long notebook = graph.account();

    @Test
    public void tabsReachTheirScreensAndListsShowTheirRows() {
        UniId work = UniId.Companion.fromServerId(graph.folderController().createFolder(notebook, "Work", FolderClass.StickyNote));
        graph.note(work, "Plan", "plan", true);
        graph.note(work, "Draft", "draft", true);
        UniId home = UniId.Companion.fromServerId(graph.folderController().createFolder(notebook, "Home", FolderClass.Task));
        graph.task(home, "Milk");
        graph.task(home, "Bread");
        PhoneNavigationActivity activity = start();

        select(activity, R.id.navigationFavorites);
        // Titles come back sorted, so Draft precedes Plan whatever order the notes were stored or
        // drawn in.
        await(() -> rows(screen(activity)).equals(List.of("Draft", "Plan")));
        select(activity, R.id.navigationSettings);
        select(activity, R.id.navigationNotebooks);
        // contains rather than equals: only Work has to appear among the rows.
        await(() -> rows(screen(activity)).contains("Work"));

        // a project's row opens its task list
        select(activity, R.id.navigationProjects);
        await(() -> rows(screen(activity)).contains("Home"));
        // The click goes to the row's content view; idling then lets the navigation to the task
        // list run before the destination is checked.
        row(screen(activity), "Home").findViewById(R.id.contentLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigationTasks, activity.navController.getCurrentDestination().getId());
        // Home holds two tasks, which sort to Bread then Milk.
        await(() -> rows(screen(activity)).equals(List.of("Bread", "Milk")));
    }

    @Test
    public void snackNotificationIsShownWithItsAction() {
        PhoneNavigationActivity activity = start();
        // The notifier is fetched from the graph by name, with its type given explicitly.
        graph.<SnackNotifier>get("snackNotifier").showSnackNotification(new SnackNotification.AuthenticationIssue());
        // The snackbar is expected to be the coordinator layout's only child.
        await(() -> activity.binding.coordinatorLayout.getChildCount() == 1);
        View snackbar = activity.binding.coordinatorLayout.getChildAt(0);
        assertEquals(activity.getString(R.string.filemanager_was_auth_ews_notebook_title),
                ((TextView) snackbar.findViewById(R.id.snackbar_text)).getText().toString());
        TextView action = snackbar.findViewById(R.id.snackbar_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(activity.getString(android.R.string.ok), action.getText().toString());
    }

    @Test
    public void speedDialShowsAnImageOnEachAction() {
        PhoneNavigationActivity activity = start();
        activity.binding.speedDialView.getMainFab().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly seven actions must be listed once the menu is open.
        assertEquals(7, activity.binding.speedDialView.getActionItems().size());
        ScreenTexts.assertControlsShow(activity.getWindow().getDecorView());
    }

    private PhoneNavigationActivity start() {
        return Robolectric.buildActivity(PhoneNavigationActivity.class).setup().get();
    }

    /** Taps a tab of the bottom bar. */
    private static void select(PhoneNavigationActivity activity, int tab) {
        activity.binding.bottomNavigation.setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab, activity.navController.getCurrentDestination().getId());
    }

    private static View screen(PhoneNavigationActivity activity) {
        // The primary navigation fragment of the nav host's child manager is the screen shown now;
        // requireView throws if that screen has no view.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainNavFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** The titles of the rows the screen's lists draw, sorted. */
    private static List<String> rows(View view) {
        List<String> titles = new ArrayList<>();
        for (RecyclerView list : lists(view, new ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString());
            }
        }
        // A null comparator sorts the strings by their natural order.
        titles.sort(null);
        return titles;
    }

    private static View row(View view, String title) {
        for (RecyclerView list : lists(view, new ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.titleTextView)).getText().toString().equals(title)) return row;
            }
        }
        // The message is the title that no row showed.
        throw new AssertionError(title);
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> lists) {
        // A RecyclerView is collected but not descended into, so lists nested inside its rows are
        // not gathered; any other group is searched child by child, in order.
        if (view instanceof RecyclerView) lists.add((RecyclerView) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), lists);
        return lists;
    }
}
