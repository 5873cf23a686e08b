/*
 * Gathers an application's log text and posts it as a LogPostMessage. collect stores the context,
 * config, package id and Wi-Fi flag in static fields, reads the whole reader into one buffer,
 * prefixes a header and calls sendAsync. The background thread calls sendBuffered, which hands off
 * to sendLog, and sendLog reads those same static fields. sendAsync or sendLog called before any
 * collect therefore sees a null context and config.
 */
package app.logging;

import android.content.Context;

import com.lanrilor.log.LogPostMessage;

import java.io.BufferedReader;

import app.beacon.BeaconConfig;
import app.util.NetworkUtility;
import app.util.Logger;

/**
 * Reads application logs and sends them wrapped in a {@link LogPostMessage}.
 */
public final class AppLogSender {

    /**
     * These static fields are shared by every call, and each collect overwrites the values of the
     * one before.
     */
    public static BeaconConfig config;
    public static Context context;
    public static String packageId = "";
    public static boolean sendOverWifi;

    public static BeaconConfig getConfig() {
        return config;
    }

    /**
     * Sends the given log text.
     */
    public static void sendBuffered(StringBuilder logText) {
        sendLog(logText);
    }

    public static void collect(Context pContext, BeaconConfig pConfig, String appPackageId, BufferedReader pReader,
                               boolean useWiFiSetting) {
        AppLogSender.packageId = appPackageId;
        AppLogSender.sendOverWifi = useWiFiSetting;
        AppLogSender.config = pConfig;
        AppLogSender.context = pContext;

        String line;
        StringBuilder logText = new StringBuilder(CrashLogUploader.BUFFER_SIZE);  // Note this can throw an OutOfMemory error
        // The header ends without a line break, so the first log line follows it on the same line.
        StringBuilder headerLog = new StringBuilder(" ##### Starting Application Logs for package : " + packageId + "");

        try {
            // Each line is followed by CRLF, so three lines give text with three CRLF pairs. If
            // reading throws, the lines read so far are still sent below.
            while ((line = pReader.readLine()) != null) {
                logText.append(line);
                logText.append(CrashLogUploader.LINE_SEPARATOR);
            }
            pReader.close();
        } catch (Exception e) {
            Logger.errorNoTagWithThrowable("readApplicationLogs failed : ", e);
        }
        sendAsync(headerLog.append(logText));
    }

    public static void sendAsync(final StringBuilder logText) {
        Thread sendThread = new Thread() {
            @Override
            public void run() {
                Logger.debugNoTag("ApplicationLog.sendApplicationLog: start; appVersion: " + getConfig().getBeaconPackageName());
                Logger.debugNoTag("ApplicationLog.sendApplicationLog: before send to endpoint");
                sendBuffered(logText);
                Logger.debugNoTag("ApplicationLog.sendApplicationLog: after send to endpoint");
            }
        };

        // The thread is started and never joined, so collect returns before the send finishes;
        // minimum priority keeps it behind other work.
        sendThread.setPriority(Thread.MIN_PRIORITY);
        sendThread.start();
    }

    public static void sendLog(final StringBuilder logText) {
        // With the Wi-Fi flag on and no Wi-Fi connection the text is dropped: only an error is
        // logged, and nothing retries it.
        if (sendOverWifi && !NetworkUtility.isWifiConnected(context)) {

            Logger.errorNoTag("ApplicationLog can not be sent as device is not connected to Wifi");
        } else {
            // The two byte arguments equal SOURCE_APP_LOG and PRIORITY_LOW in CrashLogUploader.
            LogPostMessage logPostMessage = new LogPostMessage(context, getConfig(), packageId,
                    (byte) 1, (byte) 1, logText.toString());

            try {
                Logger.debugNoTag("ApplicationLog.send before send");
                logPostMessage.send();
            } catch (Exception e) {
                // Send failures are caught and logged at debug level only, so they never reach the
                // caller.
                Logger.debugNoTag("ApplicationLog.send exception: " + e);
            }
            Logger.debugNoTag("ApplicationLog.send exit");
        }
    }

}
