package pipe;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import app.util.Logger;

/**
 * Copies what is written to a PipedOutputStream into the write end of a ParcelFileDescriptor pipe,
 * until the writer closes its stream; then closes the pipe, so the reader on the other side sees
 * the end of the data.
 */
public class PipeCopyTask implements Runnable {

    public static final String TAG = "PipeCopyTask";

    public final InputStream source;
    public final ParcelFileDescriptor sink;

    /**
     * Connects to the writer at once, so that bytes written before the task runs are kept.
     */
    public PipeCopyTask(PipedOutputStream writer, ParcelFileDescriptor sink) throws IOException {
        this.source = new PipedInputStream(writer);
        this.sink = sink;
    }

    @Override
    public void run() {
        try (InputStream in = source;
             OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(sink)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Logger.e(TAG, "exception copying pipe data", e);
        }
    }
}
