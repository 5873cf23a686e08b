/*
 * Buffers log entries in memory and appends them to awlog.txt in app storage. When LogFacade is
 * timed, entries at or above the stored level also go to awlog_timed.txt. enqueue collects up to
 * MAX_QUEUE_SIZE entries before handing a snapshot to an AsyncTask, while flushSync writes the
 * queue on the caller's thread. Both write paths lock LogFileWriter.class, reopen the writers and
 * trim awlog.txt to its last MAX_FILE_SIZE bytes. All state is static, and getInstance must have
 * run before either flush does anything.
 */
package app.logging5;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;

@Deprecated
public class LogFileWriter {

    public static final String WRITE_ERROR_MESSAGE = "Error in writing to log file!";
    /**
     * 1,048,576 bytes; awlog.txt is cut back to this size after each write batch.
     */
    public static final long MAX_FILE_SIZE = 1024L * 1024L;
    public static final int MAX_QUEUE_SIZE = 50;
    public static LogFileWriter instance;
    public static LogEntry[] pendingArray = null;
    public static Context context;
    public static int level = Log.DEBUG;
    public static ArrayList<LogEntry> pendingEntries = new ArrayList<LogEntry>(MAX_QUEUE_SIZE);
    public static boolean flushing = false;
    public static OutputStreamWriter fileWriter = null;

    public static OutputStreamWriter timedFileWriter = null;

    public LogFileWriter(Context context) {
        LogFileWriter.context = context.getApplicationContext();
    }

    public static void openLogFile() {

        if (context == null) {

            return;
        }

        try {
            // MODE_APPEND keeps earlier content; every call creates a new writer, replacing
            // whatever fileWriter held.
            FileOutputStream logFileHandler = context.openFileOutput("awlog.txt", Context.MODE_APPEND);
            fileWriter = new OutputStreamWriter(logFileHandler);
            // The timed writer is created here only if none is open; FileNotFoundException leaves
            // the writers as they were.
            if (LogFacade.isTimed() && timedFileWriter == null) {
                FileOutputStream timedlogFileHandler = context.openFileOutput("awlog_timed.txt", Context.MODE_APPEND);
                timedFileWriter = new OutputStreamWriter(timedlogFileHandler);
            }
        } catch (FileNotFoundException fnfe) {
        }
    }

    public static void openTimedLogFile(int level) {

        if (context == null) {

            return;
        }

        try {
            LogFileWriter.setLevel(level);
            // MODE_PRIVATE without MODE_APPEND replaces the file, so each call starts
            // awlog_timed.txt empty and also sets the level filter used for it.
            FileOutputStream timedlogFileHandler = context.openFileOutput("awlog_timed.txt", Context.MODE_PRIVATE);
            timedFileWriter = new OutputStreamWriter(timedlogFileHandler);
        } catch (FileNotFoundException fnfe) {
        }
    }

    public static synchronized LogFileWriter getInstance(Context context) {
        if (instance == null) {
            instance = new LogFileWriter(context);
        }
        return instance;
    }

    // Keeps only the last desiredSize bytes of the log file.
    public static void trimLogFile(long desiredSize) {

        if (context == null) {

            return;
        }
        File logFile = new File(context.getFilesDir() + File.separator + "awlog.txt");
        // Example: a 1,500,000-byte file with desiredSize 1,048,576 gives start 451,424, so the
        // last 1,048,576 bytes are copied to offset 0. A file at or under the limit gives start 0
        // and is left alone.
        long start = logFile.length() - desiredSize;
        start = Math.max(start, 0);

        if (start > 0) {
            try {
                // In rwd mode, content updates are written through to the device synchronously.
                RandomAccessFile raf = new RandomAccessFile(logFile, "rwd");
                byte[] buffer = new byte[(int) (desiredSize + 10)];
                raf.seek(start);
                raf.read(buffer, 0, (int) desiredSize);
                raf.seek(0);
                raf.write(buffer);
                //Need to set the length to eliminate leftover bytes.
                raf.setLength(desiredSize);
                raf.close();
            } catch (IOException io) {
            } catch (IndexOutOfBoundsException ioob) {
            }
        }
    }


    /**
     * Enqueues a single LogEntry and triggers a flush if the queue size becomes 'too large'.
     */
    public boolean enqueue(LogEntry logEntry) {
        boolean enqueued = false;
        if (pendingEntries.size() < MAX_QUEUE_SIZE) {
            enqueued = pendingEntries.add(logEntry);
        } else {
            //The size of the queue is too large, flush it.
            flushAsync();
            enqueued = pendingEntries.add(logEntry);

        }
        return enqueued;
    }

    public final void writeEntries(LogEntry[] logEntries) {

        synchronized (LogFileWriter.class) {
            try {
                openLogFile();

                // Every entry goes to awlog.txt. With level WARN (5), a DEBUG (3) entry is skipped
                // for the timed file because 5 <= 3 fails.
                for (LogEntry logEntry : logEntries) {
                    fileWriter.write(logEntry.toString());
                    fileWriter.flush();
                    if (LogFacade.isTimed() && (level <= logEntry.getLevel())) {
                        timedFileWriter.write(logEntry.toString());
                        timedFileWriter.flush();
                    }
                }

                // Writers are closed and nulled so the next batch reopens them through
                // openLogFile.
                fileWriter.close();
                fileWriter = null;
                if (LogFacade.isTimed()) {
                    timedFileWriter.close();
                    timedFileWriter = null;
                }

                trimLogFile(MAX_FILE_SIZE);
            } catch (IOException ioe) {
            }
        }
    }

    public void flushAsync() {

        if (!isInitialized()) {

            return;
        }

        if (!pendingEntries.isEmpty()) {
            // The snapshot is taken and the list cleared before the task starts, so entries
            // enqueued while it runs wait for the next flush.
            pendingArray = new LogEntry[0];
            pendingArray = pendingEntries.toArray(pendingArray);
            pendingEntries.clear();
            flushing = true;
            // An inner task needs an enclosing object, which here is the singleton.
            instance.new WriteLogTask().execute(pendingArray);
        }
    }

    public void flushSync() {

        if (!isInitialized()) {

            return;
        }

        if (!pendingEntries.isEmpty()) {
            // Runs writeEntries on the calling thread, so the flushing flag is true only while
            // this call is writing.
            LogEntry[] pendingArray = new LogEntry[0];
            pendingArray = pendingEntries.toArray(pendingArray);
            pendingEntries.clear();
            flushing = true;
            writeEntries(pendingArray);
            flushing = false;
        }
    }

    public static boolean setFlushing(boolean isFlushing) {
        LogFileWriter.flushing = isFlushing;
        return LogFileWriter.flushing;
    }

    public static void reopenLogFile() {
        openLogFile();
    }

    public static OutputStreamWriter getFileWriter() {
        return fileWriter;
    }

    public static int getLevel() {
        return level;
    }

    public static OutputStreamWriter getTimedFileWriter() {
        return timedFileWriter;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void setLevel(int level) {
        LogFileWriter.level = level;
    }

    public boolean isFlushing() {
        return flushing;
    }

    public class WriteLogTask extends AsyncTask<LogEntry, Void, String> {

        private OutputStreamWriter taskFileWriter;
        private OutputStreamWriter taskTimedFileWriter;

        @Override
        public String doInBackground(LogEntry... logEntries) {
            // Holding the class lock keeps this batch from interleaving with writeEntries or
            // another task.
            synchronized (LogFileWriter.class) {
                try {
                    setFlushing(true);
                    reopenLogFile();
                    // The writers are kept in task fields so onPostExecute closes the ones this
                    // batch used, even if a later openLogFile has replaced the statics.
                    taskFileWriter = getFileWriter();
                    taskTimedFileWriter = getTimedFileWriter();
                    for (LogEntry logEntry : logEntries) {

                        getFileWriter().write(logEntry.toString());
                        getFileWriter().flush();
                        if (LogFacade.isTimed() && (getLevel() <= logEntry.getLevel())) {
                            getTimedFileWriter().write(logEntry.toString());
                            getTimedFileWriter().flush();
                        }
                    }
                    return "SUCCESS";
                } catch (IOException io) {
                    return null;
                }
            }

        }

        @Override
        public void onPostExecute(String result) {

            // Runs on the main thread after doInBackground. The static timedFileWriter is cleared
            // only if it is still this task's writer.
            synchronized (LogFileWriter.class) {
                try {
                    taskFileWriter.flush();
                    taskFileWriter.close();
                    if (LogFacade.isTimed()) {
                        taskTimedFileWriter.flush();
                        taskTimedFileWriter.close();
                        if (timedFileWriter == taskTimedFileWriter) {
                            timedFileWriter = null;
                        }
                    }
                    trimLogFile(MAX_FILE_SIZE);

                } catch (IOException io) {
                }
            }
            // Cleared after the lock is released, even when closing failed.
            setFlushing(false);
        }
    }
}
