package app.processor;

import android.content.Context;

import com.lanrilor.bizlib.command.CommandType;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.LanriLorSDKServiceIntentHelper;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.handlers.FetchDeviceLogHandler;
import app.koin.KoinSetup;
import app.util.Logger;
import sdk.config.SettingsFetchHelper;

/**
 * The processor manager of the command send thread: it runs the commands the thread hands over,
 * in arrival order (the thread hands them over by priority). One instance per process.
 */
public class AppConfig {

    private static volatile AppConfig instance;

    public final Context context;
    public final Queue<Object[]> pendingCommands = new ConcurrentLinkedQueue<>();

    private AppConfig(Context context) {
        this.context = context;
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Queues a command with its payload (the command's response text, or "" when it has none),
     * then runs the queued commands in turn.
     */
    public void addCommand(CommandType type, String payload) {
        Logger.debug("CommandProcessorQueue", "addCommand " + type);
        pendingCommands.add(new Object[]{type, payload});
        Object[] next;
        while ((next = pendingCommands.poll()) != null) {
            execute((CommandType) next[0]);
        }
    }

    /**
     * Runs the program's action for a command type; a type with no action here is logged and
     * dropped.
     */
    private void execute(CommandType type) {
        switch (type) {
            case BREAK_MDM:
                new LanriLorSDKServiceIntentHelper(context).clearAppData(ClearReasonCode.BREAK_MDM_COMMAND);
                break;
            case LOCK_SSO:
                LanriLorSDKServiceIntentHelper.lockSso(context);
                break;
            case CLEAR_APP_PASSCODE:
            case CLEAR_SSO_PASSCODE:
                try {
                    SDKManager.init(context).resetPasscode();
                } catch (LanriLorSDKException e) {
                    Logger.errorWithThrowable("CommandProcessorQueue", "passcode reset failed", e);
                }
                break;
            case SEND_SYSTEM_LOG:
                new FetchDeviceLogHandler().handle(null);
                break;
            case APPLICATION_CONFIGURATION:
                SettingsFetchHelper settings = KoinSetup.get(SettingsFetchHelper.class);
                settings.requestSdkSettings(context, null);
                settings.fetchAppSettings();
                break;
            default:
                Logger.warn("CommandProcessorQueue", "no action for command " + type + "; dropped");
        }
    }
}
