package com.lanrilor.notebook;

// Launch and route the app: a CREATE_TASK launch waits at MainActivity for the SDK's login, whose completion hands on
// the application's main intent (ExtraProceedUnlock) and unlocks the app, and MainActivity then forwards the launch.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import app.reset.NotebookIntents;
import app.sdk.auth.SdkAppAuthenticator;

import com.lormevio.solrodor.ui.deeplink.createTask.CreateTaskActivity;

import compliance.ComplianceProcessor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class)
public class LaunchAfterLoginTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void loginCompletionForwardsTheLaunchToItsScreen() {
        SdkApp app = (SdkApp) graph.context;
        graph.component.inject(app); // as the app's start injects it (CoreApplication.initialize), on the graph of the test
        ComplianceProcessor.INSTANCE.initialize(app); // as the SDK's start does (configureInactivityCompliance), which SdkApp skips
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // granted at an earlier start
        Intent launch = new Intent(app, MainActivity.class).setAction(NotebookIntents.ACTION_CREATE_TASK);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NotebookSplashActivity.class.getName(), splash.getComponent().getClassName());

        // the splash's login chain ends in finishWithSuccess
        NotebookSplashActivity login = Robolectric.buildActivity(NotebookSplashActivity.class, splash).get();
        SdkAppAuthenticator.getInstance(app).startSdkAndLogin(login);
        Intent unlock = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), unlock.getComponent().getClassName());
        assertTrue(unlock.getBooleanExtra(NotebookIntents.EXTRA_PROCEED_UNLOCK, false));

        main.newIntent(unlock);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CreateTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NotebookIntents.ACTION_CREATE_TASK, next.getAction());
        assertTrue(main.get().isFinishing());
    }
}
