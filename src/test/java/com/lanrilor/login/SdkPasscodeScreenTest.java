package com.lanrilor.login;

// Job 5: app passcode: the SDK's passcode screen opens on the program's Application for an enrolled app, and a new
// passcode entered twice there goes to the SDK's key change, which starts from the Application's key password.

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.login.ui.SetPasscodeFragment;

import com.lanrilor.login.ui.activity.SDKAuthBaseActivity;
import com.lanrilor.login.ui.activity.SDKPasscodeActivity;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class)
public class SdkPasscodeScreenTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void newPasscodeGoesToTheKeyChange() {
        // enrolled: the server and group id as enrollment stores them
        AwSdkDataModelImpl enrolled = new AwSdkDataModelImpl(graph.context);
        enrolled.setServerUrl("https://uem.example");
        enrolled.setGroupId("Sales");

        SDKPasscodeActivity screen = Robolectric.buildActivity(SDKPasscodeActivity.class).setup().get();
        SetPasscodeFragment set = (SetPasscodeFragment) screen.currentFragment;
        assertTrue(set.isResumed());
        set.firstInput.setText("q7w9z4");
        set.actionView.action.performClick();
        set.secondInput.setText("q7w9z4");
        set.actionView.action.performClick();

        // the screen waits while the SDK changes its key (PasscodeHelper.setPasscode: PbeStorage.readEscrowKey)
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(SDKAuthBaseActivity.PROGRESS_DIALOG_TAG));
    }
}
