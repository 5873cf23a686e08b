package notes.editor;

// An image picked or photographed in the editor is stored and listed with the note; a replaced or removed attachment goes with its
// file, one rewritten by sync stays; the camera's own file goes once stored, and a file shared from the editor's share menu
// reaches the other app as imported.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import app.attachment3.AttachmentFileProvider;
import app.data.SolrodorDataManager;
import app.di.injector.CreateNoteViewModel;
import app.editor.NoteAttachmentHelper;

import com.cyneren.gd.actionprovider.SolrodorShareAttachmentPopup;
import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.sytevel.richtexteditor.span.attachment.FileSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testing.AppGraph;
import testing.InjectingApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageAttachmentTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    @Config(application = InjectingApp.class)
    public void imagesAddedInTheEditorAreStoredAndListedWithTheNote() throws Exception {
        SolrodorDataManager data = graph.data;
        long folderId = data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId();
        long noteId = graph.note(UniId.Companion.fromServerId(folderId), "Trip", "beach", false);
        AttachmentFileProvider files = new AttachmentFileProvider(graph.context, graph.get("fileSystemRepository"));
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                EditorActivity.Companion.createIntent(graph.context, noteId, false, EditingEntity.RegularNote)).setup().get();
        ShadowActivity shadow = shadowOf(editor);

        editor.pickImage();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        File picked = new File(editor.getCacheDir(), "beach.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // a path leaving its folder is refused before anything is stored
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/../../data/secret.jpg")));
        assertEquals(1, data.getNoteById(noteId).getAttachments().size());

        // the camera writes into the file the editor hands it
        editor.takePhotoWithPermission();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = editor.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        // once stored (encrypted) as an attachment, the camera's plain file is gone from files/photos
        assertFalse(new File(editor.getFilesDir(), "photos/" + output.getLastPathSegment()).exists());

        // a cancelled capture is dropped silently; one whose result cannot be read shows a toast
        shadow.receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(1, ShadowToast.shownToastCount());

        editor.onBackPressed();
        AppGraph.await(editor::isFinishing);
        NBNote note = data.getNoteById(noteId);
        List<String> names = new ArrayList<>();
        for (NBAttachment attachment : note.getAttachments()) {
            names.add(attachment.getName());
            assertTrue(note.getBody().getData().contains("cid:" + attachment.getInternalId()));
            assertTrue(files.getAttachmentFile(noteId, attachment.getInternalId()).length() > 0);
        }
        assertEquals(List.of("beach.png", output.getLastPathSegment()), names);
    }

    @Test
    public void replacedAndRemovedAttachmentsGoWithTheirFilesSyncedOnesStay() throws Exception {
        SolrodorDataManager data = graph.data;
        AttachmentFileProvider files = new AttachmentFileProvider(graph.context, graph.get("fileSystemRepository"));
        long noteId = data.createNote(data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId(), "Minutes", false, false);
        NBNote note = data.getNoteById(noteId);

        // the editor saves the body twice
        note.getBody().setData("<p>first</p>");
        NoteAttachmentHelper.saveBodyAttachment(data, files, note);
        File first = files.getAttachmentFile(noteId, note.getAttachments().get(0).getInternalId());
        note.getBody().setData("<p>second</p>");
        NoteAttachmentHelper.saveBodyAttachment(data, files, note);
        List<NBAttachment> stored = data.getNoteById(noteId).getAttachments();
        assertEquals(1, stored.size());
        assertEquals("<p>second</p>", files.readAttachmentBody(data, stored.get(0)));
        AppGraph.await(() -> !first.exists());   // FileCleaner deletes on its own threads

        // removed from the note: the row and its file go
        NoteAttachmentHelper.removeBodyAttachment(data, note);
        assertTrue(data.getNoteById(noteId).getAttachments().isEmpty());
        File second = files.getAttachmentFile(noteId, stored.get(0).getInternalId());
        AppGraph.await(() -> !second.exists());

        // downloaded by sync: AttachmentSyncTask.pullAttachments gives the record the server's name and type
        // (the Exchange server is outside this test: the data manager's call after the download is driven here)
        NBAttachment downloaded = data.createAttachment("AAMKAGI=", "AAMKAGI=", "CID7", noteId, "", "");
        downloaded.setName("plan.pdf");
        downloaded.setType("application/pdf");
        data.updateAttachment(downloaded);
        NBAttachment kept = data.findAttachment("CID7", noteId);
        assertEquals("plan.pdf", kept.getName());
        assertEquals("application/pdf", kept.getType());
    }

    @Test
    @Config(application = InjectingApp.class)
    public void aFileSharedFromTheEditorReachesTheOtherAppAsImported() throws Exception {
        graph.account();
        byte[] content = "%PDF-1.4 plan".getBytes();
        File doc = new File(graph.context.getCacheDir(), "plan.pdf");
        Files.write(doc.toPath(), content);
        // shared into a new note: the body links the file by its content id
        CreateNoteViewModel created = new CreateNoteViewModel(graph.get("dispatcherProvider"), graph.get("attachmentRepository"),
                graph.data, graph.get("itemSyncDispatcher"), graph.get("superColliderAnalytics"), graph.get("notebookFlowsListener"));
        created.createNewNote("Plan", "<p><span><a href=\"cid:DOC1\" uti=\"application/octet-stream\"></a></span></p>",
                List.of(FileProvider.getUriForFile(graph.context, "com.lanrilor.notebook.fileprovider", doc)), List.of("doc1"));
        AppGraph.await(() -> created.getCreatedNoteId().getValue() != null);
        long noteId = created.getCreatedNoteId().getValue();
        ComponentName reader = graph.otherApp("com.reader", Intent.ACTION_SEND, "application/pdf");

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                EditorActivity.Companion.createIntent(graph.context, noteId, false, EditingEntity.RegularNote)).setup().get();
        EditText text = editor.getMEditorFragment().getEditText();
        AppGraph.await(() -> text.getText().getSpans(0, text.length(), FileSpan.class).length == 1);
        FileSpan span = text.getText().getSpans(0, text.length(), FileSpan.class)[0];
        // the file span's share menu, as the editor builds it, lists the reader; picking it sends the file
        SolrodorShareAttachmentPopup menu = new SolrodorShareAttachmentPopup(editor, graph.data,
                new AttachmentFileProvider(graph.context, graph.get("fileSystemRepository")), span, noteId, text, 0, 0, editor.findViewById(R.id.anchorView));
        // (this app takes shared files too and comes first)
        assertEquals(reader.getClassName(), menu.mMenu.getItem(1).getTitle().toString());
        menu.mMenu.performItemAction(menu.mMenu.getItem(1), 0);
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(reader, sent.getComponent());

        // the other app reads the stream once the provider's copier has written it
        assertArrayEquals(content, graph.read(sent.getParcelableExtra(Intent.EXTRA_STREAM)));
    }
}
