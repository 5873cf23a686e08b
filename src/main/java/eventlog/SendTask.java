/*
 * Uploads the whole log file as one JSON array and deletes the file when the server answers 201
 * Created or when the file is too large or older than the retention time. run joins the stored
 * lines into an array, sendLogs builds the message through createMessage from LogMessageData and
 * sends it, and isRotationNeeded is consulted afterwards.
 */
package eventlog;

import com.lanrilor.log.eventreporting.EventSendMessage;
import com.lanrilor.net.BaseMessage;
import com.lanrilor.net.HttpPostMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.annotation.Keep;
import app.util.Logger;
import app.oauth.IoUtils;

public class SendTask implements Runnable {

    public static final String TAG = "SendTask";

    public LogConfig configuration;
    public LogMessageData messageData;

    public BufferedReader reader;

    public SendTask(LogConfig config, LogMessageData data) {
        configuration = config;
        messageData = data;
    }

    @Override
    public void run() {
        final File logFile = configuration.getLogFile();
        if (logFile == null || !logFile.exists() || logFile.length() == 0) {
            // no need to send anything
            return;
        }

        StringBuilder body = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(logFile)));

            String prefix = "[ ";
            // Example: lines A and B give "[ A,B," and the final prefix appended before readLine
            // returns null is removed, giving "[ A,B]"; a length above zero means the first read
            // returns a line, so the removed character is the comma.
            while (true) {
                body.append(prefix);
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                body.append(line);
                prefix = ",";
            }
            body.deleteCharAt(body.length() - 1); // drop the trailing separator
            body.append("]");

            // sendLogs runs first on every pass; isRotationNeeded is checked only after a failed
            // send, so an unsent file is still removed once it is too big or too old.
            if (sendLogs(body.toString()) || isRotationNeeded(logFile)) {
                boolean s = logFile.delete();
                if (!s) {
                    Logger.warn(TAG, "log file deletion failed");
                }
                Logger.debug(TAG, "logs sent successfully");
            }
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "error while sending the log file", e);
        } finally {
            IoUtils.closeQuietly(reader);
        }

    }

    @Keep
    public HttpPostMessage createMessage(JSONArray args) {
        return new EventSendMessage(messageData.getHost(), messageData.getHmacHeader(), args);
    }

    public final boolean sendLogs(String body) {
        Logger.debug(TAG, "sendLogs() called with: " + body);
        final JSONArray eventLog;
        try {
            eventLog = new JSONArray(body);
            BaseMessage message = createMessage(eventLog);
            message.send();
            Logger.debug(TAG, "file send message status code = " + message.getResponseStatusCode());
            // Only HTTP 201 counts as success; any other code keeps the file unless rotation is
            // due.
            return message.getResponseStatusCode() == HttpURLConnection.HTTP_CREATED;
        } catch (JSONException | MalformedURLException e) {
            Logger.errorWithThrowable(TAG, "error while sending the log file", e);
        }
        return false;
    }

    public final boolean isRotationNeeded(File logFile) {
        // With the FileLogConfig values, a file of 10485761 bytes, or one created more than 60
        // days ago, needs rotation.
        return logFile.length() > configuration.getMaxSize() ||
                configuration.getRetentionTime() < (System.currentTimeMillis() - configuration.getLastRotationTime());
    }
}
