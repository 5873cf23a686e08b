/*
 * Runs an EWSNotesService sync under SdkApp using the EwsClientTest.Exchange rule's context and
 * component, tracking service starts on the ShadowApplication. A note is created and a sync
 * requested; the captured start intent is run while locked, then the session is activated and the
 * replayed intent runs until the note gets an external id, and finally the session is locked and
 * the same intent is run once more. Unlike LockSafeQueueTest, activation alone produces the
 * replayed start here, with no manual flush.
 */
package com.lanrilor.integration.app;

// The app's lock follows the SDK session: an Exchange sync started while locked is queued, and runs once a login
// makes the session active; a session lock makes the next service start queue again.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.data.SolrodorDataManager;
import app.ews.EwsClientTest;
import app.session.SessionManager;
import app.sync2.ItemSyncDispatcher;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.service.ews.EWSNotesService;

import exchange.ExchangeAccountStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class)
public class SessionLockTest {

    @Rule
    public final EwsClientTest.Exchange exchange = new EwsClientTest.Exchange(false);

    @Test
    public void syncStartedWhileLockedRunsAfterLoginAndQueuesAgainAfterLock() throws Exception {
        // The rule's context is the SdkApp instance under test.
        SdkApp app = (SdkApp) exchange.context;
        exchange.component.inject(app); // the app's start (CoreApplication.initialize, then onPostCreate), on the graph of the test
        app.onPostCreate();
        ShadowApplication started = shadowOf(app);
        exchange.<ExchangeAccountStore>get("exchangeAccountStore").saveCredential(exchange.credential("secret"));
        SolrodorDataManager data = exchange.get("solrodorDataManager");
        long notebook = data.getFirstNotebook().getId();
        // A note in the notebook's default sticky-note folder; it has no external id until a sync
        // sends it.
        long note = data.createNote(data.getDefaultFolder(notebook, FolderClass.StickyNote).getId(), "Shopping", true, false);
        exchange.<ItemSyncDispatcher>get("itemSyncDispatcher").startSyncServer(notebook);
        // startSyncServer only records a service start; the intent is captured and the list
        // cleared so later checks see only new starts.
        Intent sync = started.getNextStartedService();
        started.clearStartedServices();

        // Started with the captured intent while locked, it stops itself and starts nothing else.
        EWSNotesService locked = Robolectric.buildService(EWSNotesService.class, sync).create().startCommand(0, 1).get();
        assertTrue(shadowOf(locked).isStoppedBySelf());
        assertNull(started.getNextStartedService());

        SessionManager.getOrCreate(app).setSessionActive(); // the login completes
        // The replayed start is readable right after setSessionActive returns.
        Intent replayed = started.getNextStartedService();
        assertEquals(sync.getAction(), replayed.getAction());
        ServiceController<EWSNotesService> running = Robolectric.buildService(EWSNotesService.class, replayed).create().startCommand(0, 2);
        // Ends once the note carries an external id.
        AppGraph.await(() -> data.getNoteById(note).getExternalId() != null); // the note reached the server
        running.destroy();

        // After the lock, a fresh instance started with the same intent stops itself again.
        SessionManager.getOrCreate(app).lockSession();
        EWSNotesService relocked = Robolectric.buildService(EWSNotesService.class, sync).create().startCommand(0, 3).get();
        assertTrue(shadowOf(relocked).isStoppedBySelf());
    }
}
