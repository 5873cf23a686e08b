/*
 * Drives one notebook folder through its life against the test Exchange server from
 * EwsClientTest.Exchange: created under a notes folder, renamed, reordered, then deleted. Each
 * step passes the change key returned by the step before into the next call. A hierarchy sync
 * state taken before creation is later used to see the creation and then the deletion reported.
 */
package app.ews;

// Create / rename / delete a notebook: the EWS folder requests against the Exchange stand-in.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenrobex.ews.requests.impl.FindFolderResponse;
import com.fenrobex.ews.requests.impl.GetFolderResponse;
import com.fenrobex.ews.requests.impl.SyncFolderHierarhyResponse;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.model.FolderClass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotebookFolderRequestTest {

    @Rule
    public final EwsClientTest.Exchange exchange = new EwsClientTest.Exchange(false);

    @Test
    public void createRenameDeleteNotebook() throws Exception {
        EwsClient client = exchange.client();
        EWSId notes = exchange.folder(client, "notes", FolderClass.StickyNote);
        // Sync state taken before the notebook exists, so a later sync from it reports the
        // notebook as created.
        String start = client.syncFolderHierarchy(null, "notes").result.getSyncState();

        EWSId created = client.createFolderInParent("Work", notes.f1_id, notes.f2_changeKey, "IPF.StickyNote").result.getFolderId();
        // A second create whose name differs only in letter case is expected to come back with
        // response class Error.
        assertEquals("Error", client.createFolderInParent("work", notes.f1_id, notes.f2_changeKey, "IPF.StickyNote").result.getResponseClass());
        boolean listed = false;
        for (FindFolderResponse.Folder folder : client.findFolders("msgfolderroot").result.getCommonFolderList()) {
            // The flag turns true only when a folder listed under the mailbox root has the new id
            // and a parent id equal to the notes EWSId; the |= keeps it true once any folder has
            // matched.
            listed |= folder.getEwsId().equals(created.f1_id) && folder.getParentId().equals(notes);
        }
        assertTrue(listed);

        // a rename carries the new name and the notebook order; the change key moves on
        EWSId renamed = client.updateFolder("Work & Life", created.f1_id, created.f2_changeKey, "[\"n1\"]", false).result.getFolderId();
        assertNotEquals(created.f2_changeKey, renamed.f2_changeKey);
        GetFolderResponse.Folder stored = client.getFolders(renamed).result.getFolderList(FolderClass.StickyNote).get(0);
        assertEquals("Work & Life", stored.getName());
        assertEquals("[\"n1\"]", stored.getOrder());
        // pushing only the order leaves the name alone
        client.updateFolder("Other", created.f1_id, renamed.f2_changeKey, "[\"n2\"]", true);
        assertEquals("Work & Life", client.getFolders(renamed).result.getFolderList(FolderClass.StickyNote).get(0).getName());
        SyncFolderHierarhyResponse changes = client.syncFolderHierarchy(start, "notes").result;
        // The sync from the start state lists the notebook in its create list under its renamed
        // name, not Work.
        assertEquals("Work & Life", changes.getCreateList().get(0).getName());

        assertEquals("Success", client.deleteFolder(created.f1_id, renamed.f2_changeKey).result.getResponseClass());
        // Fetching by the creation-time EWSId after the delete is answered with ErrorItemNotFound.
        assertEquals("ErrorItemNotFound", client.getFolders(created).result.getResponseCode());
        // The sync from the state the previous sync returned lists, in its delete list, an id
        // equal to the creation EWSId.
        assertEquals(created, client.syncFolderHierarchy(changes.getSyncState(), "notes").result.getDeleteList().get(0).getId());
    }
}
