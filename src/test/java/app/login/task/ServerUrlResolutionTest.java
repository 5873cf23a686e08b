/*
 * Covers standalone enrollment in three layers. ServerResolutionTask normalises a typed address
 * and resolves it against the console. ValidateGroupIdTask asks the console whether a group id
 * exists. EnrollmentChain runs both from the server screen and writes the result into
 * AwSdkDataModelImpl. The chain reports through an SDKContextListeners.Callback, whose results go
 * into a list the test polls.
 */
package app.login.task;

// Standalone enrollment: the typed server URL becomes the https host the console answers at,
// and the console confirms the group id, which enrollment stores with its server; offline fails.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import app.support.AppResources;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.ValidateGroupIdMessage;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import console.server.ConsoleRule;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import login.chain.EnrollmentChain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class)
public class ServerUrlResolutionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ConsoleRule console = new ConsoleRule();

    @Test
    public void typedUrlBecomesHttpsHost() {
        // The constructor alone computes url. Spaces are trimmed, the host is lower-cased, https
        // is put in front, and the default ports 80 and 443, the path and the query are dropped. A
        // non-default port such as 8443 is kept, and empty input stays empty.
        assertEquals("https://uem.example", new ServerResolutionTask(app, " UEM.Example ").url);
        assertEquals("https://uem.example:8443", new ServerResolutionTask(app, "uem.example:8443/path?x=1").url);
        assertEquals("https://uem.example", new ServerResolutionTask(app, "http://uem.example:80/").url);
        assertEquals("https://uem.example", new ServerResolutionTask(app, "https://uem.example:443").url);
        assertEquals("", new ServerResolutionTask(app, "").url);
    }

    @Test
    public void consoleConfirmsTheGroupId() {
        console.console.groupId("Sales-EU");
        // The scheme is stripped and the rest upper-cased, so resolution has to rebuild the
        // console URL; the expected result is status 41 with that URL as payload.
        TaskResult server = new ServerResolutionTask(app, console.url().substring("https://".length()).toUpperCase(), "agent").execute();
        assertEquals(41, server.getStatus());
        String url = (String) server.getPayload();
        assertEquals(console.url(), url);

        // The resolved URL from the payload is reused for the group check; a known id gives 47 and
        // is echoed back as payload.
        TaskResult known = new ValidateGroupIdTask(app, new ValidateGroupIdMessage(url, "Sales-EU")).execute();
        assertEquals(47, known.getStatus());
        assertEquals("Sales-EU", known.getPayload());

        TaskResult unknown = new ValidateGroupIdTask(app, new ValidateGroupIdMessage(url, "Sales-US")).execute();
        assertFalse(unknown.isSuccess());
        assertEquals(48, unknown.getStatus());
        // An unknown id fails with 48, and the payload is the localized validation-failed message
        // instead of the id.
        assertEquals(app.getString(AppResources.StringRes.awsdk_message_group_id_validate_failed), unknown.getPayload());
    }

    /**
     * The server URL screen's enrollment chain (SDKServerURLActivity's presenter): a group the console confirms is stored with
     * its server (the chain then stops at the EMM status, whose message loads a class by a hidden name); an unknown one is not.
     */
    @Test
    public void confirmedServerAndGroupAreStored() {
        console.console.groupId("Sales-EU");
        List<Object> outcome = new ArrayList<>();
        // onSuccess and onFailed both append to outcome, so the test can wait for either; a
        // failure adds its status code.
        SDKContextListeners.Callback screen = new SDKContextListeners.Callback() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                outcome.add(result);
            }

            @Override
            public void onFailed(LanriLorSDKException e) {
                outcome.add(e.getStatusCode());
            }
        };
        // the chain holds its screen weakly
        EnrollmentChain chain = new EnrollmentChain(screen);
        // A separate data model over the same app reads back what the chain stored.
        SDKDataModel stored = new AwSdkDataModelImpl(app);

        // For an unknown group, the chain reports group validation failure and stores no server
        // details.
        chain.submitServer(console.url(), "Sales-US");
        AppGraph.await(() -> !outcome.isEmpty());
        // remove(0) empties the list, so the next await waits for a new outcome.
        assertEquals(SDKStatusCode.SDK_CONTEXT_GROUP_VALIDATION_FAILED, outcome.remove(0));
        assertFalse(stored.hasServerDetails());

        // The lower-case sales-eu still ends up stored as Sales-EU, the spelling the console
        // holds.
        chain.submitServer(console.url(), "sales-eu");
        // The wait ends on any result, success or failure; the stored values decide the check.
        AppGraph.await(() -> !outcome.isEmpty());
        assertEquals(console.url(), stored.getServerUrl());
        assertEquals("Sales-EU", stored.getGroupId());
        // Keeps the callback reachable up to this point; if it were collected, the chain would
        // have no one to report to and outcome would stay empty.
        Reference.reachabilityFence(screen);
    }

    @Test
    public void offlineFailsWithoutConnecting() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ServerResolutionTask task = new ServerResolutionTask(app, "uem.example", "agent");
        task.execute();
        assertFalse(task.result.isSuccess());
        // With no active network, the task fails with status 1 and the no-internet message, and
        // its connection field stays null.
        assertEquals(1, task.result.getStatus());
        assertEquals(app.getString(AppResources.StringRes.awsdk_no_internet_connection), task.result.getPayload());
        assertEquals(null, task.connection);
    }
}
