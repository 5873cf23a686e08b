/*
 * The file-access contract used by the app. It covers resolving paths to File objects, the cache
 * and app-files locations, lengths, byte streams, whole-file text read and write in a given
 * charset, and random-access storage opened with an access-mode string.
 */
package com.cyneren.gd.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import app.storage.FileStorage;

public interface FileSystemRepository {
    File getFile(String attachmentsPath, File parentDir);

    File getFile(String attachmentsPath);

    File getCacheDir();

    long getFileLength(File x);

    InputStream getFileInputStream(File x) throws FileNotFoundException;

    OutputStream getFileOutputStream(File x) throws FileNotFoundException;

    void putFileContent(File x, Charset charset, String string) throws FileNotFoundException;

    String getFileContent(File x, Charset charset) throws FileNotFoundException;

    String getRootAppFilesPath();

    /**
     * The accessStr is passed through as the mode of the returned storage.
     */
    FileStorage getRandomAccessFile(File x, String accessStr) throws FileNotFoundException;
}
