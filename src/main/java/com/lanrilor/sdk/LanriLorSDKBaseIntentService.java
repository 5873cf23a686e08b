/*
 * Routes SDK broadcast intents, keyed by the message_type extra, to callbacks that subclasses
 * implement or override. Work queued through startBackgroundService reaches onHandleWork, which
 * dispatches on all the listed types. When clear_app_data, anchor check-in or anchor check-out
 * arrive as start commands, they instead run on a single-thread executor, with the service held in
 * the foreground on API 26 and up. A shared pending count tracks those executor jobs, so the
 * service leaves the foreground and stops itself once the last one ends. Clear requests not
 * flagged as local need a broadcast token that SDKManager accepts.
 */
package com.lanrilor.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.lanrilor.storage.PreferenceErrorListener;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.os.UserManagerCompat;

import com.lanrilor.log.SDKLogManager;
import common.base.sdk.CompletionRunnable;
import common.base.sdk.SdkFrameworkClient;
import app.model.CertificateInfo;
import app.model.EventCounts;
import app.model.LogFolderPreferences;
import common.base.sdk.res.R;
import app.util.Logger;
import app.util.ReportAdapterUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *  The class that handles the sdk specific broadcasts.
 */

public abstract class LanriLorSDKBaseIntentService extends AWJobIntentService {

    private static final String LOG_TAG = "AWSDKIntentService";
    private static final String CLEAR_APP_CHANNEL_ID = "CLEAR_APP_CHANNEL";

    /**
     * One worker thread, so executor jobs run one at a time in submission order. It is created in
     * onCreate and shut down in onDestroy.
     */
    private ExecutorService executor;
    /**
     * Counts jobs submitted from onStartCommand that have not yet finished; it is raised before
     * each submit and lowered by onJobFinished.
     */
    private AtomicInteger pendingJobCount;

    /**
     * Sends diagnostic app data first, then either uploads logs at once or starts a timed
     * collection. For example, a period of 30 (or the default 0) uploads immediately, while a
     * period of 120 with level 3 starts a collection for 120 at level 4, since the level is passed
     * on raised by one.
     */
    private void requestAppLogs(Context context, int logPeriod, int logLevel) {
        try {
            SDKManager sdkManager = SDKManager.init(getApplicationContext());
            Logger.info("LanriLorSDK", "Uploading Application Logs log period: " + logPeriod + " loglevel: " + logLevel);

            sdkManager.sendAppDataForDiagnosticLog();
            if (logPeriod <= 60) {
                sdkManager.uploadApplicationLogs();
            } else {
                SDKLogManager.INSTANCE.startTimedCollection(context, logPeriod, logLevel + 1, true);
            }
        } catch (LanriLorSDKException e) {
            Logger.error("LanriLorSDK", "Error:", e);
        }
    }

    /**
     * Reads the app configuration bundle and forwards it. If SDKManager fails, the error is logged
     * and onAppConfigReceived is not called.
     */
    private void applyAppConfiguration(Context context) {
        try {
            SDKManager sdkManager = SDKManager.init(context.getApplicationContext());
            Bundle config = sdkManager.getApplicationConfiguration();
            onAppConfigReceived(config);
        } catch (LanriLorSDKException e) {
            Logger.error("LanriLorSDK", "LanriLorSDK exception getting app configuration", e);
        }
    }

    /**
     * Enqueues the intent for the given service class under a job id derived from the class name.
     * If enqueueing fails, the error message records whether the service is declared and whether
     * the user is unlocked. The message is logged and reported, and the exception is rethrown so
     * the caller still sees the failure.
     */
    public static void startBackgroundService(final Context context, Intent intent, Class service) {
        intent.setClass(context, service);
        String className = service.getName();
        int jobId = getJobId(service);
        Logger.debug(LOG_TAG, " start background service by class: " + className);
        try {
            JobIntentService.enqueueWork(context, service, jobId, intent);
        } catch (Exception e) {
            final String errorMsg =  "AWIntentService exists: " + isServiceRegistered(context,service) + "Device state" + UserManagerCompat.isUserUnlocked(context) + " Failed to enqueueWork " + jobId + " error message:" + e.getMessage();
            Logger.critical(LOG_TAG, errorMsg);
            ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.AW_HUB_SERVICE_ERROR, errorMsg);
            throw e;
        }
    }

    /**
     * An unknown class name is only logged, and nothing is enqueued; enqueue failures from
     * startBackgroundService still propagate.
     */
    public static void startBackgroundServiceByName(Context context, Intent intent, String serviceName) {
        intent.setClassName(context, serviceName);
        try {
            startBackgroundService(context, intent, Class.forName(serviceName));
        } catch (ClassNotFoundException e) {
            Logger.critical("LanriLorSDK", "Unable to run intent Service", e);
        }
    }

    /**
     * Asks the SDK framework client to fetch settings and notify listeners; an SDKManager failure
     * is logged and the step is skipped.
     */
    private void notifySdkConfig(Context context) {
        SdkFrameworkClient sdkFrameworkClient;
        try {
            SDKManager sdkManager = SDKManager.init(context);
            sdkFrameworkClient = SdkFrameworkClient.getInstance(sdkManager);
            sdkFrameworkClient.fetchAndNotifySettings();
        } catch (LanriLorSDKException e) {
            Logger.error("LanriLorSDK", "Error fetching and notification of SDK configuration settings", e);
        }
    }

    /**
     * Used for all three foreground job kinds, not only wipes. Each call deletes the old clear-app
     * channel if it exists, creates the sdk_framework_wipe channel at low importance, and builds
     * the notification on that channel with the given title and text resources.
     */
    @RequiresApi(26)
    private Notification createWipeNotification(int titleResId, int textResId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // remove the old clear-app channel if present
        if (notificationManager.getNotificationChannel(CLEAR_APP_CHANNEL_ID) != null) {
            notificationManager.deleteNotificationChannel(CLEAR_APP_CHANNEL_ID);
        }

        NotificationHelper notificationChannelHandler = new NotificationHelper(getApplicationContext());
        notificationChannelHandler.createChannel("sdk_framework_wipe",
                getApplicationContext().getString(R.string.awsdk_wipe_notification_channel_name),
                getApplicationContext().getString(R.string.awsdk_wipe_notification_channel_des), NotificationManager.IMPORTANCE_LOW);

        String title = getApplicationContext().getString(titleResId);
        String text = getApplicationContext().getString(textResId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "sdk_framework_wipe")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.generic_notification)
                .setColor(Color.BLACK)
                .setContentText(text);

        return builder.build();
    }

    /**
     * String.hashCode of the fully qualified name is deterministic, so every enqueue for one
     * service class uses the same job id, as JobIntentService expects.
     */
    private static int getJobId(Class service) {
        String className = service.getName();
        return className.hashCode();
    }

    /**
     * Nothing happens without a message type. A local broadcast skips the token check. Any other
     * request is valid only if SDKManager accepts its token, and the method returns early if the
     * manager cannot be initialised. Data is cleared only when the request is valid and
     * need_clear_appdata is true.
     */
    private void handleClearAppData(Context context, @NonNull Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        String messageToken = intent.getStringExtra("message_token");

        if (messageType == null) {
            return;
        }

        boolean canProcess = intent.getBooleanExtra("is_local_broadcast", false);
        if (!canProcess) {
            SDKManager sdkManager;
            try {
                sdkManager = SDKManager.init(context);
                canProcess = sdkManager.isBroadcastTokenValid(messageToken);
            } catch (LanriLorSDKException e) {
                Logger.warn("LanriLorSDK", "Invalid Clear Message" + messageType);
                return;
            }

            // Overwrites any reason the sender supplied, so every non-local clear that proceeds
            // reports ANCHOR_APP.
            intent.putExtra("clear_app_request_code", ClearReasonCode.ANCHOR_APP);
            Logger.warn("SDKClearApp", "app clear triggered by anchor app");
        } else {
            Logger.warn("SDKClearApp", "app clear triggered locally");
        }

        if (canProcess) {
            boolean needClearData = intent.getBooleanExtra("need_clear_appdata", false);
            if (needClearData) {
                ClearReasonCode reason = (ClearReasonCode) intent.getSerializableExtra("clear_app_request_code");
                // Ensures onClearApp never receives a null reason and keeps the intent's extra in
                // step with it.
                if (reason == null) {
                    reason = ClearReasonCode.UNKNOWN;
                    intent.putExtra("clear_app_request_code", ClearReasonCode.UNKNOWN);
                }
                Logger.warn("SDKClearApp", "clear application data received calling onClearMethod in service for reason " + reason);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // The stored anchor app package name and version are blanked before the subclass
                // callback runs; apply writes them asynchronously.
                sharedPreferences.edit().putString("awSdkEnrolledAnchorAppPkgName", "").apply();
                sharedPreferences.edit().putString("awSdkEnrolledAnchorAppPkgNameVersion", "").apply();
                onClearApp(context, reason);
            }
        } else {
            Logger.info("LanriLorSDK", "Intent: " + messageType + " dropped. Insufficient data to process");
        }
    }

    /**
     * Used only to build the enqueue failure message. Matching both direct-boot-aware and
     * direct-boot-unaware components finds the service whatever the device's unlock state.
     */
    private static boolean isServiceRegistered(final Context context, Class service) {
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, service);
        try {
            ServiceInfo info = pm.getServiceInfo(componentName, PackageManager.MATCH_DIRECT_BOOT_AWARE |
                    PackageManager.MATCH_DIRECT_BOOT_UNAWARE);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    // ----------- General Methods ----------

    private void clearAppDataFromIntent(Intent intent) {
        // These wrappers bind the application context so each job can be handed to the executor as
        // a no-argument method reference.
        handleClearAppData(getApplicationContext(), intent);
    }

    private void runAnchorCheckIn() {
        onAnchorAppCheckIn(getApplicationContext());
    }

    private void runAnchorCheckOut() {
        onAnchorAppCheckOut(getApplicationContext());

    }

    /**
     * Example: two clear requests raise the count to 2. The first to finish lowers it to 1 and the
     * service keeps running; the second lowers it to 0, removes the foreground notification and
     * stops the service.
     */
    public Void onJobFinished() {
        if (pendingJobCount.decrementAndGet() == 0) {
            stopForeground(true);
            stopSelf();
        }
        return null;
    }

    // ----------- Overriden Methods ----------
    @Override
    public void onHandleWork(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            Context context = getApplicationContext();

            String messageType = intent.getStringExtra("message_type");
            Logger.info("LanriLorSDK", "Received LanriLorSDKIntentService intent of messageType: " + messageType);
            // A missing or empty message type is ignored.
            if (TextUtils.isEmpty(messageType)) {
                return;
            }
            // An SDKManager failure in any case below is caught at the end and logged, and that
            // message's callback is skipped.
            switch (messageType) {
                case "anchor_app_status":
                    SDKManager sdkManager = SDKManager.init(context);
                    EventCounts anchorAppStatus = sdkManager.getAnchorAppStatus();
                    onAnchorAppStatus(context, anchorAppStatus);
                    break;

                case "app_config_changed":
                    applyAppConfiguration(context);
                    break;


                case "application_profile":
                    String profileId = intent.getStringExtra("profile_id");
                    // The profile callback fires only for a non-empty profile id.
                    if (profileId != null && profileId.length() > 0) {
                        SDKManager sdkManager1 = SDKManager.init(context);
                        CertificateInfo appProfile = sdkManager1.getApplicationProfile();
                        onApplicationProfile(context, profileId, appProfile);
                    }
                    break;


                case "anchor_app_upgraded":
                    boolean isRemoveWrapper = intent.getBooleanExtra("is_anchorapp_upgrade", false);
                    onAnchorAppUpgraded(context, isRemoveWrapper);
                    break;

                case "clear_app_data":
                    handleClearAppData(context, intent);
                    break;

                case "profile_broadcast":
                    String profileGroupName = intent.getStringExtra("profileGroupType");
                    String profileGroupId = intent.getStringExtra("profileGroupUUID");
                    boolean profileGroupStatus = intent.getBooleanExtra("profileGroupStatus", false);
                    // Only an active LoggingSettingsV2 group changes the log level: to the
                    // configured level when logging is enabled, otherwise to a fixed level of 7.
                    // onProfileBroadcast is still called for every profile broadcast afterwards.
                    if (profileGroupName.equals("LoggingSettingsV2") && profileGroupStatus) {
                        SDKManager sdkManager2 = SDKManager.init(context);
                        LogFolderPreferences loggingSettings = sdkManager2.getLoggingSettings();
                        if (loggingSettings.getEnabled()) {
                            SDKLogManager.INSTANCE.setLogLevel(loggingSettings.getLogLevel());
                        } else {
                            SDKLogManager.INSTANCE.setLogLevel(7);
                        }
                    }
                    onProfileBroadcast(context, profileGroupName, profileGroupId, profileGroupStatus);
                    break;
                case "req_app_logs":
                    // Missing extras default to 0, which takes the immediate-upload branch of
                    // requestAppLogs.
                    int logPeriod = intent.getIntExtra("log_period", 0);
                    int logLevel = intent.getIntExtra("log_level", 0);
                    requestAppLogs(context, logPeriod, logLevel);
                    break;

                case "anchor_app_check_in":
                    // When reached through the job queue, the callback runs on the job worker
                    // thread; a start command of the same type runs it on the executor instead.
                    onAnchorAppCheckIn(context);
                    break;

                case "anchor_app_check_out":
                    onAnchorAppCheckOut(context);
                    break;

                case "enrollment_complete":
                    String broadcastFrom = intent.getStringExtra("broadcast_from");
                    onEnrollmentComplete(context, broadcastFrom);
                    break;

                case "og_update_status":
                    onOgUpdate(context);
                    break;

                case "sdk_profile_broadcast":
                    notifySdkConfig(context);
                    break;
                case "com.lanrilor.intent.action.auto_enrollment_finished":
                    // The status passed is always 1 on this path.
                    onAutoEnrollmentFinished(1);
                    break;
                default:
                    Logger.warn("LanriLorSDK", "Invalid Message" + messageType);
                    break;
            }


        } catch (LanriLorSDKException sdkException) {
            Logger.error("LanriLorSDK", "LanriLorSDK Invalid Intent", sdkException);
        }
    }

    @Override
    public void onCreate() {
        // Both are created per service instance, before super.onCreate, so they exist before any
        // start command is handled.
        pendingJobCount = new AtomicInteger(0);
        executor = Executors.newSingleThreadExecutor();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Jobs already submitted still run, but no new ones are accepted.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null intents and any type not listed below go to the superclass handling unchanged.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String messageType = intent.getStringExtra("message_type");

        if (messageType != null) {
            switch (messageType) {
                case "clear_app_data":
                    // The count is raised before submitting, so this job's own completion cannot
                    // bring it to 0 early.
                    pendingJobCount.incrementAndGet();
                    // The guard matches the API requirement of createWipeNotification. All three
                    // kinds share notification id 1, so a later job replaces the notification
                    // already shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForeground(1, createWipeNotification(R.string.notification_title_enterprise_wipe, R.string.notification_text_enterprise_wipe));
                    }
                    // onJobFinished is passed as the completion callback that lowers the pending
                    // count. START_NOT_STICKY means the system will not recreate the service for
                    // this command if it is killed.
                    executor.submit(new CompletionRunnable(() -> clearAppDataFromIntent(intent), this::onJobFinished));
                    return Service.START_NOT_STICKY;

                case "anchor_app_check_in":
                    pendingJobCount.incrementAndGet();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForeground(1, createWipeNotification(R.string.notification_title_checkin, R.string.notification_text_checkin));
                    }
                    executor.submit(new CompletionRunnable(this::runAnchorCheckIn, this::onJobFinished));
                    return Service.START_NOT_STICKY;

                case "anchor_app_check_out":
                    pendingJobCount.incrementAndGet();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForeground(1, createWipeNotification(R.string.notification_title_checkout, R.string.notification_text_checkout));
                    }
                    executor.submit(new CompletionRunnable(this::runAnchorCheckOut, this::onJobFinished));
                    return Service.START_NOT_STICKY;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // ----------- Callback Methods ----------

    public void onEnrollmentComplete(Context context, String packageName) {
        // Optional
    }

    /**
     * Called for anchor_app_status with the status fetched from SDKManager.
     */
    public abstract void onAnchorAppStatus(Context context, EventCounts anchorAppStatus);

    /**
     * Receives the bundle read in applyAppConfiguration, and only when that read succeeds.
     */
    public abstract void onAppConfigReceived(Bundle appConfig);

    /**
     * Called only for a non-empty profile id, with the profile read from SDKManager.
     */
    public abstract void onApplicationProfile(Context context, String profileId, CertificateInfo profile);

    /**
     * Called only for a valid request with need_clear_appdata set, after the stored anchor package
     * data is blanked; the reason is never null.
     */
    public abstract void onClearApp(Context context, ClearReasonCode clearAppRequestCode);

    /**
     * Optional hook. It runs on the executor when started as a command and on the job worker when
     * queued.
     */
    public void onAnchorAppCheckOut(Context context) {
        // Optional
    }


    /**
     * Receives the is_anchorapp_upgrade extra, which is false when absent.
     */
    public abstract void onAnchorAppUpgraded(Context context, boolean isAnchorUpgraded);


    public void onOgUpdate(Context context) {
        // Optional
    }

    public void onAutoEnrollmentFinished(int status) {
        // Optional
    }

    /**
     * Called for every profile_broadcast, after any log level change.
     */
    public void onProfileBroadcast(Context context, String profileGroupType, String profileGroupUuid, boolean profileGroupStatus) {
        // Optional
    }

    public void onAnchorAppCheckIn(Context context) {
        // Optional
    }
}
