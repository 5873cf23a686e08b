/*
 * Builds a LegacySessionManager over the Robolectric application and expects it to report locked
 * when nothing in the process has started a session.
 */
package app.sdk.auth;

// The deprecated session facade answers from the process's session.

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacySessionManagerTest {

    @Test
    public void sessionNotYetStartedIsLocked() {
        // A fresh instance with no prior setSessionActive call, so locked is the starting state.
        assertTrue(new LegacySessionManager(RuntimeEnvironment.getApplication()).isLocked());
    }
}
