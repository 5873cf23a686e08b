/*
 * Checks how NotesConflictResolver and TasksConflictResolver set an item's sync status and change
 * key when the local copy and the server copy diverge. The server comes from the graph's
 * credential component for the account's notebook. serverItem builds an Item with a fixed id and
 * change key, a body, and a modified time. A note conflicts only when the MD5 of the server body
 * differs from the hash recorded on the note; a task picks a sync direction by comparing modified
 * times.
 */
package com.lormevio.solrodor.service.sync;

// Note/task sync conflicts: the rules the sync applies to a diverged item, with the Exchange server's own IServer.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.ews.service.Md5Utils;

import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.types.Item;
import com.fenrobex.ews.requests.impl.types.ItemBody;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.service.sync.e.ServerConflictException;
import com.lormevio.solrodor.service.sync.i.IServer;
import com.lormevio.solrodor.service.sync.i.IServerItem;

import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncConflictResolverTest {

    @Rule
    public final AppGraph graph = new AppGraph();
    /**
     * Built from the graph's component once per test instance, with the notebook of the graph's
     * account as the credential.
     */
    private final IServer server = graph.component.credentialComponentBuilder()
            .setExchangeCredential(graph.data.getNotebookById(graph.account())).build().server();

    /** An item as the server's reply carries it. */
    private static IServerItem serverItem(String body, Date modified) {
        Item item = new Item();
        // Every server item carries the change key ck-server, which the note resolver copies onto
        // the note on a real conflict.
        item.itemID = new EWSId("AAMk1", "ck-server");
        item.body = new ItemBody();
        item.body.bodyText = body;
        item.lastModifiedTime = modified;
        return item;
    }

    @Test
    public void noteConflictsOnlyWhenTheServerBodyChanged() throws Exception {
        NotesConflictResolver resolver = new NotesConflictResolver();
        NBNote note = new NBNote(1L);
        note.setSyncStatus(SyncStatus.SYNCED);
        note.setServerBodyHash(Md5Utils.md5Hex("<p>plan</p>"));   // recorded at the last upload

        // The server body matches the recorded hash, so the status stays SYNCED and no change key
        // is taken.
        resolver.resolveChangeKeysConflict(server, note, serverItem("<p>plan</p>", null));
        assertEquals(SyncStatus.SYNCED, note.getSyncStatus());
        assertNull(note.getExternalChangeKey());

        // The server body differs from the hash, so the note is marked CONFLICT and takes the
        // server's change key.
        resolver.resolveChangeKeysConflict(server, note, serverItem("<p>plan B</p>", null));
        assertEquals(SyncStatus.CONFLICT, note.getSyncStatus());
        assertEquals("ck-server", note.getExternalChangeKey());

        note.setSyncStatus(SyncStatus.SYNCED);
        // Even with the status reset to SYNCED, the exception marks the note CONFLICT and stores
        // the change key carried by the exception.
        resolver.resolveServerConflictException(new ServerConflictException("ck-exception"), server, note);
        assertEquals(SyncStatus.CONFLICT, note.getSyncStatus());
        assertEquals("ck-exception", note.getExternalChangeKey());
    }

    @Test
    public void taskConflictGoesToTheNewerCopy() {
        TasksConflictResolver resolver = new TasksConflictResolver();
        NBTask task = new NBTask(1L, FolderClass.Task);
        // 1,000,000 ms and 1,300,000 ms, so the local copy is 300,000 ms, or 300 seconds, newer.
        Date ten = new Date(1_000_000L);
        Date tenOhFive = new Date(1_300_000L);

        task.setLastModifiedDate(tenOhFive);
        // The local time is later than the server's, so the task is sent to the server.
        resolver.resolveChangeKeysConflict(server, task, serverItem("", ten));
        assertEquals(SyncStatus.SYNCING_TO_EXCHANGE, task.getSyncStatus());

        task.setLastModifiedDate(ten);
        // With equal times the server copy wins, and the status becomes SYNCING_FROM_EXCHANGE.
        resolver.resolveDirectionConflict(server, task, serverItem("", ten));
        assertEquals(SyncStatus.SYNCING_FROM_EXCHANGE, task.getSyncStatus());

        // With no server time the local copy wins.
        resolver.resolveDirectionConflict(server, task, serverItem("", null));
        assertEquals(SyncStatus.SYNCING_TO_EXCHANGE, task.getSyncStatus());

        // Unlike a note, a task that gets a conflict exception is marked as a failed upload, and
        // its change key is left unset.
        resolver.resolveServerConflictException(new ServerConflictException("ck"), server, task);
        assertEquals(SyncStatus.SYNC_TO_EXCHANGE_FAIL, task.getSyncStatus());
        assertNull(task.getExternalChangeKey());
    }
}
