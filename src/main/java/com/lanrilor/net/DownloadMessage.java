/*
 * Saves an HTTP GET response body to a file named fileName in the context's files directory, and
 * can continue a partial download. A positive resumeOffset sets both the Range request header and
 * the file seek before writing, so the two stay consistent. At zero, any existing file is deleted
 * first. translateServerResponse copies the stream into the file, closes both ends, makes the file
 * readable to all, then calls onResponse; failures are logged and rethrown as IOException.
 */
package com.lanrilor.net;

import android.content.Context;

import app.network.ConnectionUrl;
import app.support.Preconditions;
import app.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a file into the app's files directory, optionally resuming at a byte offset.
 */

public class DownloadMessage extends HttpGetMessage
{
    public ConnectionUrl serverConnection;
    public Context context;
    public String fileName;

    // must be in bytes, handles precisely up to 8 EB
    public long resumeOffset = 0;

    /**
     * Size of the read buffer in bytes.
     */
    public static final int BUFFER_SIZE = 2048;

    public DownloadMessage(final String userAgent, final Context context, final ConnectionUrl url, final String fileName)
    {
        super(userAgent);
        Preconditions.checkNotEmpty(fileName);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(url);

        this.fileName = fileName;
        this.serverConnection = url;
        this.context = context;
        resumeOffset = 0;
    }

    public DownloadMessage(final String userAgent, final Context context, final ConnectionUrl url, final String fileName,
        long startPosition)
    {
        super(userAgent);
        Preconditions.checkNotEmpty(fileName);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(url);

        this.fileName = fileName;
        this.serverConnection = url;
        this.context = context;
        // Zero or negative start positions become 0, so a value of -5 behaves like the first
        // constructor and starts a fresh download.
        resumeOffset = startPosition > 0 ? startPosition : 0;
    }

    @Override
    public int getConnectionTimeout()
    {
        return 60 * 1000;
    }

    @Override
    public Map<String, String> getCustomHttpHeaders()
    {
        // With no offset no Range header is sent; an offset of 1024 produces Range: bytes=1024-
        // asking for everything from byte 1024 on.
        if(resumeOffset <= 0)
        {
            return Collections.emptyMap();
        }
        
        Map<String, String> map = new HashMap<String, String>();
        map.put("Range", "bytes=" + resumeOffset + "-");
        
        return map;
    }

    @Override
    public ConnectionUrl getServerAddress()
    {
        return serverConnection;
    }

    @Override
    public int getSoTimeout()
    {
        return 90 * 1000;
    }

    @Override
    public void translateServerResponse(InputStream inputStream) throws IOException
    {
        RandomAccessFile randomAccessFile = null;
        BufferedInputStream in = null;
        File tmpFile = null;
        byte[] buffer = new byte[BUFFER_SIZE];

        try {
            tmpFile = new File(context.getFilesDir().toString() + "/" + fileName);

            // RandomAccessFile in rw mode does not truncate, so an older, longer file left in
            // place would keep stale bytes past the new end.
            if (tmpFile.exists() && resumeOffset == 0) {
                tmpFile.delete();
            }

            in = new BufferedInputStream(inputStream);

            randomAccessFile = new RandomAccessFile(tmpFile, "rw");

            // they're resuming - start there so whatever we save doesn't overwrite what they had...
            if (resumeOffset > 0) {
                randomAccessFile.seek(resumeOffset);
            }

            int len;

            // read returns -1 at end of stream, ending the loop; each pass writes exactly the
            // bytes read, at most 2048.
            while ((len = in.read(buffer, 0, BUFFER_SIZE)) >= 0) {
                randomAccessFile.write(buffer, 0, len);
            }

        } catch (Exception e) {

            // Errors are logged and thrown, so onResponse below does not run for a partial file.
            Logger.errorNoTagWithThrowable("An i/o exception occurred on " + fileName, e);
            // Non-I/O exceptions are wrapped so callers only ever see IOException from this
            // method.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }

            if (in != null) {
                in.close();
            }

            try {
                if (tmpFile != null && tmpFile.exists()) {
                    // Passing false grants read access to every user, not only the owner; a
                    // failure here is only logged so it cannot hide an earlier error.
                    tmpFile.setReadable(true, false);
                }
            } catch (Exception e) {
                Logger.errorNoTagWithThrowable("Error setting read permissions on " + fileName, e);
            }
        }

        // The payload lives in the saved file, so onResponse gets an empty array only to signal
        // completion.
        onResponse(new byte[0]);
    }
}
