package com.lormevio.solrodor.service;

// Job 25: a recording is buffered in memory and saved only after its stream is closed; the header overwrites its start.

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import app.attachment3.AttachmentFileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecordingTest {

    @Test
    public void recordingIsSavedWithItsHeaderOnlyAfterClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioService service = new AudioService();
        service.storage = new AttachmentFileProvider(app, null) {
            @Override
            public OutputStream openFileOutput(File f) throws FileNotFoundException {
                return new FileOutputStream(f);
            }
        };
        File target = new File(app.getFilesDir(), "note.m4a");
        byte[] header = {1, 2, 3, 4};

        OutputStream recording = service.getFileOutputStream(target);
        byte[] samples = new byte[5000];
        Arrays.fill(samples, (byte) 7);
        recording.write(samples);
        // still open: nothing to save yet
        assertThrows(IllegalStateException.class, () -> service.saveRecording(header, target, "note"));

        recording.close();
        service.saveRecording(header, target, "note");
        byte[] saved = Files.readAllBytes(target.toPath());
        assertEquals(5000, saved.length);
        assertArrayEquals(header, Arrays.copyOf(saved, 4));
        assertEquals(7, saved[4]);
        assertEquals(7, saved[4999]);

        // a header longer than the recording is refused
        assertThrows(IllegalStateException.class, () -> service.saveRecording(new byte[5001], target, "note"));
    }
}
