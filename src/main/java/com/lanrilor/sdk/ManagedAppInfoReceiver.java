package com.lanrilor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver which tracks managed configuration and management status for the app.
 */
public abstract class ManagedAppInfoReceiver extends BroadcastReceiver {

    public static final String EXTRA_MANAGEMENT_STATUS = "management_status_change";
    public static final String EXTRA_MANAGED_CONFIGURATION = "managed_configuration";

    public static final String ACTION_MANAGEMENT_STATUS = "com.lanrilor.android.MANAGEMENT_STATUS_ACTION";
    public static final String ACTION_MANAGEMENT_CONFIG = "com.lanrilor.android.MANAGEMENT_CONFIG_ACTION";
    public static final String ACTION_MANAGED_APP_CONFIG_REQUEST = "com.lanrilor.android.MANAGED_APP_CONFIG_REQUEST";
    public static final String ACTION_MANAGED_APP_STATUS_REQUEST = "com.lanrilor.android.MANAGED_APP_STATUS_REQUEST";
    public static final String EXTRA_MANAGED_APP_CONFIG_PACKAGE = "com.lanrilor.android.MANAGED_APP_CONFIG_PACKAGE_EXTRA";

    /**
     * Called when the agent sends configuration changes
     *
     * @param context Application context
     */
    public abstract void onManagedConfigurationChanged(Context context, String managedConfiguration);

    /**
     * Called when the manage status of the application changes
     *
     * @param context Application context
     */
    public abstract void onManagementStatusChanged(Context context, boolean isManaged);

    /**
     * Sends a request broadcast for the agent to send the latest managed configuration
     *
     * @param context Application context
     */
    public static void requestManagedAppConfig(Context context, String packageName) {
        // The broadcast names no receiving package, so any receiver registered for the action can
        // get it.
        Intent intent = new Intent();
        intent.setAction(ACTION_MANAGED_APP_CONFIG_REQUEST);
        intent.putExtra(EXTRA_MANAGED_APP_CONFIG_PACKAGE, packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Sends a request broadcast for the agent to send the latest management status
     *
     * @param context Application context
     */
    public static void requestManagedAppStatus(Context context) {
        // Carries no package extra, unlike the configuration request.
        Intent intent = new Intent();
        intent.setAction(ACTION_MANAGED_APP_STATUS_REQUEST);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions other than the two management actions are ignored.
        if (intent.getAction().contentEquals(ACTION_MANAGEMENT_CONFIG)) {
            // The configuration is null if the extra is absent.
            onManagedConfigurationChanged(context, intent.getStringExtra(EXTRA_MANAGED_CONFIGURATION));
        } else if (intent.getAction().contentEquals(ACTION_MANAGEMENT_STATUS)) {
            // A missing status extra is read as not managed.
            onManagementStatusChanged(context, intent.getBooleanExtra(EXTRA_MANAGEMENT_STATUS, false));
        }
    }
}
