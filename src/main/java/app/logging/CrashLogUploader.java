/*
 * Uploads stack-trace files from the app's files directory as one crash-log message. sendCrashLogs
 * returns early when there is no network connection, or when a method resolved by reflection and
 * called on the directory returns false. Otherwise it reads each matching file for which a second
 * reflective check returns false, deletes each file it has read, and posts the combined text once
 * if any text was read. The constants hold the source and priority codes, the CRLF separator, and
 * the buffer size that AppLogSender also uses.
 */
package app.logging;

import android.content.Context;

import com.lanrilor.log.LogPostMessage;
import com.lanrilor.net.BaseMessage;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;

import app.beacon.BeaconConfig;
import app.util.NetworkUtility;
import app.util.Logger;
import codec.CharKeyA;
import codec.CharKeyB;

/**
 * Sends the crash logs stored in the log directory.
 */
public class CrashLogUploader {

    public static final byte SOURCE_APP_LOG = 1;
    public static final byte SOURCE_CRASH_LOG = 2;
    public static final byte SOURCE_SYSTEM_LOG = 3;

    public static final byte PRIORITY_LOW = 1;
    public static final byte PRIORITY_MEDIUM = 2;
    public static final byte PRIORITY_HIGH = 3;

    public static final String LINE_SEPARATOR = "\r\n";
    /**
     * Initial buffer capacity in chars for AppLogSender: 1024 * 1024 = 1,048,576.
     */
    public static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * 5 * 10000 = 50,000.
     */
    public static final int MAX_LOG_LENGTH = 5 * 10000;

    public static final String LOGGING_ENDPOINT_PATH = "/deviceservices/awmdmsdk/v1/platform/5/uid/%s/logging";


    /**
     * Returns the path of the application context's internal files directory; CrashLogHandler
     * writes into it and sendCrashLogs reads from it.
     */
    public static String getLogDirectory(Context ctx) {
        return ctx.getApplicationContext().getFilesDir().toString();
    }

    public static void sendCrashLogs(Context ctx, BeaconConfig cfg) throws Throwable {
        if (!NetworkUtility.isNetworkConnected(ctx)) {
            Logger.errorNoTag("Error sending crash log. Network not available!!");
            return;
        }

        File loggingEndpoint = new File(getLogDirectory(ctx));

        // class and method names are kept encrypted and resolved at runtime
        Method endpointCheck = Class.forName(StringDecryptor.decryptWithThreeKeys("",
                (char) (CharKeyB.key() ^ 0xfa185612),
                (char) (CharKeyB.key() ^ 0xfa1856bd),
                (char) (CharKeyA.key() ^ 0x3b452823)))
                .getMethod(StringDecryptor.decryptWithTwoKeys("",
                (char) (XorConstantsC.key() ^ 0xbd616749),
                (char) (CharKeyA.key() ^ 0x3b452820)));
        Object endpointResult;
        try {
            // The method is invoked with no arguments on the directory File. The wrapped
            // exception's cause is rethrown so callers see the original error, which the method's
            // throws Throwable clause allows.
            endpointResult = endpointCheck.invoke(loggingEndpoint, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A false result ends the method with nothing sent.
        if (!(Boolean) endpointResult) {
            return;
        }

        StringBuilder logText = new StringBuilder();
        for (String entry : loggingEndpoint.list()) {
            String crashLogFileName = loggingEndpoint + "/" + entry;
            File logDataEndpoint = new File(crashLogFileName);
            // Only names made of "AW-", one or more digits and ".stacktrace" are considered, such
            // as "AW-123.stacktrace"; any other file is left in place.
            if (entry.matches("AW-[0-9]+\\.stacktrace")) {
                Method entryCheck = Class.forName(StringDecryptor.decryptWithTwoKeys("",
                        (char) (CharKeyD.key() ^ 0x16e3baad),
                        (char) (XorConstantsC.key() ^ 0xbd6167f2)))
                        .getMethod(StringDecryptor.decryptWithTwoKeys("",
                        (char) (XorConstantsC.key() ^ 0xbd61675e),
                        (char) (CharKeyA.key() ^ 0x3b452823)));
                Object entryResult;
                try {
                    entryResult = entryCheck.invoke(logDataEndpoint, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (!(Boolean) entryResult) {
                    try {
                        // Each line gets CRLF appended, and the file is deleted right after its
                        // last line is read, before the send below. An IOException skips the rest
                        // of this file and keeps the text already gathered.
                        BufferedReader input = new BufferedReader(new FileReader(logDataEndpoint));
                        String line;
                        while ((line = input.readLine()) != null) {
                            logText.append(line);
                            logText.append(LINE_SEPARATOR);
                        }
                        input.close();
                        logDataEndpoint.delete();
                    } catch (IOException e) {
                    }
                }
            }
        }

        String allErrorFileContents = logText.toString();
        // Empty text, from no matching files or only empty ones, means nothing is sent.
        if (allErrorFileContents.length() > 0) {

            // The byte values 2 and 3 equal SOURCE_CRASH_LOG and PRIORITY_HIGH, and the package
            // name comes from ctx rather than from a parameter.
            BaseMessage data = new LogPostMessage(ctx, cfg, ctx.getPackageName(),
                    (byte) 2, (byte) 3, allErrorFileContents);

            try {
                // Only MalformedURLException is caught here; any other failure from send
                // propagates to the caller.
                data.send();
            } catch (MalformedURLException e) {
                Logger.errorNoTag("Error sending crash log. " + e.getMessage());
            }
        }
    }

}
