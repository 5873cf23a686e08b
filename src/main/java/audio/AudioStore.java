package audio;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Where a recording is written: first to the stream from getFileOutputStream, then saved to the
 * attachment file with saveRecording, whose bytes replace the start of what was written (a header
 * known only once recording ends). Written from its implementor (AudioService): the type exists
 * nowhere else in the tree.
 */
public interface AudioStore {

    OutputStream getFileOutputStream(File audioFile);

    void saveRecording(byte[] audioData, File attachmentFile, String displayName) throws IOException;
}
