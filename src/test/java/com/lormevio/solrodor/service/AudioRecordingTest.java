package com.lormevio.solrodor.service;

// A recording is buffered in memory and saved only after its stream is closed; the header overwrites its start.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import app.session.SessionManager;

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
        byte[] samples = new byte[5000];
        Arrays.fill(samples, (byte) 7);

        OutputStream recording = service.getFileOutputStream(target);
        recording.write(samples);
        // still open: nothing to save yet
        assertThrows(IllegalStateException.class, () -> service.saveRecording(new byte[]{1, 2, 3, 4}, target, "note"));

        recording.close();
        service.saveRecording(new byte[]{1, 2, 3, 4}, target, "note");
        System.arraycopy(new byte[]{1, 2, 3, 4}, 0, samples, 0, 4);
        try (InputStream saved = service.getFileInputStream(target)) {
            assertArrayEquals(samples, saved.readAllBytes());
        }
        // a header longer than the recording is refused
        assertThrows(IllegalStateException.class, () -> service.saveRecording(new byte[5001], target, "note"));
    }
}
