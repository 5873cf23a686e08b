package com.lormevio.solrodor.ui.screen.navigation;

// Deep links: a task intent becomes the task-editor route; notebook://notes and unknown links do nothing.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.core2.NavRoute;
import app.core2.NavRouteElement;
import app.taskedit.TaskEditFragmentArgs;

import com.lanrilor.notebook.CustomURLs;
import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderType;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import navigation.NavigationChannels;
import navigation3.TaskListFragmentArgs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class DeepLinkTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    private final List<NavRoute> routes = new CopyOnWriteArrayList<>();

    @Test
    public void taskIntentBuildsTheEditorRouteAndOtherLinksDoNothing() throws Exception {
        // injected from the app's graph, as its onCreate injects it
        PhoneNavigationActivity activity = Robolectric.buildActivity(PhoneNavigationActivity.class).get();
        ((InjectingApp) graph.context).androidInjector().inject(activity);
        Job collector = collectRoutes(activity.navigationModel);

        // declared links without a branch, and unknown links, leave everything as it is
        activity.processCustomURL(CustomURLs.NOTES.toString());
        activity.processCustomURL("notebook://elsewhere");
        assertTrue(routes.isEmpty());

        // a task intent (reminder notification) opens that task over Projects and the all-tasks list
        activity.onIntentReceived(null, PhoneNavigationActivity.Companion.getIntentForTask(graph.context, 9L));
        for (int i = 0; i < 100 && routes.isEmpty(); i++) Thread.sleep(20);
        assertEquals(1, routes.size());
        assertTaskRoute(routes.get(0), new TaskEditMode.Edit(9L));
        collector.cancel(null);
    }

    @Test
    public void aLaunchIntentOpensItsTaskOnceAndNotAgainWhenTheScreenIsRecreated() throws Exception {
        Job collector = collectRoutes(graph.get("navigationChannels"));

        // launched from a reminder notification while the app is ready
        ActivityController<PhoneNavigationActivity> controller = Robolectric.buildActivity(PhoneNavigationActivity.class,
                PhoneNavigationActivity.Companion.getIntentForTask(graph.context, 9L)).setup();
        for (int i = 0; i < 100 && routes.isEmpty(); i++) Thread.sleep(20);
        assertEquals(1, routes.size());
        assertTaskRoute(routes.get(0), new TaskEditMode.Edit(9L));

        // rotated: the restored screen stays, the task is not opened a second time
        controller.recreate();
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, routes.size());
        collector.cancel(null);
    }

    /** Collects every route that the screen sends, until the returned job is cancelled. */
    private Job collectRoutes(NavigationChannels channels) {
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, continuation) -> channels.getMessages().collect((route, c) -> {
                    routes.add(route);
                    return Unit.INSTANCE;
                }, continuation));
    }

    /** Projects, then the all-tasks list, then the editor on top. */
    private static void assertTaskRoute(NavRoute route, TaskEditMode mode) {
        List<Integer> destinations = new ArrayList<>();
        for (NavRouteElement element : route.getEntries()) destinations.add(element.getDestinationId());
        assertEquals(List.of(R.id.navigationProjects, R.id.navigationTasks, R.id.navigationTaskEdit), destinations);
        assertEquals(UniId.Companion.from(FolderType.TASKS_ALL),
                TaskListFragmentArgs.fromBundle(route.getEntries().get(1).getArguments()).getProjectId());
        assertEquals(mode, TaskEditFragmentArgs.fromBundle(route.getEntries().get(2).getArguments()).getTaskEditMode());
    }
}
