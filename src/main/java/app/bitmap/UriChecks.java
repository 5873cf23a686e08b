package app.bitmap;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.util.StringHelpers;

/**
 * The app's storage folders, and checks on the URIs the app is handed.
 */
public final class UriChecks {

    private UriChecks() {
    }

    /** The named folder in the app's files folder, made when missing. */
    public static File getDirectory(Context context, String name) {
        File directory = new File(context.getFilesDir(), name);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    public static File appFilesDir(Context context, String name) {
        return getDirectory(context, name);
    }

    public static File cacheDir(Context context) {
        return context.getCacheDir();
    }

    /** A URI whose path leaves its folder through "..", which the app must not open. */
    public static boolean isInvalid(Uri uri) {
        String path = uri.getPath();
        return path != null && StringHelpers.containsPathTraversal(path);
    }
}
