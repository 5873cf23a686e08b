/*
 * Manages a small rolling text report under the app files directory. writeReport appends one line
 * to the current file, first moving that file over the archive once it holds 29 or more lines.
 * readReport returns the current lines, followed by archive lines when the current file is short.
 * clearReports deletes the files and then the directory. The app context comes from
 * ComplianceProcessor at construction, so that processor must already hold a context before any
 * instance is made.
 */
package compliance;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.SequencesKt;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

@SourceDebugExtension({"SMAP\nReportFileUtils.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ReportFileUtils.kt\ncom/lanrilor/core/compliance/ReportFileUtils\n+ 2 ReadWrite.kt\nkotlin/io/TextStreamsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 FileReadWrite.kt\nkotlin/io/FilesKt__FileReadWriteKt\n+ 5 _Sequences.kt\nkotlin/sequences/SequencesKt___SequencesKt\n+ 6 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,98:1\n52#2:99\n1#3:100\n1#3:103\n1#3:108\n230#4,2:101\n230#4,2:106\n1295#5,2:104\n1295#5,2:109\n13579#6,2:111\n*S KotlinDebug\n*F\n+ 1 ReportFileUtils.kt\ncom/lanrilor/core/compliance/ReportFileUtils\n*L\n32#1:99\n32#1:100\n56#1:103\n66#1:108\n56#1:101,2\n66#1:106,2\n58#1:104,2\n67#1:109,2\n93#1:111,2\n*E\n"})
public final class ReportFileUtils {

    @NotNull
    public final Context context;

    // checkNotNull throws when ComplianceProcessor has no app context yet, so construction fails
    // instead of storing a null context.
    public ReportFileUtils() {
        Context context = ComplianceProcessor.INSTANCE.getAppContext();
        Intrinsics.checkNotNull(context);
        this.context = context;
    }

    // True only when both the report directory and the current report file exist; an archive on
    // its own does not count.
    public final boolean hasReport() {
        File file = new File(this.context.getFilesDir(), ReportFileConstants.REPORT_DIR);
        return file.exists() && new File(file, ReportFileConstants.CURRENT_REPORT_FILE).exists();
    }

    // Returns an empty list when the directory or the current file is missing, so an archive
    // without a current file is never read.
    @NotNull
    public final List<String> readReport() throws FileNotFoundException {
        List<String> list = new ArrayList<>();
        File file = new File(this.context.getFilesDir(), ReportFileConstants.REPORT_DIR);
        // i starts at 1 and goes up once per current line, so it ends as the line count plus one.
        // That value drives both the top-up check and how many archive lines are skipped.
        int i = 1;
        File currentFile = new File(file, ReportFileConstants.CURRENT_REPORT_FILE);
        if (file.exists() && currentFile.exists()) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(currentFile), Charsets.UTF_8), 8192);
            try {
                Iterator lines = TextStreamsKt.lineSequence(bufferedReader).iterator();
                ComplianceLog.logDebug$default(ComplianceLog.instance, ReportFileConstants.TAG, "uses lines", null, 4, null);
                while (lines.hasNext()) {
                    list.add((String) lines.next());
                    i++;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            CloseableKt.closeFinally(bufferedReader, null);
            // A short current report is topped up with lines from the archive.
            if (i < 29) {
                // Top-up runs when the current file has fewer than 28 lines, that is when i is
                // below 29. Example: 5 current lines give i = 6, so the first 5 archive lines are
                // skipped and every remaining archive line is appended after them.
                File archiveFile = new File(file, ReportFileConstants.ARCHIVE_FILE);
                if (archiveFile.exists()) {
                    BufferedReader archiveReader = new BufferedReader(new InputStreamReader(new FileInputStream(archiveFile), Charsets.UTF_8), 8192);
                    try {
                        Iterator archiveLines = SequencesKt.drop(TextStreamsKt.lineSequence(archiveReader), i - 1).iterator();
                        while (archiveLines.hasNext()) {
                            String str = (String) archiveLines.next();
                            list.add(str);
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(archiveReader, th);
                        }
                    }
                    CloseableKt.closeFinally(archiveReader, null);
                }
            }
        }
        return list;
    }

    // Deletes each direct entry of the report directory and then the directory itself, ignoring
    // the results of File.delete. When the directory is absent, only the final delete runs.
    public final void clearReports() {
        File file = new File(this.context.getFilesDir(), ReportFileConstants.REPORT_DIR);
        if (file.exists()) {
            ComplianceLog.logInfo$default(ComplianceLog.instance, ReportFileConstants.TAG, "Report folder exists", null, 4, null);
            for (File file2 : file.listFiles()) {
                file2.delete();
            }
        }
        file.delete();
    }

    // A blank payload writes nothing. Otherwise the directory and the current file are created as
    // needed, the file is rotated into the archive if it already has 29 or more lines, and the
    // payload is appended with a trailing newline.
    public final void writeReport(@NotNull String payload) {
        try {
            if (StringsKt.isBlank(payload)) {
                return;
            }
            File file = new File(this.context.getFilesDir(), ReportFileConstants.REPORT_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, ReportFileConstants.CURRENT_REPORT_FILE);
            // createNewFile leaves an existing file untouched, so earlier lines stay, and it makes
            // sure the reader below has a file to open.
            file2.createNewFile();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file2), Charsets.UTF_8), 8192);
            try {
                // Counting lines consumes the reader. Rotation deletes any older archive, so only
                // the latest full report is kept. Example: a current file of 29 lines becomes
                // archive.txt, and the payload then starts a new current file on its own.
                if (SequencesKt.count(TextStreamsKt.lineSequence(bufferedReader)) >= 29) {
                    File file3 = new File(file, ReportFileConstants.ARCHIVE_FILE);
                    if (file3.exists()) {
                        file3.delete();
                    }
                    file2.renameTo(file3);
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            CloseableKt.closeFinally(bufferedReader, null);
            ComplianceLog.logDebug$default(ComplianceLog.instance, ReportFileConstants.TAG, "write result to file", null, 4, null);
            // appendText opens, writes and closes the file on each call, and after a rotation it
            // creates a fresh currentReport.txt.
            FilesKt.appendText(file2, payload + "\n", Charsets.UTF_8);
        } catch (Throwable th) {
            // Any failure, checked I/O exceptions included, leaves the method as the original
            // throwable even though no throws clause is declared.
            throw sneakyThrow(th);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass as T. The RuntimeException return type
        // only serves the throw expression at the call site; no value is ever returned.
        throw (T) thrown;
    }
}
