/*
 * Base Runnable that resolves the Logs directory and the RollingLogs.txt path under the app's
 * internal files directory; each constructor call replaces the shared static context.
 */
package app.drasalio;

import android.content.Context;

import java.io.File;

abstract public class LogTask implements Runnable {

    public static final String LOG_DIR_NAME = "Logs";
    public static final String LOG_FILE_NAME = "RollingLogs.txt";
    public static Context appContext;
    public LogTask(Context context) {
        appContext = context;
    }

    public File getLogDirectory(){
        return new File(appContext.getFilesDir(),LOG_DIR_NAME);
    }

    public String getDrasaLioPath() {
        return getLogDirectory() + File.separator + LOG_FILE_NAME;
    }
}
