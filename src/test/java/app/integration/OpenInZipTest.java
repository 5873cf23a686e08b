/*
 * Runs the note editor's Open in action end to end. A note is created in the account's default
 * sticky-note folder and a file is imported into it through the attachment repository. Another app
 * accepting ACTION_SEND of application/zip is registered. The test taps the menu item, waits for
 * the chooser dialog and clicks that app's row. It then waits for the intent started toward that
 * app and unzips the stream the intent carries. Exactly two entries are expected: the note's PDF
 * and the file with its bytes unchanged.
 */
package app.integration;

// The editor's Open in of a note with a file attachment hands the chosen app a zip of the note's PDF and the file.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.attachment2.AttachmentRepository;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.OpenInApp;
import com.lormevio.solrodor.model.Policy;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testing.AppGraph;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class OpenInZipTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void aNoteWithAFileOpensInAnotherAppAsAZipOfItsPdfAndTheFile() throws Exception {
        Application app = (Application) graph.context;
        graph.policies(new Policy.Attachments(true), new Policy.Microphone(true));
        long noteId = graph.note(UniId.Companion.fromServerId(graph.data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId()),
                "Trip", "beach", false);
        // a file another app hands over, imported as the program imports it
        byte[] plan = {'P', 'L', 'A', 'N', 0, 1, 2, 3};
        File shared = new File(app.getCacheDir(), "plan.bin");
        Files.write(shared.toPath(), plan);
        AttachmentRepository attachments = graph.get("attachmentRepository");
        // The URI comes from the app's own FileProvider authority, so the import receives a
        // content URI rather than a file path.
        Uri sharedUri = FileProvider.getUriForFile(app, "com.lanrilor.notebook.fileprovider", shared);
        // runBlocking waits for the suspending import to finish, so the note already holds its
        // attachment when the editor opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> attachments.importExternalAttachment(noteId, sharedUri, "PLAN1", c));
        // an app that takes a zip
        ComponentName viewer = graph.otherApp("com.zip.viewer", Intent.ACTION_SEND, "application/zip");

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                EditorActivity.Companion.createIntent(app, noteId, false, EditingEntity.RegularNote)).setup().get();
        shadowOf(editor).clickMenuItem(R.id.actionOpenIn);
        AlertDialog[] chooser = new AlertDialog[1];
        // The lambda stores the first shown AlertDialog in chooser[0] as a side effect; the !=
        // null comparison only turns the assignment into a boolean.
        AppGraph.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && (chooser[0] = (AlertDialog) d) != null));
        ListView apps = chooser[0].getListView();
        // Each row is an OpenInApp; only the row whose component equals the registered viewer is
        // clicked.
        for (int i = 0; i < apps.getCount(); i++) {
            if (viewer.equals(((OpenInApp) apps.getItemAtPosition(i)).getComponentName())) shadowOf(apps).performItemClick(i);
        }
        Intent[] sent = new Intent[1];
        // Started activities are taken one at a time until the one aimed at the viewer turns up;
        // any others started meanwhile are skipped.
        AppGraph.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && viewer.equals(next.getComponent())) sent[0] = next;
            return sent[0] != null;
        });
        assertEquals("application/zip", sent[0].getType());

        // read as the other app reads it
        Map<String, byte[]> entries = new HashMap<>();
        // graph.read opens the EXTRA_STREAM URI and returns its bytes, as the receiving app would
        // read them.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(graph.read(sent[0].getParcelableExtra(Intent.EXTRA_STREAM))));
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            entries.put(entry.getName(), zip.readAllBytes());
        }
        assertEquals(2, entries.size());
        // The PDF is named after the note title and checked only for its %PDF header. ISO-8859-1
        // maps each byte to one char, so binary content cannot disturb the prefix test.
        assertTrue(new String(entries.get("Trip.pdf"), "ISO-8859-1").startsWith("%PDF"));
        assertArrayEquals(plan, entries.get("plan.bin"));
    }
}
