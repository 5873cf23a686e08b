/*
 * Builds CreateTaskActivity from an intent with a custom action and a subject extra of "Milk". It
 * then checks two things in order: the nav controller settles on the task-edit destination, and a
 * TextView under the main nav host holds the subject. shows finds that text by walking the view
 * tree depth-first.
 */
package com.lormevio.solrodor.ui.deeplink.createTask;

// Another app's CREATE_TASK intent, forwarded by the launcher, opens the task editor on a new task with the
// shared subject.

import static org.junit.Assert.assertEquals;
import static testing.AppGraph.await;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrilor.notebook.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class CreateTaskTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void createTaskIntentOpensTheTaskEditor() {
        graph.account();
        Intent intent = new Intent(graph.context, CreateTaskActivity.class).setAction("com.vmware.notebook.CREATE_TASK")
                .putExtra(Intent.EXTRA_SUBJECT, "Milk");
        CreateTaskActivity activity = Robolectric.buildActivity(CreateTaskActivity.class, intent).setup().get();
        // getCurrentDestination is null until the graph is set, so the null test keeps this
        // condition false rather than throwing.
        await(() -> activity.navController.getCurrentDestination() != null
                && activity.navController.getCurrentDestination().getId() == R.id.navigationTaskEdit);
        await(() -> shows(activity.findViewById(R.id.mainNavFragment), "Milk"));
    }

    private static boolean shows(View view, String text) {
        // Only an exact match counts, so "Milk" does not match "Milk bread".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
