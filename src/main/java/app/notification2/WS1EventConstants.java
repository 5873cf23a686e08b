/*
 * Log tag, plus two keys equal to the log extras copied into work data.
 */
package app.notification2;

public final class WS1EventConstants {

    public static final String TAG = "WS1EventManager";
    public static final String LOG_PERIOD_KEY = "log_period";
    public static final String LOG_LEVEL_KEY = "logLevel";
}
