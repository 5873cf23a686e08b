/*
 * Gives tasks shared state: the Android context, a TaskResult created for each task, and action
 * name constants. A task returns one of these from getAction so that listeners can tell the steps
 * apart. handleResult does nothing by default, so only tasks that act on their own result override
 * it. mapStatusToErrorCode turns a few SDK status codes into numeric codes from StatusCodes.
 */
package app.task2;

import android.content.Context;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.sdk.SDKStatusCode;

public abstract class BaseTask implements Task2 {

    /**
     * TaskManager passes these names to TaskListener.onTaskComplete, and it skips notification for
     * a task whose action is empty.
     */
    public static final String ACTION_FETCH_TUNNEL_CONFIG = "com.lanrilor.core.login.ACTION_FETCH_TUNNEL_CONFIG";
    public static final String ACTION_SDK_INITIALIZATION = "com.lanrilor.core.login.ACTION_SDK_INITIALIZATION";
    public static final String ACTION_FETCH_SDK_SETTINGS = "com.lanrilor.core.login.ACTION_FETCH_SDK_SETTINGS";
    public static final String ACTION_FETCH_MAG_CERTIFICATE = "com.lanrilor.core.login.ACTION_FETCH_MAG_CERTIFICATE";
    public static final String ACTION_FETCH_APP_SETTINGS = "com.lanrilor.core.login.ACTION_FETCH_APP_SETTINGS";
    public static final String ACTION_RESOLVE_SERVER = "com.lanrilor.core.login.ACTION_RESOLVE_SERVER";
    public static final String ACTION_GET_SERVER_DETAILS = "com.lanrilor.core.login.ACTION_GET_SERVER_DETAILS";
    public static final String ACTION_VALIDATE_GROUP_ID = "com.lanrilor.core.login.ACTION_VALIDATE_GROUP_ID";
    public static final String ACTION_FETCH_EULA = "com.lanrilor.core.login.ACTION_FETCH_EULA";
    public static final String ACTION_ACCEPT_EULA = "com.lanrilor.core.login.ACTION_ACCEPT_EULA";
    public static final String ACTION_PROCESS_QR_CODE = "com.lanrilor.core.login.ACTION_PROCESS_QR_CODE";
    public static final String ACTION_VALIDATE_CREDENTIALS = "com.lanrilor.core.login.ACTION_VALIDATE_CREDENTIALS";
    public static final String ACTION_VALIDATE_TOKEN = "com.lanrilor.core.login.ACTION_VALIDATE_TOKEN";
    public static final String ACTION_FETCH_SERVER_DETAILS = "com.lanrilor.core.login.ACTION_FETCH_SERVER_DETAILS";
    public static final String ACTION_CHECK_AUTHENTICATION_MODE = "com.lanrilor.core.login.ACTION_CHECK_AUTHENTICATION_MODE";
    public static final String ACTION_SSO_VALIDATION = "com.lanrilor.core.login.ACTION_SSO_VALIDATION";
    public static final String ACTION_SSO_REGISTRATION = "com.lanrilor.core.login.ACTION_SSO_REGISTRATION";
    public static final String ACTION_COMPROMISED_CHECK = "com.lanrilor.core.login.ACTION_COMPROMISED_CHECK";
    public static final String ACTION_CERTIFICATE_PIN = "com.lanrilor.core.login.ACTION_CERTIFICATE_PIN";
    public static final String ACTION_LOGIN_TYPE = "com.lanrilor.core.login.ACTION_LOGIN_TYPE";
    public static final String ACTION_FETCH_PAC_FILE = "com.lanrilor.core.login.ACTION_FETCH_PAC_FILE";
    public static final String ACTION_CERT_FETCH = "com.lanrilor.core.login.ACTION_CERT_FETCH";
    public static final String ACTION_REGISTER_BY_MASTER_HMAC = "com.lanrilor.core.login.ACTION_REGISTER_BY_MASTER_HMAC";
    public static final String TASK_RESULT_KEY = "taskResult";
    public static final String ACTION_FETCH_MITANO = "com.lanrilor.core.login.ACTION_FETCH_MITANO";
    public Context context;
    /**
     * Created in the constructor, so it starts out non-null.
     */
    public TaskResult result;

    public BaseTask(final Context context) {
        this.context = context;
        this.result = new TaskResult();
    }

    @Override
    public void handleResult(final TaskResult result) {
    }

    public TaskResult getTaskResult() {
        return this.result;
    }

    /**
     * Only four statuses are mapped, for example SDK_RES_DEVICE_NOT_ENROLLED gives
     * StatusCodes.CODE_13. Every other status returns 0, and a null status throws
     * NullPointerException at the switch.
     */
    public int mapStatusToErrorCode(final SDKStatusCode status) {
        int code = 0;
        switch (status) {
            case SDK_RES_UNAUTHORIZED_ACCESS:
                code = StatusCodes.CODE_12;
                break;
            case SDK_RES_UNEXPECTED_EXCEPTION:
                code = StatusCodes.CODE_15;
                break;
            case SDK_RES_DEVICE_NOT_ENROLLED:
                code = StatusCodes.CODE_13;
                break;
            case SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE:
                code = StatusCodes.CODE_14;
                break;

        }

        return code;
    }
}
