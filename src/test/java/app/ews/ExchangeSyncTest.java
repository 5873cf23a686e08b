package app.ews;

// Exchange sync of notes, tasks and notebooks: the program's sync services, as its graph
// injects them, between its own store and the Exchange stand-in's mailbox.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.attachment3.AttachmentFileProvider;
import app.data.SolrodorDataManager;
import app.notebook.folder.FolderController;

import com.fenrobex.ews.requests.impl.SyncFolderItemsResponse;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNote;

import exchange.ExchangeAccountStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExchangeSyncTest {

    @Rule
    public final EwsClientTest.Exchange exchange = new EwsClientTest.Exchange(false);

    @Test
    public void notesTasksAndNotebooksTravelBothWays() throws Exception {
        // Saving the credential gives the sync services an Exchange account; the first sync runs
        // before any item exists, so the next sync has only the new items to push.
        exchange.<ExchangeAccountStore>get("exchangeAccountStore").saveCredential(exchange.credential("secret"));
        SolrodorDataManager data = exchange.get("solrodorDataManager");
        long notebook = data.getFirstNotebook().getId();
        exchange.sync(notebook);

        long note = data.createNote(data.getDefaultFolder(notebook, FolderClass.StickyNote).getId(), "Shopping", true, false);
        long task = data.createTask(data.getDefaultFolder(notebook, FolderClass.Task).getId(), "Call Bob", true);
        exchange.sync(notebook);
        assertEquals(List.of("Shopping"), subjects("notes", FolderClass.StickyNote));
        assertEquals(List.of("Call Bob"), subjects("tasks", FolderClass.Task));

        // changed on the server from another device: back here on the next sync
        EwsClient other = exchange.client();
        NBNote local = data.getNoteById(note);
        // The external id and change key are the ones the previous sync stored locally; the new
        // subject and body must replace the local ones on the next sync.
        other.updateNote(new EWSId(local.getExternalId(), local.getExternalChangeKey()), "HTML", "<p>milk, eggs</p>", "0", "0", null, false, "Shopping list");
        exchange.sync(notebook);
        assertEquals("Shopping list", data.getNoteById(note).getName());
        assertEquals("<p>milk, eggs</p>", data.getNoteById(note).getBody().getData());

        // a notebook made in the app reaches the server; deleted there, it is gone here
        FolderController folders = new FolderController(exchange.context, data,
                new AttachmentFileProvider(exchange.context, exchange.get("fileSystemRepository")), exchange.get("itemSyncDispatcher"),
                exchange.get("analyticsSink"), exchange.get("notebookFlowsListener"), exchange.get("snackNotifier"));
        // The folder is created locally under the notebook; the following sync pushes it and
        // stores the server's folder id as its external id.
        long work = folders.createFolder(notebook, "Work", FolderClass.StickyNote);
        exchange.sync(notebook);
        String workId = data.findFolderById(work).getExternalId();
        // Looking the folder up on the server by that external id returns it under the name
        // "Work".
        assertEquals("Work", other.getFolders(new EWSId(workId, null)).result.getFolderList(FolderClass.StickyNote).get(0).getName());
        other.deleteFolder(workId, null);
        exchange.sync(notebook);
        // After the deletion on the server, the next sync removes the local folder, so no folder
        // maps to that external id any more.
        assertNull(data.findFolderByExtId(workId, notebook));

        // one made on the server reaches the app; deleted here, it is gone on the server
        EWSId notes = exchange.folder(other, "notes", FolderClass.StickyNote);
        // Created under the notes folder with the sticky-note folder class, so the sync brings it
        // in as a notes folder.
        EWSId trips = other.createFolderInParent("Trips", notes.f1_id, notes.f2_changeKey, "IPF.StickyNote").result.getFolderId();
        exchange.sync(notebook);
        NBFolder tripsHere = data.findFolderByExtId(trips.f1_id, notebook);
        assertNotNull(tripsHere);
        folders.removeFolderAsync(exchange.context, tripsHere.getId());
        // Removal runs asynchronously. The loop polls up to 100 times at 50 ms, about five
        // seconds, until a service has been queued, so that the next sync drains and runs it.
        for (int i = 0; i < 100 && shadowOf((Application) exchange.context).peekNextStartedService() == null; i++) Thread.sleep(50);
        exchange.sync(notebook);
        // Once the local deletion has been synced, the server no longer knows the folder's id.
        assertEquals("ErrorItemNotFound", other.getFolders(trips).result.getResponseCode());
    }

    /** The subjects of the items in a folder of the mailbox, read through a second client. */
    private List<String> subjects(String folder, FolderClass folderClass) throws Exception {
        EwsClient client = exchange.client();
        List<String> names = new ArrayList<>();
        // A null sync state lists every item as a create, so this reads the folder's whole
        // contents rather than its recent changes.
        List<SyncFolderItemsResponse.SyncCreate> items = client.syncFolderItems(exchange.folder(client, folder, folderClass), null, null, 100).result.getCreateList();
        // A folder with no items gives a null create list, which is treated here as empty.
        for (SyncFolderItemsResponse.SyncCreate item : items == null ? List.<SyncFolderItemsResponse.SyncCreate>of() : items) {
            // Subjects come from getItem, with one request per item, in the order the sync lists
            // them.
            names.add(client.getItem(item.getId()).result.getSubject());
        }
        return names;
    }

}
