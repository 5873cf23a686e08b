/*
 * Runs the logcat command once in dump mode and returns, in one newline-joined StringBuilder, only
 * the output lines that contain this process's id.
 */
package app.bitmap;

import timber.log.Timber;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import app.oauth.IoUtils;

/**
 * Reads the logs written by the app only
 */
public class LogcatReader {

    /**
     * Computed once when the class loads; the filter is a plain substring test, so a line is kept
     * wherever these digits appear in it.
     */
    public static final String PID = Integer.toString(android.os.Process.myPid());
    public static String TAG = "LogUtils";

    public static StringBuilder readLogcat() {
        StringBuilder logBuilder = new StringBuilder();
        try {
            @SuppressWarnings("SpellCheckingInspection") String[] cmd = {"logcat",
                    "-d",
                    "LanriLor_*:D",
                    "threadtime"};
            Process process = Runtime.getRuntime().exec(cmd);
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            try {
                while ((line = br.readLine()) != null) {
                    if (line.contains(PID)) {
                        logBuilder.append(line).append("\n");
                    }
                }
            } finally {
                IoUtils.closeQuietly(br);
            }
        } catch (IOException ignored) {
            // When an IOException occurs, a warning is logged and whatever lines were already
            // appended are still returned.
            Timber.tag(TAG).w("run: Got an IO Exception");
        }
        return logBuilder;
    }

}
