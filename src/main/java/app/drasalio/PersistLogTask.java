/*
 * Drains queued log entries into the rolling log file by appending each entry's preformatted text,
 * then rotates the file once its size reaches the configured limit. Rotation shifts the numbered
 * backups up by one, dropping the highest, then renames the live file to the .1 suffix so the next
 * run starts a new file. Exceptions during writing and during the size check and rotation are
 * caught, so a failed write still lets the roll check run.
 */
package app.drasalio;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Queue;

import app.oauth.IoUtils;

public class PersistLogTask extends LogTask {

    public static final String LOG_TAG = "PersistLogTask";
    public final Queue<LogEntry> logQueue;
    public LogConfig config;


    public PersistLogTask(Queue<LogEntry> queue, Context appContext, LogConfig logConfig) {
        super(appContext);
        logQueue = queue;
        config = logConfig;
    }

    public final void rollOverIfNeeded() {
        try {
            // length() is 0 for a missing file, so no roll happens then. With the default limit, a
            // file of 350000 bytes or more is rolled.
            if (new File(getDrasaLioPath()).length() >= config.getRollingFileSize()) {
                rollOver();
            }
        } catch (Exception e) {
            new StringBuilder().append("Exception while Rolling rollOver log ").append(e);
        }
    }

    public final void ensureDirectory(final File directory) {
        if (!directory.exists()) {
            directory.mkdir();
        }
    }

    public final void persistLogs() {
        if (logQueue.isEmpty()) {
            return; // Nothing to log
        }

        final File logDirectory = getLogDirectory();
        ensureDirectory(logDirectory);

        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;

        try {
            final File drasaLio = new File(getDrasaLioPath());
            if (!drasaLio.exists()) {
                drasaLio.createNewFile();
            }
            new StringBuilder().append("Persist rolling log in file ").append(drasaLio.getName());

            // true opens the file in append mode, so entries already in the file are kept.
            fileWriter = new FileWriter(drasaLio, true);
            bufferedWriter = new BufferedWriter(fileWriter);

            LogEntry data;
            while ((data = logQueue.poll()) != null) {
                bufferedWriter.write(data.getMessage());
            }
            new StringBuilder().append("Persist rolling log successful, file: ")
                    .append(drasaLio.getName()).append(" size: ").append(drasaLio.length());
        }  catch (Exception e) {
            new StringBuilder().append("Exception while persisting rolling log ").append(e);
        } finally {
            // The buffered writer is closed first, so its buffer is flushed into the file writer
            // before that writer closes.
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(fileWriter);
        }
        // Runs after the writers are closed, so the length check sees the flushed size.
        rollOverIfNeeded();
    }

    public void rollOver() {
        // The live file is renamed only when every backup shift succeeded; otherwise it keeps
        // growing until a later roll succeeds.
        if (shiftBackupFiles()) {
            File dest = new File(getDrasaLioPath() + ".1");
            File src = new File(getDrasaLioPath());
            boolean rollOverResult = src.renameTo(dest);
            new StringBuilder().append("Renaming rolling log file ").append(src.getName()).append(" to ")
                    .append(dest.getName()).append(" success ? ").append(rollOverResult);
        }
    }

    /**
     * With a maximum of 3, this deletes .3, renames .2 to .3, then renames .1 to .2, leaving .1
     * free. The first failed delete or rename stops the loop and returns false. A maximum of 0 or
     * less returns true, so rollOver still moves the live file to .1.
     */
    public final boolean shiftBackupFiles() {
        int maxBackupFiles = config.getMaxBackupFiles();
        boolean shiftBackupsResult = true;

        // No need for backup
        if (maxBackupFiles <= 0) {
            return shiftBackupsResult;
        }

        File f = new File(getDrasaLioPath() + "." + maxBackupFiles);
        if (f.exists()){
            shiftBackupsResult = f.delete();
        }

        for (int i = maxBackupFiles - 1; i >= 1 && shiftBackupsResult; i--) {
            File fi = new File(getDrasaLioPath() + "." + i);
            if (fi.exists()) {
                File fi1 = new File(getDrasaLioPath() + "." + (i + 1));
                new StringBuilder().append("Renaming rolling logfile ").append(fi.getName()).append(" to ")
                        .append(fi1.getName());
                shiftBackupsResult = fi.renameTo(fi1);
            }
        }
        return shiftBackupsResult;
    }

    @Override
    public void run() {
        persistLogs();
    }
}
