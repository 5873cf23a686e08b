/*
 * Uploads persisted rolling-log files from the log directory, running on the handler thread that
 * posts this task. It walks the directory, reads each non-empty file into one string and passes it
 * to uploadLogs. That method posts the string with LogPostMessage and reports success only on HTTP
 * 200. Only files that were accepted are deleted, so the others remain for a later send.
 */
package app.drasalio;

import android.content.Context;

import com.lanrilor.log.LogPostMessage;

import app.beacon.BeaconConfig;
import app.codec.CharKeyD;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.oauth.IoUtils;
import app.util.NetworkUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import codec.CharKeyA;
import codec.CharKeyB;

public class SendDrasaLioTask extends LogTask {
    public BeaconConfig configManager;
    public Context context;
    public static final String TASK_NAME = "SendDrasaLioTask";

    public SendDrasaLioTask(Context context, BeaconConfig manager) {
        super(context);
        configManager = manager;
        this.context = context;
    }

    public boolean uploadLogs(StringBuilder data) {
        // Without a network connection the message is never built. The method also returns false
        // when sending throws or the status is not 200.
        if (!NetworkUtility.isNetworkConnected(context)) {
            return false;
        }

        LogPostMessage logPostMessage = new LogPostMessage(context, configManager, context.getPackageName(), (byte) 1, (byte) 1, data.toString());

        try {
            logPostMessage.send();
            if (logPostMessage.getResponseStatusCode() == HttpURLConnection.HTTP_OK) {
                return true;
            }
        } catch (Exception exception) {
            new StringBuilder("exception while Attaching Rolling logs to endpoint").append(exception);
        }
        return false;
    }

    /*
     * Sends every non-empty persisted rolling log file to the server and deletes the ones that were accepted.
     * */
    public void dispatchCollectedLogs() {
        // The readers are declared outside the try so that the finally block can close whatever a
        // failed read left open.
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            File file = getLogDirectory();
            // The class and method are looked up by reflection, using names that StringDecryptor
            // produces at run time. The method is invoked with no arguments on the log directory,
            // and its Boolean result decides whether the directory is listed at all.
            Method method = Class.forName(StringDecryptor.decrypt("",
                    (char) (CharKeyA.key() ^ 0xbd6167d6),
                    (char) (CharKeyB.key() ^ 0x16e3baef),
                    (char) (XorConstantsC.key() ^ 0x3b452823)))
                    .getMethod(StringDecryptor.decrypt("",
                            (char) (XorConstantsC.key() ^ 0x3b45284d),
                            (char) (CharKeyD.key() ^ 0xfa1856d5),
                            (char) (CharKeyA.key() ^ 0xbd6167ff)));
            if ((Boolean) method.invoke(file)) {
                File[] files = file.listFiles();
                new StringBuilder(" Number of Rolling log files need to be send to server ").append(files.length);
                if (files.length >= 0) {
                    for (File logFile : files) {
                        if (logFile.length() == 0) {
                            continue;
                        }
                        new StringBuilder("Sending Rolling logs to server ").append(logFile.getName()).append(", bytes = ").append(logFile.length());
                        // Presized for about 350,000 characters, and it grows beyond that if the
                        // file is larger.
                        StringBuilder strBuilder2 = new StringBuilder(350000);
                        fileInputStream = new FileInputStream(logFile);
                        inputStreamReader = new InputStreamReader(fileInputStream);
                        bufferedReader = new BufferedReader(inputStreamReader);
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            // Lines are joined with nothing between them, because readLine drops
                            // the line terminators.
                            strBuilder2.append(line).append("");
                        }
                        // Each file's streams are closed before the upload, so the file is not
                        // held open during the network call or when it is deleted.
                        IoUtils.closeQuietly(bufferedReader);
                        IoUtils.closeQuietly(inputStreamReader);
                        IoUtils.closeQuietly(fileInputStream);
                        // A file is deleted only after a 200 response, and only if it still exists
                        // at that point.
                        if (uploadLogs(strBuilder2) && logFile.exists()) {
                            new StringBuilder(" Rolling logs to server has been sent ").append(logFile.getName());
                            logFile.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the reflective call, ends the whole pass. Files
            // not yet handled stay in place for the next send.
            new StringBuilder("dispatchCollectedLogs() exception ").append(e);
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(inputStreamReader);
            IoUtils.closeQuietly(fileInputStream);
        }
    }

    @Override
    public void run() {
        // Runs on the worker handler once dispatchLogs posts this task.
        dispatchCollectedLogs();
    }

}
