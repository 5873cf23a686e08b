/*
 * Parses a scanned QR string into a server URL and group id for enrollment. parseQrCode first
 * splits the content into query pairs with UriQueryParser. It then accepts only content starting
 * with one of the known prefixes and returns a Bundle under the ServerURL and gid keys with status
 * 44. Every other outcome returns status 43 with the invalid-QR string. execute simply delegates
 * to parseQrCode.
 */
package app.login.task;

import android.content.Context;
import android.os.Bundle;

import com.lanrilor.core.task.TaskResult;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.util.Pair;

import app.support.AppResources;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.UriQueryParser;

/**
 * Task to parse the QR code based enrollment payload.
 */
public class QrCodeTask extends BaseTask {

    public static final String SERVER_URL_KEY = "ServerURL";
    public static final String ACTIVATION_CODE_KEY = "ActivationCode";
    public static final String GROUP_ID_KEY = "gid";
    public static final String ENROLL_PATH = "enroll?";
    public static final String AWAGENT_PATH = "awagent";
    public static final String AWAGENT_COM_PATH = "awagent.com?";
    public static final String LANRILOR_ENROLL_PREFIX = "lanrilor://enroll?";
    public static final String LANRILOR_AWAGENT_PREFIX = "lanrilor://awagent.com?";

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public Context context;

    public String qrContent;
    public String serverUrl = null;
    public String groupId = null;
    public boolean parsed = true;

    public QrCodeTask(Context context, String scannedResult) {
        super(context);
        this.context=context;
        qrContent = scannedResult;
    }

    @Override
    public String getAction() {
       return "com.lanrilor.core.login.ACTION_PROCESS_QR_CODE";
    }

    public TaskResult parseQrCode() {
        List<Pair<String, String>> list = UriQueryParser.parse(qrContent);
        // Content with no query pairs is rejected before the prefix check, so even a well-formed
        // URL without parameters fails.
        if (list.size() == 0) {
            Logger.errorNoTag("Invalid QR code.");
            result.setSuccess(false);
            result.setStatus(43);
            result.setPayload(context.getString(AppResources.StringRes.awsdk_invalid_qr_code));
            return result;
        }

        if (qrContent.startsWith(HTTP_PREFIX) || qrContent.startsWith(HTTPS_PREFIX) || qrContent.startsWith(LANRILOR_ENROLL_PREFIX)
                || qrContent.startsWith(ENROLL_PATH) || qrContent.startsWith(AWAGENT_PATH) || qrContent.startsWith(AWAGENT_COM_PATH)
                || qrContent.startsWith(LANRILOR_AWAGENT_PREFIX)) {
            
            // For http or https content, take the server URL from the host part
            if (qrContent.startsWith(HTTP_PREFIX) || qrContent.startsWith(HTTPS_PREFIX)) {
                Matcher m = Pattern.compile("//(.*?)/").matcher(qrContent);
                if (m.find()) {
                    serverUrl = m.group(1);
                    Logger.debugNoTag("SERVER_URL is:" + serverUrl);
                }
            }

            // Pairs override the host taken from the URL. When a key repeats, the last occurrence
            // wins; ActivationCode and gid both write groupId, so whichever comes later in the
            // list is kept.
            for (Pair<String,String> p:list) {
                if (SERVER_URL_KEY.equalsIgnoreCase(p.first)) {
                    serverUrl = p.second;
                    Logger.infoNoTag("SERVER_URL is: " + serverUrl);
                }
                if (ACTIVATION_CODE_KEY.equalsIgnoreCase(p.first)) {
                    groupId = p.second;
                    Logger.debugNoTag("Group id is: " + groupId);
                }
                if (GROUP_ID_KEY.equalsIgnoreCase(p.first)) {
                    groupId = p.second;
                    Logger.debugNoTag("Group id is: " + groupId);
                }
            }
            parsed = true;
            // Either value may still be null here; the Bundle stores the null and success is
            // reported anyway.
            Bundle bundle = new Bundle();
            bundle.putString(SERVER_URL_KEY, serverUrl);
            bundle.putString(GROUP_ID_KEY,groupId);
            result.setSuccess(true);
            result.setStatus(44);
            result.setPayload(bundle);
            return result;
        } else {
            Logger.errorNoTag("Invalid QR code.");
            result.setSuccess(false);
            result.setStatus(43);
            result.setPayload(context.getString(AppResources.StringRes.awsdk_invalid_qr_code));
            return result;
        }

    }

    @Override
    public TaskResult execute() {
        return parseQrCode();
    }
}
