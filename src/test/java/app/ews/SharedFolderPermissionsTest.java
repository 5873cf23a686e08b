/*
 * Adds two mailbox users to the test Exchange server and checks, through ExchangeServer, contact
 * search, folder sharing and the offline case. Granting permissions to the matched recipient is
 * read back with a raw GetFolderPermissions request on the same EWS service that ExchangeServer
 * uses. Once the server is closed, a search must throw ServerNetworkException instead of returning
 * an empty list.
 */
package app.ews;

// Shared folders: the permissions a share writes through EWS and the recipient name lookup,
// through the program's Exchange server class against the Exchange stand-in.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.ews.service.ExchangeServer;

import com.fenrobex.ews.requests.impl.GetFolderPermissions;
import com.fenrobex.ews.requests.impl.GetFolderPermissionsResponse;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.service.sync.e.ServerNetworkException;
import com.lormevio.solrodor.service.sync.i.IRecipient;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedFolderPermissionsTest {

    @Rule
    public final EwsClientTest.Exchange exchange = new EwsClientTest.Exchange(false);

    @Test
    public void foundRecipientGetsAccessAndEveryoneElseLosesIt() throws Exception {
        exchange.server.mailbox.addUser("alice@mail.example", "Alice Archer");
        exchange.server.mailbox.addUser("albert@mail.example", "Albert Ash");
        ExchangeServer server = exchange.exchangeServer("secret");
        // The query al matches both added users, while archer occurs only in the first user's
        // display name and matches that user alone.
        assertEquals(2, server.searchContacts("al").size());
        assertTrue(server.searchContacts("zed").isEmpty());
        List<IRecipient> alice = server.searchContacts("archer");
        assertEquals("alice@mail.example", alice.get(0).getEmail());

        EWSId notes = exchange.folder(server.ewsService, "notes", FolderClass.StickyNote);
        // The NBFolder carries the Exchange id and change key of the notes folder, so that
        // updateFolderPermissions can address it.
        NBFolder folder = new NBFolder(FolderClass.StickyNote);
        folder.setExchangeId(notes.f1_id);
        folder.setExchangeChangeKey(notes.f2_changeKey);
        assertTrue(server.updateFolderPermissions(alice, folder));

        GetFolderPermissionsResponse permissions = server.ewsService.execute(
                new GetFolderPermissions(notes.f1_id, null), GetFolderPermissionsResponse.class).result;
        // The first folder in the response has three permission entries: the user it was shared
        // with is among them, and the other added user is not.
        assertEquals(3, permissions.getPermissionsForFirst().size());
        assertNotNull(permissions.getPermissionForSMTPUser("alice@mail.example"));
        assertNull(permissions.getPermissionForSMTPUser("albert@mail.example"));

        // offline is told apart from an answer without matches
        exchange.server.close();
        // After the server closes, the search must throw; fail() turns a quiet return into a test
        // failure.
        try {
            server.searchContacts("archer");
            fail();
        } catch (ServerNetworkException expected) {
        }
    }
}
