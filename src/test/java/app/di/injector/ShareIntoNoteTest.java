/*
 * Checks that creating a note from shared content stores the subject as the note's name and the
 * text as its body, in the account's default sticky-note folder. It also checks that each shared
 * file that has a content id is copied into the note's attachments. Both tests go through share,
 * which builds the view model from the AppGraph rule's dependencies, polls until the model reports
 * the new note's id, and reads the stored note back from graph.data. The second test shows that a
 * URI whose file no longer exists yields neither an attachment nor an attachment record.
 */
package app.di.injector;

// Shared subject, text and attachments become a new note in the default notebook folder.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import app.attachment3.AttachmentFileProvider;

import com.lormevio.solrodor.data.storage.provider.AttachmentProvider;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBNote;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class ShareIntoNoteTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void sharedContentBecomesANoteWithItsAttachments() throws Exception {
        // The expected folder is looked up before sharing, and graph.account() supplies the
        // account whose default folder the note must land in.
        long folderId = graph.data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId();
        File shared = new File(graph.context.getCacheDir(), "agenda.txt");
        Files.write(shared.toPath(), "1. budget".getBytes());
        // The URI goes through the FileProvider authority, so the view model reads the file as a
        // content URI rather than as a path.
        Uri uri = FileProvider.getUriForFile(graph.context, "com.lanrilor.notebook.fileprovider", shared);

        // ids and uris are paired by index: a null id or a missing uri skips the entry
        NBNote note = share(Arrays.asList(uri, uri), Arrays.asList("img1", null, "c3"));
        assertEquals("Trip", note.getName());
        assertEquals(folderId, note.getFolderId());
        assertEquals("<p>Body</p>", note.getBody().getData());
        // Pairing traced: index 0 has the uri and "img1", so it is kept; index 1 has a null id, so
        // it is skipped; index 2 has "c3" but no uri, so it is skipped. That leaves exactly one
        // attachment.
        assertEquals(1, note.getAttachments().size());
        NBAttachment attachment = note.getAttachments().get(0);
        assertEquals("agenda.txt", attachment.getName());
        assertEquals("text/plain", attachment.getType());
        AttachmentFileProvider files = new AttachmentFileProvider(graph.context, graph.get("fileSystemRepository"));
        // The attachment file is looked up under "IMG1", the upper-cased form of the shared id
        // "img1", and its bytes must equal what was shared.
        assertEquals("1. budget", new String(files.openFileInput(files.getAttachmentFile(note.getId(), "IMG1")).readAllBytes()));

        // another app reads the stored attachment through the app's attachment provider: its size is the content's
        Robolectric.setupContentProvider(AttachmentProvider.class, "attachments.provider.example");
        // The provider is registered before the query so the resolver can reach it, and the URI is
        // built from the same upper-cased id and the note's id.
        try (Cursor cursor = graph.context.getContentResolver().query(AttachmentProvider.buildUri("IMG1", note.getId()), null, null, null, null)) {
            cursor.moveToFirst();
            // 9 is the byte length of "1. budget".
            assertEquals(9, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void sharedFileThatIsGoneLeavesNoAttachment() throws Exception {
        graph.account();
        File shared = new File(graph.context.getCacheDir(), "gone.txt");
        Files.write(shared.toPath(), "x".getBytes());
        Uri uri = FileProvider.getUriForFile(graph.context, "com.lanrilor.notebook.fileprovider", shared);
        // Deleting the file after its URI is made leaves a URI that resolves to nothing when the
        // view model opens it.
        Files.delete(shared.toPath());

        NBNote note = share(Arrays.asList(uri), Arrays.asList("img1"));
        assertEquals(0, note.getAttachments().size());
        // No attachment row is left in the store either, not just no entry on the note.
        assertNull(graph.data.findAttachment("IMG1", note.getId()));
    }

    private NBNote share(List<Uri> uris, List<String> contentIds) throws InterruptedException {
        CreateNoteViewModel vm = new CreateNoteViewModel(graph.get("dispatcherProvider"), graph.get("attachmentRepository"),
                graph.data, graph.get("itemSyncDispatcher"), graph.get("superColliderAnalytics"), graph.get("notebookFlowsListener"));
        vm.createNewNote("Trip", "<p>Body</p>", uris, contentIds);
        // Creation runs off the calling thread. The loop waits up to 250 rounds of 20 ms, about
        // five seconds, and idles the main looper each round so that posted work and the id's
        // update are delivered. If the id never arrives, the lookup below receives null.
        for (int i = 0; i < 250 && vm.getCreatedNoteId().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return graph.data.getNoteById(vm.getCreatedNoteId().getValue());
    }
}
