/*
 * With the flagged-items policy on, checks that syncing turns only the matching received mail into
 * tasks in the JalraVo repository. A local edit marked for pushing is sent to the server and
 * stored with the server's new change key. An item deleted on the server then disappears locally.
 * sync() runs one pass of the flagged-items service directly with its own intent, while all and
 * store turn the repository's suspending calls into blocking ones.
 */
package app.ews;

// Flagged e-mails as tasks: EwsFlaggedItemsService, as the graph injects it, syncs the flagged
// mail of the Exchange stand-in's mailbox into the program's store and pushes local edits back.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenrobex.ews.requests.impl.GetItemResponse;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedPropertyResp;
import com.lormevio.solrodor.model.JalraVo;
import com.lormevio.solrodor.model.Policy;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.TaskStatus;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;

import dagger.android.AndroidInjector;

import exchange.ExchangeAccountStore;

import java.util.Date;
import java.util.List;

import jalravo.JalraVoRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlaggedMailSyncTest {

    @Rule
    public final EwsClientTest.Exchange exchange = new EwsClientTest.Exchange(false);

    @Test
    public void flaggedMailBecomesTasksAndLocalEditsReachTheServer() throws Exception {
        // The policy is set before the first sync so that the service acts on flagged mail.
        exchange.policies(new Policy.FlaggedItems(true));
        exchange.<ExchangeAccountStore>get("exchangeAccountStore").saveCredential(exchange.credential("secret"));
        // Only the first mail, received with 2 as its last argument rather than 0, is expected to
        // become a task.
        exchange.server.mailbox.receive("boss@corp.example", "Invoice", "<p>pay it</p>", 2);
        exchange.server.mailbox.receive("news@corp.example", "Newsletter", "<p>read it</p>", 0);
        JalraVoRepository store = exchange.get("jalraVoRepository");

        sync();
        List<JalraVo> tasks = all(store);
        assertEquals(1, tasks.size());
        JalraVo invoice = tasks.get(0);
        assertEquals("Invoice", invoice.getName());
        assertEquals(TaskStatus.NotStarted, invoice.getTaskStatus());

        // completed here with a due date: pushed, and stored with the server's new change key
        Date due = new Date(1_800_000_000_000L);
        // The copy keeps the id, name, body, importance, timestamp and server id. It changes the
        // status to Completed with a due date and sets the sync status to SYNCING_TO_EXCHANGE,
        // which the next sync pushes.
        store(store, new JalraVo(invoice.getId(), invoice.getName(), invoice.getBody(), invoice.getImportance(), due, null,
                TaskStatus.Completed, due, false, null, invoice.getTimestamp(), invoice.getEwsSpecificId(),
                SyncStatus.SYNCING_TO_EXCHANGE, SyncStatus.SYNCED));
        sync();
        JalraVo pushed = all(store).get(0);
        assertEquals(SyncStatus.SYNCED, pushed.getSyncStatus());
        // The push stores the change key the server returned after the update.
        assertNotEquals(invoice.getEwsSpecificId().getChangeKey(), pushed.getEwsSpecificId().getChangeKey());
        EwsClient client = exchange.client();
        // The change key is left null because getItem needs only the item id here.
        EWSId id = new EWSId(pushed.getEwsSpecificId().getId(), null);
        GetItemResponse onServer = client.getItem(id).result;
        assertEquals(TaskStatus.Completed, onServer.getTaskStatus());
        assertEquals(due, onServer.getJalraVoDueDate());
        // The extended property read by this tag must be "1" after completion.
        assertEquals("1", ExtendedPropertyResp.getPropertyByTag(onServer.getExtPropList(), "0x1090"));

        // deleted on the server: gone here too
        client.deleteItem(id);
        // The deletion reaches the store on the next pass, leaving it empty.
        sync();
        assertTrue(all(store).isEmpty());
    }

    private void sync() throws Exception {
        // The service is built without being started and injected from the app's graph, then run
        // synchronously on this thread with its own intent.
        EwsFlaggedItemsService service = Robolectric.buildService(EwsFlaggedItemsService.class).get();
        exchange.<AndroidInjector<Object>>get("dispatchingAndroidInjectorObject").inject(service);
        service.handleIntent(EwsFlaggedItemsService.newIntent(exchange.context));
    }

    @SuppressWarnings("unchecked")
    private static List<JalraVo> all(JalraVoRepository store) throws Exception {
        // runBlocking returns Object, so the list is cast unchecked; the lambda forwards the
        // continuation to the suspending getAll.
        return (List<JalraVo>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> store.getAll(k));
    }

    private static void store(JalraVoRepository store, JalraVo jalraVo) throws Exception {
        // Blocks until the save finishes, so the following sync sees the saved task.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> store.save(jalraVo, k));
    }
}
