/*
 * Checks AudioService recording storage and, separately, the editor's recording flow. The first
 * test writes samples to an attachment stream and shows that saveRecording is refused while the
 * stream is open. It then saves a four-byte header and expects it to replace the first four sample
 * bytes. The second test opens a note in EditorActivity, attaches a paused audio span to the
 * toolbar, and expects startRecord to put that span in RECORD state.
 */
package com.lormevio.solrodor.service;

// A recording is buffered in memory and saved only after its stream is closed; the header overwrites its start.
// A recording started in the editor on a played and paused span leaves that span recording.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.editor.EditorToolbarFragment;
import app.session.SessionManager;

import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.attachment.AudioAttachment;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.AudioState;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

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
public class AudioRecordingTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void recordingIsSavedWithItsHeaderOnlyAfterClose() throws Exception {
        SessionManager.getOrCreate(graph.context).setSessionActive(); // logged in
        AudioService service = Robolectric.buildService(AudioService.class).create().get();
        File target = service.storage.getAttachmentFile(7L, "note.m4a");
        // 5000 bytes, all of value 7, so the saved file is predictable: 1, 2, 3, 4 followed by
        // 4996 sevens.
        byte[] samples = new byte[5000];
        Arrays.fill(samples, (byte) 7);

        OutputStream recording = service.getFileOutputStream(target);
        recording.write(samples);
        // still open: nothing to save yet
        assertThrows(IllegalStateException.class, () -> service.saveRecording(new byte[]{1, 2, 3, 4}, target, "note"));

        recording.close();
        // After close, the same call with the same arguments succeeds.
        service.saveRecording(new byte[]{1, 2, 3, 4}, target, "note");
        // Builds the expected file: the header overwrites bytes 0 to 3 in place and the length
        // stays 5000.
        System.arraycopy(new byte[]{1, 2, 3, 4}, 0, samples, 0, 4);
        try (InputStream saved = service.getFileInputStream(target)) {
            assertArrayEquals(samples, saved.readAllBytes());
        }
        // a header longer than the recording is refused
        assertThrows(IllegalStateException.class, () -> service.saveRecording(new byte[5001], target, "note"));
    }

    @Test
    public void recordingOnAPlayedAndPausedSpanKeepsItRecording() {
        // The note goes into the account's default sticky-note folder, which is identified by its
        // server id.
        long folderId = graph.data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId();
        long noteId = graph.note(UniId.Companion.fromServerId(folderId), "Minutes", "hello", false);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                EditorActivity.Companion.createIntent(graph.context, noteId, false, EditingEntity.RegularNote)).setup().get();
        // Idling the main looper runs the posted work, so the toolbar fragment tagged monitor is
        // attached before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        EditorToolbarFragment toolbar = (EditorToolbarFragment) editor.getSupportFragmentManager().findFragmentByTag("monitor");
        AttachmentHandler handler = editor.getMEditorFragment().getAttachmentHandler();
        // The span is built on the editor's own attachment handler and its audio stub, so the
        // toolbar and the editor act through the same handler.
        AudioSpan span = new AudioSpan(new AudioAttachment(editor, "memo", handler.getAudioStub(), handler));

        toolbar.updateAudioSpan(span, noteId);
        // Entering recording mode leaves the span in PAUSE; startRecord must then switch it to
        // RECORD.
        toolbar.startRecordingMode();
        assertEquals(AudioState.PAUSE, span.getPlayState());
        editor.startRecord(span);
        assertEquals(AudioState.RECORD, span.getPlayState());
    }
}
