/*
 * Holds the log tag string used for app status reporting.
 */
package app.network;

import androidx.annotation.NonNull;

public final class AppStatusReportKeys
{
    @NonNull
    public static final String TAG = "AppStatusReport";
}
