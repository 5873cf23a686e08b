/*
 * Checks that a ProgressTask finishing after its BaseActivity reported onAppStopped still runs the
 * action handed to onPostExecute.
 */
package com.lormevio.solrodor.activity.template;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    @Test
    public void progressTaskThatEndsAfterTheScreenStoppedRunsItsPostAction() {
        BaseActivity activity = new BaseActivity() { };
        BaseActivity.ProgressTask task = activity.new ProgressTask();
        // A progress dialog, built on the application context, is set on the activity before the
        // task ends.
        activity.progressDialog = new ProgressDialog(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda record that it ran.
        boolean[] ran = {false};

        activity.onAppStopped();
        task.onPostExecute(() -> ran[0] = true);

        assertTrue(ran[0]);
    }
}
