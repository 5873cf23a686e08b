/*
 * Holds the reporting config name and the format version number 3.
 */
package compliance;

import org.jetbrains.annotations.NotNull;

public final class ReportingConfig {

    @NotNull
    public static final String CONFIG_NAME = "AWReportingConfig";
    public static final int FORMAT_VERSION = 3;
}
