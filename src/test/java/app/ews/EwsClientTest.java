package app.ews;

// Exchange sync: the program's EWS client, as its Dagger graph builds it for an account, with
// its real HTTP stack against the Exchange stand-in (stubs/ews/server) on this machine.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import app.di2.CredentialComponent;
import app.ews.service.ExchangeServer;
import app.sync2.ItemSyncDispatcher;

import com.cyneren.gd.file.FileSystemRepository;
import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.fenrobex.ews.requests.impl.GetItemResponse;
import com.fenrobex.ews.requests.impl.Recurrence;
import com.fenrobex.ews.requests.impl.SyncFolderItemsResponse;
import com.fenrobex.ews.requests.impl.support.EWSId;
import com.fenrobex.ews.requests.impl.support.ExtendedPropertyResp;
import com.lormevio.solrodor.model.CredentialSecret;
import com.fenrobex.ews.requests.impl.DaysOfWeek;
import com.lormevio.solrodor.model.ExchangeCredential;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.Importance;
import com.lormevio.solrodor.model.NBTask;
import com.lormevio.solrodor.model.Password;
import com.lormevio.solrodor.model.TaskState;
import com.lormevio.solrodor.service.ews.EwsFlaggedItemsService;
import com.lormevio.solrodor.service.sync.BaseSyncService;

import dagger.android.AndroidInjector;

import ews.server.EwsServer;
import ews.server.Mailbox;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EwsClientTest {

    /**
     * The app's Dagger graph after the SDK's start (AppGraph), and an Exchange stand-in for jane@mail.example (password "secret") on a
     * local port; the process-wide state starts afresh and is dropped after.
     */
    public static final class Exchange extends AppGraph {
        public final boolean tls;
        /**
         * Set in before and closed in after, so it is null until the rule has started.
         */
        public EwsServer server;

        public Exchange(boolean tls) {
            this.tls = tls;
        }

        @Override
        protected void before() throws Exception {
            // credential() builds its login from the same account and user, and client() always
            // uses the password "secret" given here.
            server = EwsServer.start("jane@mail.example", "jane", "secret", tls);
        }

        @Override
        protected void after() {
            server.close();
            super.after();
        }

        /** The account's credential with its Exchange URL set to the stand-in. */
        public ExchangeCredential credential(String password) {
            // The URL comes from the running server, so this can only be called after before() has
            // run.
            return new ExchangeCredential("jane@mail.example", "jane",
                    new CredentialSecret.Password(new Password(password.toCharArray())), server.url().toString());
        }

        /** The per-account component the sync services build (EWSBaseService.getServers). */
        public CredentialComponent account(String password) {
            // Each call builds a new component from a new credential, so repeated calls to
            // client() give separate clients.
            return component.credentialComponentBuilder().setExchangeCredential(credential(password)).build();
        }

        public ExchangeServer exchangeServer(String password) {
            // The cast relies on the component built for an Exchange credential returning an
            // ExchangeServer; ewsService is the client that client() hands out.
            return (ExchangeServer) account(password).server();
        }

        public EwsClient client() {
            return exchangeServer("secret").ewsService;
        }

        /** A sync as the app starts it (its sync dispatcher) for a notebook (0: the one already started), run by the services it starts. */
        public void sync(long notebook) throws Exception {
            // A non-zero notebook asks the dispatcher to start a sync, which queues a service
            // intent; passing 0 only drains what is already queued.
            if (notebook != 0) this.<ItemSyncDispatcher>get("itemSyncDispatcher").startSyncServer(notebook);
            AndroidInjector<Object> injector = get("dispatchingAndroidInjectorObject");
            // Loops until the queue is empty, so services started while another one is being
            // handled run in the same call.
            for (Intent intent; (intent = shadowOf((Application) context).getNextStartedService()) != null; ) {
                // The service class is named by the intent's component. Robolectric builds the
                // service without starting it, and the injector fills its fields as the app would.
                Object service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class)).get();
                injector.inject(service);
                // Every queued service is handled as one of these two types; any other class fails
                // the cast.
                if (service instanceof BaseSyncService) ((BaseSyncService) service).onHandleIntent(intent);
                else ((EwsFlaggedItemsService) service).handleIntent(intent);
            }
        }

        public EWSId folder(EwsClient client, String distinguished, FolderClass folderClass) throws Exception {
            // Takes the first folder of the wanted class under the distinguished name; an empty
            // list makes get(0) throw.
            return client.getFolder(distinguished).result.getFolderList(folderClass).get(0).getId();
        }
    }

    @Rule
    public final Exchange exchange = new Exchange(false);

    @Test
    public void noteIsStoredChangedAndDeletedAndEachSyncGivesOnlyTheChanges() throws Exception {
        EwsClient client = exchange.client();
        EWSId notes = exchange.folder(client, "notes", FolderClass.StickyNote);
        // A null sync state asks for everything. The new mailbox's notes folder holds nothing, so
        // the create list comes back null rather than empty.
        SyncFolderItemsResponse first = client.syncFolderItems(notes, null, null, 100).result;
        assertNull(first.getCreateList());

        // The body is sent as escaped HTML and must come back unchanged.
        EWSId note = client.createNote(notes, "HTML", "<p>a &amp; b</p>", "1.5", "2.5", null, true, "Plan").result.getItemId();
        GetItemResponse stored = client.getItem(note).result;
        assertEquals("Plan", stored.getSubject());
        assertEquals("<p>a &amp; b</p>", stored.getBody());
        // The true flag passed to createNote comes back as the item:favourites extended property.
        assertEquals("true", ExtendedPropertyResp.getPropertyByName(stored.getExtPropList(), "item:favourites"));
        // Passing the first state returns only what changed since that state, which is the one
        // created note.
        SyncFolderItemsResponse second = client.syncFolderItems(notes, first.getSyncState(), null, 100).result;
        assertEquals(note.f1_id, second.getCreateList().get(0).getId().f1_id);
        assertEquals(1, second.getCreateList().size());

        EWSId changed = client.updateNote(note, "HTML", "<p>b</p>", "1.5", "2.5", null, false, "Plan B").result.getItemId();
        // An update gives the item a new change key while its id stays the same, so getItem(note)
        // still finds it.
        assertNotEquals(note.f2_changeKey, changed.f2_changeKey);
        assertEquals("Plan B", client.getItem(note).result.getSubject());
        // The third sync reports the change as an update, not a create, and the update carries the
        // new change key.
        SyncFolderItemsResponse third = client.syncFolderItems(notes, second.getSyncState(), null, 100).result;
        assertNull(third.getCreateList());
        assertEquals(changed.f2_changeKey, third.getUpdateList().get(0).getChangeKey());

        // The delete uses the latest id and change key returned by the update.
        assertEquals("Success", client.deleteItem(changed).result.getResponseClass());
        assertEquals("ErrorItemNotFound", client.getItem(note).result.getResponseCode());
        // The deletion appears once, in the sync that follows it; the fifth sync, starting from
        // the fourth's state, has neither deletions nor updates.
        SyncFolderItemsResponse fourth = client.syncFolderItems(notes, third.getSyncState(), null, 100).result;
        assertEquals(note.f1_id, fourth.getDeleteList().get(0).getId().f1_id);
        SyncFolderItemsResponse fifth = client.syncFolderItems(notes, fourth.getSyncState(), null, 100).result;
        assertNull(fifth.getDeleteList());
        assertNull(fifth.getUpdateList());
    }

    @Test
    public void itemChangedOnTheServerReportsItsLastChangeNotItsCreation() throws Exception {
        Mailbox.Item mail = exchange.server.mailbox.receive("boss@corp.example", "Invoice", "<p>pay it</p>", 2);
        // Moving the last change 60 seconds past creation makes the two times differ, so the test
        // can tell which one the client returns.
        mail.modifiedAt = mail.createdAt.plusSeconds(60);
        GetItemResponse stored = exchange.client().getItem(new EWSId(mail.id, null)).result;
        // The client's Date is in milliseconds; dividing by 1000 compares whole seconds and drops
        // any fraction.
        assertEquals(mail.modifiedAt.getEpochSecond(), stored.getLastModifiedTime().getTime() / 1000);
    }

    @Test
    public void taskKeepsItsStateDatesAndRecurrence() throws Exception {
        EwsClient client = exchange.client();
        // The created item's id and change key are copied into a local task so that updateTask
        // addresses that item.
        EWSId id = client.createTask(exchange.folder(client, "tasks", FolderClass.Task), "HTML", "<p>t</p>", "Buy milk").result.getItemId();
        NBTask task = new NBTask(1, FolderClass.Task);
        task.setExchangeId(id.f1_id);
        task.setExchangeChangeKey(id.f2_changeKey);
        task.setName("Buy oat milk");
        task.setBody("<p>oat</p>");
        task.setImportance(Importance.HIGH);
        task.setTaskState(TaskState.InProgress);
        task.setDueDate(new Date(1_800_000_000_000L));
        task.setRecurrencyType(NBTask.RecurrencyType.WeeklyRecurrence);
        task.setRecurrenceInterval(2);
        // Uses the second DaysOfWeek constant; a single day is enough for the weekly recurrence.
        task.setRecurrenceDaysOfWeek(Set.of(DaysOfWeek.values()[1]));
        task.setRecurrenceStart(new Date(1_700_000_000_000L));
        // The second argument is stored as the item:customJSON extended property, as checked
        // below.
        client.updateTask(task, "{\"uuid\":\"u1\"}");

        GetItemResponse stored = client.getItem(id).result;
        assertEquals("Buy oat milk", stored.getSubject());
        assertEquals(Importance.HIGH, stored.getImportance());
        assertEquals("InProgress", stored.getStatus());
        // The due date must round-trip to the same millisecond value.
        assertEquals(new Date(1_800_000_000_000L), stored.getDueDate());
        assertEquals(2, stored.getRecurrency().f1WeeklyRecurrence.f1Interval);
        assertEquals("{\"uuid\":\"u1\"}", ExtendedPropertyResp.getPropertyByName(stored.getExtPropList(), "item:customJSON"));

        // a task without a due date clears it on the server
        task.setDueDate(null);
        // The previous update changed the item's change key, so the task takes the stored key
        // before it is updated again.
        task.setExchangeChangeKey(stored.getChangeKey());
        client.updateTask(task, null);
        assertNull(client.getItem(id).result.getDueDate());
    }

    @Test
    public void recurrenceStartIsSentWithLatinDigitsUnderAnArabicLocale() throws Exception {
        EwsClient client = exchange.client();
        EWSId id = client.createTask(exchange.folder(client, "tasks", FolderClass.Task), "HTML", "<p>t</p>", "Water plants").result.getItemId();
        NBTask task = new NBTask(1, FolderClass.Task);
        task.setExchangeId(id.f1_id);
        task.setExchangeChangeKey(id.f2_changeKey);
        task.setName("Water plants");
        task.setTaskState(TaskState.NotStarted);
        task.setImportance(Importance.NORMAL);
        task.setRecurrencyType(NBTask.RecurrencyType.WeeklyRecurrence);
        task.setRecurrenceInterval(1);
        task.setRecurrenceDaysOfWeek(Set.of(DaysOfWeek.values()[1]));
        Date start = new Date(1_700_000_000_000L);
        task.setRecurrenceStart(start);
        // Switches the JVM-wide default locale before the update, so any request formatting that
        // follows the default locale would use this locale's digits.
        Locale.setDefault(Locale.forLanguageTag("ar"));
        client.updateTask(task, null);

        Recurrence stored = client.getItem(id).result.getRecurrency();
        // Both dates are formatted with the same pattern under the same default locale, so only
        // year, month and day are compared, not the time of day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(start),
                new SimpleDateFormat("yyyy-MM-dd").format(stored.f2NoEndRecurrence.f1StartDate));
    }

    @Test
    public void attachmentIsUploadedDownloadedAndDeleted() throws Exception {
        EwsClient client = exchange.client();
        FileSystemRepository files = exchange.get("fileSystemRepository");
        EWSId note = client.createNote(exchange.folder(client, "notes", FolderClass.StickyNote), "HTML", "<p>x</p>", "0", "0", null, false, "Scan").result.getItemId();
        File upload = new File(exchange.context.getFilesDir(), "scan.txt");
        byte[] content = "scanned page".getBytes(StandardCharsets.UTF_8);
        // The file is written through the repository's stream, and the download is read back
        // through the same repository.
        try (OutputStream out = files.getFileOutputStream(upload)) {
            out.write(content);
        }

        // The name contains "&", which has to survive escaping in the request and in the reply.
        String attachmentId = client.createAttachment(note, upload, "scan & copy.txt", "cid1", "text/plain").result.getAttachmentId();
        GetItemResponse stored = client.getItem(note).result;
        assertEquals("scan & copy.txt", stored.getAttachments().get(0).getName());

        FileEwsAttachment download = new FileEwsAttachment();
        // On input, name carries the attachment id to fetch; after the download it holds the
        // attachment's file name, and mimeType is set.
        download.name = attachmentId;
        File target = new File(exchange.context.getFilesDir(), "download.txt");
        assertTrue(client.downloadAttachment(download, target));
        assertEquals("text/plain", download.mimeType);
        // the escaped "&" splits the name's text into several chunks, all of which are kept
        assertEquals("scan & copy.txt", download.name);
        try (InputStream in = files.getFileInputStream(target)) {
            assertArrayEquals(content, in.readAllBytes());
        }

        // Deleting the attachment returns the parent item's new change key, which differs from the
        // key read after the upload.
        String changeKey = client.deleteAttachment(attachmentId).result.getItemChangeKey();
        assertNotEquals(stored.getChangeKey(), changeKey);
        assertFalse(client.getItem(note).result.hasAttachments());
    }
}
