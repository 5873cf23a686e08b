/*
 * Runs AudioService and EwsFlaggedItemsService under InjectingApp before any session is active,
 * then activates the session through SessionManager and flushes the graph's IntentQueue by hand,
 * reading replayed starts off the ShadowApplication. A second flush starts nothing, and a service
 * instance created before the unlock keeps queueing while one created after handles its work.
 */
package com.lanrilor.integration.app;

// While the app is locked, service starts are queued instead of handled, and replayed in order on unlock.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import app.injectors.IntentQueue;
import app.session.SessionManager;

import com.lormevio.solrodor.service.AudioService;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import testing.AppGraph;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class LockSafeQueueTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void lockedWorkIsQueuedAndReplayedOnUnlock() {
        ShadowApplication app = shadowOf((InjectingApp) graph.context);
        Intent record = new Intent(graph.context, AudioService.class).setAction("record");
        AudioService locked = Robolectric.buildService(AudioService.class).create().get();
        // A locked start returns START_NOT_STICKY and the service stops itself instead of doing
        // the work.
        assertEquals(Service.START_NOT_STICKY, locked.onStartCommand(record, 0, 1));
        assertTrue(shadowOf(locked).isStoppedBySelf());
        // onHandleIntent is called directly with the flagged-items intent; it is queued as well.
        Robolectric.buildService(EwsFlaggedItemsService.class).create().get().onHandleIntent(EwsFlaggedItemsService.newIntent(graph.context));
        // getNextStartedService removes what it returns; null means no start has reached the app
        // yet.
        assertNull("nothing handled while locked", app.getNextStartedService());

        // a login unlocks the app, which replays the queue (LanrilorIntegratedApp's listener): oldest first, once
        SessionManager.getOrCreate(graph.context).setSessionActive();
        IntentQueue queue = graph.get("intentQueue");
        // Replays in insertion order: the record intent first, then the flagged-items intent.
        queue.flush(graph.context);
        assertEquals("record", app.getNextStartedService().getAction());
        assertEquals(EwsFlaggedItemsService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // The first flush emptied the queue, so this one starts nothing.
        queue.flush(graph.context);
        assertNull(app.getNextStartedService());

        // a service made after the unlock handles its work; one made while locked keeps queueing
        AudioService open = Robolectric.buildService(AudioService.class).create().get();
        // START_STICKY from the instance made after the unlock shows it handles the start.
        assertEquals(Service.START_STICKY, open.onStartCommand(record, 0, 2));
        // The instance made while locked still queues after the unlock; the next flush replays
        // just that one record.
        assertEquals(Service.START_NOT_STICKY, locked.onStartCommand(record, 0, 3));
        queue.flush(graph.context);
        assertEquals("record", app.getNextStartedService().getAction());
        assertNull(app.getNextStartedService());
    }
}
