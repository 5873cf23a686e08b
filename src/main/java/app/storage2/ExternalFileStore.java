package app.storage2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A file in the app's external files folder of the given type (null for the folder itself).
 */
public class ExternalFileStore {
    private final File file;

    public ExternalFileStore(Context context, String fileName, String type) {
        this.file = new File(context.getExternalFilesDir(type), fileName);
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean deleteFile() {
        return file.delete();
    }

    /** Writes the first length bytes of the buffer, after the file's content when append is true. */
    public boolean write(byte[] buffer, int length, boolean append) {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(buffer, 0, length);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }
}
