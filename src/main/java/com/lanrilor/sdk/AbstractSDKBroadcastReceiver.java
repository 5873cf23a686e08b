package com.lanrilor.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import java.util.List;

import app.notification2.EventJobManager;
import app.util.Logger;

/**
 * Routes SDK broadcasts to EventJobManager and treats every other broadcast as a package event.
 */
public class AbstractSDKBroadcastReceiver extends BroadcastReceiver {

    @Deprecated
    public static final String ENROLL_COMPLETE_ACTION = "com.lanrilor.enrollment" + ".NOTIFYENROLLCOMPLETE";

    /**
     * Called when a broadcast is received.
     *
     * @param context the Context in which the receiver is running.
     * @param intent  the Intent being received.
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        Logger.verbose("LanriLorSDK", "Received broadcast for action:" + action);
        // The legacy enrollment action is rewritten to the generic SDK broadcast and tagged with
        // extras, so it passes the SDK check below and the job sees message_type
        // "enrollment_complete". Only the local action changes; the intent keeps its original
        // action.
        if (ENROLL_COMPLETE_ACTION.equals(action)) {
            action = "com.lanrilor.sdk.BROADCAST";
            intent.putExtra("message_type", "enrollment_complete")
                  .putExtra("broadcast_from", "com.lanrilor.androidagent");
        }
        // Anything that is not an SDK broadcast is handled as a package removal.
        if (!isSdkBroadcast(context, action)) {
            Logger.info("LanriLorSDK", "Received non sdk broadcast event");
            handlePackageRemoved(context, intent);
        } else {


            String name = resolveServiceName(context);
            // Marks the intent as coming from outside the app; locally built clear-data intents
            // set this to true instead.
            intent.putExtra("is_local_broadcast", false);

            String messageType = intent.getStringExtra("message_type");
            if ("clear_app_data".equals(messageType)) {
                Logger.debug("LanriLorSDK", "Prepare clear app before triggering job");
                // Clear-data requests are pointed at this app's intent service and flagged before
                // the job runs.
                prepareClearAppData(context.getApplicationContext(), intent);
            } else if ("anchor_app_check_out".equals(messageType) ||
                    "anchor_app_check_in".equals(messageType)) {
                // Only on API 26 and later are check-in and check-out intents addressed to this
                // app's intent service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setClassName(context, name);
                    Logger.debug("LanriLorSDK", "Prepare before triggering checkin/checkout");
                }
            }

            // A null result from runJob means no job took the intent, so the application gets it.
            if (EventJobManager.runJob(context, intent) == null) {
                Logger.info("LanriLorSDK", "Delegate to unhandled event to application");
                onUnhandledEvent(intent);
            } else {
                Logger.info("LanriLorSDK", "Delegated broadcast to jobManager");
            }
        }


    }

    /**
     * Returns the name of the intent service used as component.
     *
     * @param context application context
     * @return the service that will be fired as component
     */
    public final String resolveServiceName(Context context) {
        return getIntentServiceName(context);
    }

    /**
     * Check if the broadcast is an SDK broadcast
     *
     * @param context application context
     * @param action  action to be performed
     * @return true if the broadcast is an SDK broadcast
     */
    public final boolean isSdkBroadcast(Context context, String action) {
        // Accepts this app's own action and the two shared SDK actions; action must not be null.
        return (action.equals(getBroadcastAction(context)) ||
                (action.equals("com.lanrilor.sdk.PROFILE_BROADCAST_ACTION") || (action.equals("com.lanrilor.sdk.BROADCAST"))));
    }

    public final void sendAnchorAppUpgradedBroadcast(Context context, boolean isUpgrade) {
        Logger.verbose("LanriLorSDK", "Send broadcast to inform apps about the AnchorApp upgrade. isUpgrade : " + isUpgrade);
        Intent intent = new Intent("com.lanrilor.sdk.INTENT_ANCHORAPP_UPGRADED");
        intent.putExtra("message_type", "anchor_app_upgraded");
        intent.putExtra("is_anchorapp_upgrade", isUpgrade);
        EventJobManager.runJob(context, intent);
    }

    public final void handlePackageRemoved(Context context, Intent intent) {
        String action = intent.getAction();
        Uri uri = intent.getData();
        // Expects a package URI, whose scheme-specific part is the package name.
        String packageName = uri.getSchemeSpecificPart();
        String workspaceApp = "com.lanrilor.workspace";
        String vmwareWorkspaceApp = "com.lanrilor.vmworkspace";

        // Acts only when the enrolled anchor app is fully removed, not when it is replaced.
        if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action) && SDKManager.isEnrolledAnchorAppPackage(context, packageName)) {
            Logger.verbose("LanriLorSDK", "Handling package action intent. Package name: " + packageName
                    + "; Action is: " + action + "; isReplacing: false");
            sendAnchorAppUpgradedBroadcast(context, false);

            if (packageName.equalsIgnoreCase(workspaceApp) || packageName.equalsIgnoreCase(vmwareWorkspaceApp)) {
                String wrappedPackageName = context.getPackageName();
                List<ResolveInfo> info = AppIconHideService.queryWorkspaceActivities(context, wrappedPackageName);
                // Re-enables each launcher component named by a workspace activity with "_WS"
                // removed, e.g. "MainActivity_WS" enables "MainActivity".
                for (ResolveInfo appActivityInfo : info) {
                    context.getPackageManager().setComponentEnabledSetting(new ComponentName(wrappedPackageName, appActivityInfo.activityInfo.name.replace("_WS", "")),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                }
               //Fire Clear App Data if workspace package is removed
                Intent clearAppDataIntent = new Intent();
                clearAppDataIntent.putExtra("message_type", "clear_app_data");
                clearAppDataIntent.putExtra("need_clear_appdata", true);
                // Marked local, unlike broadcasts arriving through onReceive.
                clearAppDataIntent.putExtra("is_local_broadcast", true);
                clearAppDataIntent.putExtra("clear_app_request_code", ClearReasonCode.ANCHOR_APP_UN_INSTALLED);
                Logger.warn("LanriLorSDK", "Perform Clear App Data due to anchor app uninstallation");
                EventJobManager.runJob(context, clearAppDataIntent);
            }
        }
    }

    public static final String getIntentServiceName(Context context) {
        // For package "com.example.app" this gives "com.example.app.LanriLorSDKIntentService";
        // prepareClearAppData builds the same name and must stay in step.
        return context.getPackageName() + ".LanriLorSDKIntentService";
    }

    /**
     * Returns the SDK broadcast action of this application.
     *
     * @param context application context
     * @return the broadcast receiver action
     */
    public static final String getBroadcastAction(Context context) {
        // For package "com.example.app" this gives "com.example.app.airwatchsdk.BROADCAST".
        return context.getPackageName() + ".airwatchsdk.BROADCAST";
    }

    /**
     * Override this method if you want to perform some unhandled intent
     *
     * @param intent consists different sdk intents
     */
    public void onUnhandledEvent(Intent intent) {
        Logger.debug("LanriLorSDK", "Unable to recognise the event, delegated to application " + intent);
    }

    /**
     * Clear the SDK and app specific data from wrapped application
     *
     * @param context application context
     * @param intent  sdk intents
     */
    public static void prepareClearAppData(Context context, Intent intent) {
        Logger.debug("LanriLorSDK", "sending intent to service to clear app data");
        // Same component name as getIntentServiceName.
        intent.setClassName(context, context.getPackageName() + ".LanriLorSDKIntentService");
        intent.putExtra("need_clear_appdata", true);
    }

    /**
     * Send the updated Broadcast when anchor app upgraded with fresh AW connect binding
     * data.
     *
     * @param context application context
     */
    public static void notifyAnchorAppUpgraded(final Context context) {
        // Runs off the calling thread; the upgrade job starts only if refreshBinding does not
        // throw, otherwise the error is logged and nothing is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SDKManager.refreshBinding(context);

                    Intent intent = new Intent("com.lanrilor.sdk.INTENT_ANCHORAPP_UPGRADED");
                    intent.putExtra("message_type", "anchor_app_upgraded");
                    intent.putExtra("is_anchorapp_upgrade", true);
                    EventJobManager.runJob(context, intent);
                } catch (LanriLorSDKException e) {
                    Logger.error("LanriLorSDK", "Login: error retrieving the data; " + e.getMessage());
                }
            }
        }).start();
    }
}
