/*
 * An abstract base that implements the path, length, output-stream, cache-directory and
 * random-access parts of FileSystemRepository with plain java.io types. Input streams and
 * whole-file text reading and writing are left to subclasses. The Context given at construction is
 * used only to look up directories through UriChecks.
 */
package com.cyneren.gd.file;

import android.content.Context;

import app.bitmap.UriChecks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.storage.FileStorage;

import app.io.file.SeekableFile;

public abstract class FileSystemStorage implements FileSystemRepository {

    private final Context context;

    public FileSystemStorage(Context context) {
        this.context = context;
    }

    @Override
    public File getFile(String attachmentsPath, File parentDir) {
        // java.io.File joins the two parts without touching the disk, so the result may not exist.
        return new File(parentDir, attachmentsPath);
    }

    @Override
    public File getFile(String attachmentsPath) {
        return new File(attachmentsPath);
    }

    @Override
    public File getCacheDir() {
        return UriChecks.cacheDir(context);
    }

    @Override
    public long getFileLength(File x) {
        // java.io.File.length returns 0 for a missing file, so 0 does not tell a missing file from
        // an empty one.
        return x.length();
    }

    @Override
    public OutputStream getFileOutputStream(File x) throws FileNotFoundException {
        // FileOutputStream truncates an existing file, and it throws FileNotFoundException when
        // the file cannot be created or opened.
        return new FileOutputStream(x);
    }

    @Override
    public FileStorage getRandomAccessFile(File x, String accessStr) throws FileNotFoundException {
        return new SeekableFile(x, accessStr);
    }

    @Override
    public String getRootAppFilesPath() {
        final File  dataPath = UriChecks.appFilesDir(context, "");
        // Returns the absolute form of the directory that UriChecks reports for this context.
        return dataPath.getAbsolutePath();
    }
}
