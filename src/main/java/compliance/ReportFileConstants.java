/*
 * Names the report directory, the current and archive file names, a log tag and a line limit for
 * report file handling.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class ReportFileConstants {

    @NotNull
    public static final String ARCHIVE_FILE = "archive.txt";

    @NotNull
    public static final String CURRENT_REPORT_FILE = "currentReport.txt";
    public static final int MAX_REPORT_LINES = 30;

    @NotNull
    public static final String REPORT_DIR = "compliance_reports";

    @NotNull
    public static final String TAG = "ReportFileUtils";
}
