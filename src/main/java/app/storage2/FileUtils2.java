package app.storage2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Small file reading helpers.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** The file's first line, or null when the file is empty. */
    public static String readFirstLine(String path) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        }
    }
}
