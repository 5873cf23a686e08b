/*
 * Runs FetchEulaTask and AcceptEulaTask against a console server from ConsoleRule and compares
 * their status codes and success flags. Acceptance sends back the content id that a fetch
 * returned. The network is then switched off through the shadow ConnectivityManager, and both
 * tasks return status 1 while the console records no acceptance.
 */
package app.login.task;

// EULA acceptance: the EULA is fetched only while the console has one pending, and the
// console takes the acceptance only for the EULA it assigned.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.AcceptEulaMessage;
import com.lanrilor.login.net.CheckEulaMessage;
import com.lanrilor.login.net.FetchEulaMessage;

import console.server.ConsoleRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EulaTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final ConsoleRule console = new ConsoleRule();

    /**
     * Builds a fresh task on each call from a check message and a fetch message that both use the
     * console URL; tests call it repeatedly to read the console's current state.
     */
    private TaskResult fetch() {
        return new FetchEulaTask(app, new CheckEulaMessage("agent", console.url(), null),
                new FetchEulaMessage("agent", console.url(), null)).execute();
    }

    private TaskResult accept(long id) {
        return new AcceptEulaTask(app, new AcceptEulaMessage("agent", console.url(), id, null)).execute();
    }

    @Test
    public void pendingEulaIsFetchedAndAccepted() {
        // With no EULA set, fetch gives 54; the same status after acceptance shows that nothing is
        // pending any more.
        assertEquals(54, fetch().getStatus());

        console.console.eula("<p>Terms</p>");
        TaskResult pending = fetch();
        assertTrue(pending.isSuccess());
        assertEquals(53, pending.getStatus());
        FetchEulaMessage.EulaContent content = (FetchEulaMessage.EulaContent) pending.getPayload();
        assertEquals("<p>Terms</p>", content.getEulaContent());

        // The id comes from the fetched content, so the acceptance names the exact EULA that was
        // returned.
        TaskResult accepted = accept(content.getEulaContentId());
        assertTrue(accepted.isSuccess());
        assertEquals(56, accepted.getStatus());
        assertTrue(console.console.eulaAccepted());
        assertEquals(54, fetch().getStatus());
    }

    @Test
    public void replacedEulaCannotBeAcceptedAndOfflineSendsNothing() {
        console.console.eula("v1");
        // Id of the first text; setting v2 next replaces that text on the console.
        long first = ((FetchEulaMessage.EulaContent) fetch().getPayload()).getEulaContentId();
        console.console.eula("v2");
        TaskResult stale = accept(first);
        assertFalse(stale.isSuccess());
        // Accepting the replaced id fails with 57, and a new fetch returns v2.
        assertEquals(57, stale.getStatus());
        assertEquals("v2", ((FetchEulaMessage.EulaContent) fetch().getPayload()).getEulaContent());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(1, fetch().getStatus());
        // With no network, both calls return 1, and the console still records no acceptance
        // afterwards.
        assertEquals(1, accept(first + 1).getStatus());
        assertFalse(console.console.eulaAccepted());
    }
}
