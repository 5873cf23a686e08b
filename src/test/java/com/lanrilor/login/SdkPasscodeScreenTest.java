package com.lanrilor.login;

// App passcode: the SDK's passcode screen opens on the program's Application for an enrolled app, and a new
// passcode entered twice there goes to the SDK's key change, which starts from the SDK's key with no passcode (the
// Application's key password), makes the new passcode's keys and escrows them at the console. The screen starts with no
// exception on any thread, and under a console policy that requires a passcode, with none set yet, it asks for one.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.auth.wrap.PbeStorage;
import app.login.ui.SetPasscodeFragment;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.login.ui.activity.SDKAuthBaseActivity;
import com.lanrilor.login.ui.activity.SDKPasscodeActivity;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;

import console.server.ConsoleServer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdk.prefs.SdkContextHolder;
import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class)
public class SdkPasscodeScreenTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void newPasscodeIsEscrowedByTheKeyChange() throws Exception {
        String uid = LanriLorDevice.getAwDeviceUid(graph.context);
        ConsoleServer console = new ConsoleServer().enrolled(uid).start();
        SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(console.clientContext().getSocketFactory());
        try {
            // enrolled: the server and group id as enrollment stores them
            AwSdkDataModelImpl enrolled = new AwSdkDataModelImpl(graph.context);
            enrolled.setServerUrl(console.url());
            enrolled.setGroupId("Sales");
            // with no passcode the SDK's key is the Application's (PbeStorage.readEscrowKey); AppGraph unlocked it with "1234"
            SdkContextHolder.getContext().authenticate(graph.context, "1234".getBytes(), PbeStorage.readEscrowKey(graph.context));

            SDKPasscodeActivity screen = Robolectric.buildActivity(SDKPasscodeActivity.class).setup().get();
            SetPasscodeFragment set = (SetPasscodeFragment) screen.currentFragment;
            assertTrue(set.isResumed());
            set.firstInput.setText("q7w9z4");
            set.actionView.action.performClick();
            set.secondInput.setText("q7w9z4");
            set.actionView.action.performClick();

            // the screen waits while the SDK changes its key; the console's answer to the escrow then stops at a hidden
            // class name (its policy-signing check, README), which ends the change
            screen.getSupportFragmentManager().executePendingTransactions();
            assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(SDKAuthBaseActivity.PROGRESS_DIALOG_TAG));
            AppGraph.await(() -> screen.getSupportFragmentManager().findFragmentByTag(SDKAuthBaseActivity.PROGRESS_DIALOG_TAG) == null);
            assertNotNull(console.escrowedKey(uid, 0));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
            console.close();
        }
    }

    @Test
    public void screenStartsWithNoExceptionOnAnyThread() {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            SDKPasscodeActivity screen = Robolectric.buildActivity(SDKPasscodeActivity.class).setup().get();
            // the security provider check runs in the background; with no Play services here it ends in their dialog
            AppGraph.await(() -> !uncaught.isEmpty()
                    || screen.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog") != null);
            assertEquals(Collections.emptyList(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void screenOpensUnderAPolicyThatRequiresAPasscode() {
        // the console's passcode policy, stored as the SDK's settings fetch stores its answer (SettingsFetchHelper)
        SdkContextHolder.getContext().getSdkConfiguration().update("<wap-provisioningdoc><characteristic uuid=\"p1\" "
                + "type=\"PasscodePoliciesV2\"><parm name=\"AuthenticationType\" value=\"1\"/></characteristic></wap-provisioningdoc>");

        // no passcode set yet: the screen asks for one
        SDKPasscodeActivity screen = Robolectric.buildActivity(SDKPasscodeActivity.class).setup().get();
        assertTrue(((SetPasscodeFragment) screen.currentFragment).isResumed());
    }

    @Test
    public void screenShowsTheFieldForTheNewPasscode() {
        SDKPasscodeActivity screen = Robolectric.buildActivity(SDKPasscodeActivity.class).setup().get();
        assertTrue(((SetPasscodeFragment) screen.currentFragment).firstInput.isShown());
    }
}
