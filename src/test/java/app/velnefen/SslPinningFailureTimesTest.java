/*
 * Stores one pinning-failure record through SSLPinningFailureRepository under SdkApp and reads it
 * back as pending events.
 */
package app.velnefen;

// Pinning failures: each failure time stored for a host is read back as a pending event for that host.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import solleno.SSLPinningFailureRepository;
import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class)
public class SslPinningFailureTimesTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void storedFailureTimeIsReadBack() {
        SSLPinningFailureRepository failures = new SSLPinningFailureRepository();
        // Recording the host, port and a time of 0 returns true.
        assertTrue(failures.isPinningFailure(new SslPinningFailureHostRecord("uem.example", 443, 0L)));
        List<SslPinningFailureEvent> events = failures.getPendingEvents();
        // One recorded failure yields one event for that host.
        assertEquals(1, events.size());
        // That event's time list holds the single stored time.
        assertEquals(1, events.get(0).getTime().size());
    }
}
