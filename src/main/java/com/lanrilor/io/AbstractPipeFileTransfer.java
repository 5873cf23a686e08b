/*
 * Serves files to other apps as a content provider that streams their contents through a pipe.
 * openFile asks the subclass for an input stream named by the URI's last path segment. It hands
 * that stream and the pipe's write end to a PipeWriterThread and returns the read end at once,
 * while the thread copies the data with the subclass's copyStream. query builds a one-row cursor
 * from getDisplayName, getSize and getFilePath; insert, update and delete all throw.
 */
package com.lanrilor.io;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;

import app.oauth.IoUtils;

public abstract class AbstractPipeFileTransfer extends ContentProvider {

    public abstract String getFilePath(Uri uri);

    public abstract void copyStream(final FileInputStream inputStream, final FileOutputStream os);

    public abstract FileInputStream openFileStream(String fileName) throws FileNotFoundException;

    @Override
    public boolean onCreate() {
        return false;
    }

    public String getDisplayName(Uri uri) {
        return uri.getLastPathSegment();
    }

    public long getSize(Uri uri) {
        return -1;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ParcelFileDescriptor[] pipe = null;
        try {
            pipe = ParcelFileDescriptor.createPipe();
            // The write end's descriptor is detached, so ownership moves to the thread, which
            // adopts and closes it; the mode argument is not consulted.
            PipeWriterThread pipeWriterThread = new PipeWriterThread(openFileStream(uri.getLastPathSegment()), pipe[1].detachFd());
            pipeWriterThread.setPriority(Thread.MAX_PRIORITY);
            pipeWriterThread.start();

            // This returns immediately; the reader sees end of stream once the writer thread
            // closes its end.
            return pipe[0];
        } catch (IOException ioe) {
            if (pipe != null) {
                IoUtils.closeQuietly(pipe[0]);
                IoUtils.closeQuietly(pipe[1]);
            }
            // A missing file from openFileStream is also an IOException, so it lands here and is
            // rethrown with the URI in the message.
            throw new FileNotFoundException("Could not open pipe for: " + uri.toString());
        }

    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        throw new RuntimeException("Operation not supported");
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // The type is guessed from the file extension in the full URI string, and is null when the
        // extension is not recognised.
        return URLConnection.guessContentTypeFromName(uri.toString());
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new RuntimeException("Operation not supported");
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        if (projection == null) {
            // Without a projection the columns are _id, _size and _data; _id matches no branch
            // below, so it is filled with null.
            projection = new String[]{Columns.ID, Columns.SIZE, Columns.DATA};
        }

        Object[] values = new Object[projection.length];
        int i = 0;
        for (String col : projection) {
            if (Columns.DISPLAY_NAME.equals(col)) {
                values[i++] = getDisplayName(uri);
            } else if (Columns.SIZE.equals(col)) {
                values[i++] = getSize(uri);
            } else if (Columns.DATA.equals(col)) {
                values[i++] = getFilePath(uri);
            } else {
                values[i++] = null;
            }
        }

        // The cursor holds exactly one row, whose values line up with the projection order; for
        // example, {_display_name, _size} yields the last path segment and, by default, -1.
        Cursor cursor = new MatrixCursor(projection, 1);
        MatrixCursor.RowBuilder b = ((MatrixCursor) cursor).newRow();
        for (Object o : values) {
            b.add(o);
        }

        return cursor;

    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s,
                      String[] strings) {
        throw new RuntimeException("Operation not supported");
    }

    public class PipeWriterThread extends Thread {
        public FileInputStream input;
        public int fd;

        public PipeWriterThread(FileInputStream inputStream, int pipeFd) {
            input = inputStream;
            fd = pipeFd;
        }

        @Override
        public void run() {
            // Adopting the descriptor makes fdesc its owner, so closing fdesc after the copy
            // closes the pipe's write end and ends the reader's stream.
            ParcelFileDescriptor fdesc = ParcelFileDescriptor.adoptFd(fd);
            FileOutputStream output = new FileOutputStream(
                    fdesc.getFileDescriptor());
            copyStream(input, output);
            IoUtils.closeQuietly(fdesc);
        }
    }

    public class Columns {
        public static final String ID = "_id";
        public static final String SIZE = "_size";
        public static final String DISPLAY_NAME = "_display_name";
        public static final String DATA = "_data";
    }
}
