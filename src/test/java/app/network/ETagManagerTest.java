/*
 * Checks how the ETag cache answers by expiry. An ETag stored with a future expiry is returned,
 * one whose expiry has already passed reads back as null, and one stored without any expiry is
 * returned as stored.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ETagManagerTest {

    /** Starts Koin, which gives ETagManager its Context, as the SDK's start does. */
    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void etagIsReturnedUntilItsExpirationAndNotAfter() {
        ETagManager manager = ETagManager.INSTANCE;
        // Expiries are set a minute on either side of the current wall-clock time, so the outcome
        // does not hinge on how long the calls take.
        long now = System.currentTimeMillis();
        manager.putEtagWithExpiration("https://host/valid", "\"v1\"", now + 60_000);
        manager.putEtagWithExpiration("https://host/expired", "\"v0\"", now - 60_000);
        manager.putEtag("https://host/plain", "\"p1\"");

        assertEquals("\"v1\"", manager.getEtag("https://host/valid"));
        assertNull(manager.getEtag("https://host/expired"));
        assertEquals("\"p1\"", manager.getEtag("https://host/plain"));
    }
}
