/*
 * Returns the application settings document for a configuration type. It prefers a copy cached in
 * secure preferences and fetches from the server only when that copy is missing, equals the
 * failure marker, or a forced fetch was requested. On the first fetch it builds a
 * ClearingSettingsProvider from the SettingsHelper's connection URL and secure-channel config and
 * the stored group id. It checks the fetched text as a provisioning document and audits a success.
 * The outcome is a success flag, a status code, and either the document or a message.
 */
package app.login.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.exception.NetworkException;
import com.lanrilor.log.eventreporting.Category;
import com.lanrilor.log.eventreporting.EventSeverity;
import com.lanrilor.log.eventreporting.EventType;

import androidx.annotation.Keep;
import app.network.ConnectionUrl;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.AuditTrail;
import app.util.NetworkUtility;
import app.util.SettingsHelper;
import eventlog.EventLog;
import app.support.AppResources;
import sdk.config.ClearingSettingsProvider;
import sdk.config.SettingsProvider;
import sdk.prefs.SdkContextHolder;
import securechannel.SecureChannelConfig;

public class AppSettingsFetchTask extends BaseTask {

    public final String logTag = "AppSettingsFetch";
    /**
     * An empty or null value makes execute succeed at once with status 33, with no preference or
     * network lookup.
     */
    public String configType;
    public SettingsProvider settingsFetcher;
    /**
     * Left null by the deprecated constructors and by the collaborator-injecting constructor. It
     * is only passed on to the provider built in execute.
     */
    public String configVersion;
    public SettingsHelper settingsHelper;
    public boolean forceFetch;
    public SharedPreferences preferences;


    /**
     * Both deprecated constructors end up here with configVersion null. The boolean variant sets
     * forceFetch afterwards.
     */
    @Deprecated
    public AppSettingsFetchTask(Context context, String configType) {
        this(context, configType, null);
    }

    @Deprecated
    public AppSettingsFetchTask(Context context, String configType, boolean forceFetch) {
        this(context, configType);
        this.forceFetch = forceFetch;
    }


    public AppSettingsFetchTask(Context context, String configType, String configVersion) {
        super(context);
        this.configType = configType;
        this.configVersion = configVersion;
        this.settingsHelper = new SettingsHelper();
        this.preferences = SdkContextHolder.getContext().getSecurePreferences();
    }

    public AppSettingsFetchTask(Context context, String configType, String configVersion, boolean forceFetch) {
        this(context, configType, configVersion);
        this.forceFetch = forceFetch;
    }

    /**
     * Takes ready-made collaborators, so execute skips building its own provider. configVersion
     * and forceFetch keep their defaults of null and false.
     */
    @Keep
    public AppSettingsFetchTask(Context context, String configType, SettingsHelper settingsHelper, SharedPreferences preferenceManager, SettingsProvider settingsFetcher) {
        super(context);
        this.configType = configType;
        this.settingsHelper = settingsHelper;
        this.preferences = preferenceManager;
        this.settingsFetcher = settingsFetcher;
    }

    @Override
    public String getAction() {
        return "com.lanrilor.core.login.ACTION_FETCH_APP_SETTINGS";
    }

    @Override
    public TaskResult execute() {
        Logger.debug(logTag, "Starting application fetch");
        if (TextUtils.isEmpty(configType)) {
            setResult(true, 33, "Settings not required");
            Logger.debug(logTag, " Application Setting does not support by application");

        } else {
            String appSettingsS = preferences.getString("appSettings", "");

            // Fetches when nothing is cached, when the cached text is the marker "Unable to fetch
            // settings", or when forceFetch is set. Otherwise the cached text is returned with
            // status 34. Example: a cached "" leads to a fetch, while a cached provisioning
            // document with forceFetch false is returned as is.
            if (TextUtils.isEmpty(appSettingsS) || appSettingsS.equalsIgnoreCase("Unable to fetch settings") || forceFetch) {

                if (!NetworkUtility.isNetworkConnected(context)) {
                    Logger.debug(logTag, "No internet connectivity");
                    setResult(false, 1,
                            context.getString(AppResources.StringRes.awsdk_no_internet_connection));
                    return result;
                }

                ConnectionUrl connectionUrl = settingsHelper.getConnectionUrl();
                String groupId = preferences.getString("groupId", "");
                // The provider is created once and kept in the field. A later execute on the same
                // instance reuses it with the configuration read when it was created.
                if (settingsFetcher == null) {
                    SecureChannelConfig secureChannelConfig = settingsHelper.getSecureChannelConfig(context);
                    settingsFetcher = new ClearingSettingsProvider(context, secureChannelConfig, connectionUrl, configType, configVersion, groupId);
                }

                try {
                    String appSettings = settingsFetcher.fetch();
                    // The marker string maps to status 32 and any other text that is not a
                    // provisioning document maps to status 35. Only a passing document gives
                    // status 31 and an audit event. A NetworkException gives status 1 with its own
                    // message.
                    if (!appSettings.equals("Unable to fetch settings")) {
                        if (isSettingsDocument(appSettings)) {
                            setResult(true, 31, appSettings);
                            logSettingsEvent();
                        } else {
                            setResult(false, 35, context.getString(AppResources.StringRes.awsdk_message_application_settings_fetch_failed));
                        }
                    } else {
                        setResult(false, 32, context.getString(AppResources.StringRes.awsdk_message_application_settings_fetch_failed));
                    }
                } catch (NetworkException e) {
                    setResult(false, 1, context.getString(AppResources.StringRes.awsdk_message_settings_fetch_failed_no_network));
                }

                Logger.debug(logTag, "App setting fetch complete");
            } else {
                Logger.debug(logTag, " Application settings already present");
                setResult(true, 34, appSettingsS);
            }
        }
        return result;
    }

    /**
     * Checks only the outer tag text, with no XML parsing.
     * "<wap-provisioningdoc>x</wap-provisioningdoc>" passes, but the same text with a leading
     * space or newline fails.
     */
    public final boolean isSettingsDocument(String appSettings) {
        return appSettings.startsWith("<wap-provisioningdoc") && appSettings.endsWith("</wap-provisioningdoc>");
    }


    public final void setResult(boolean success, int status, Object payload)
    {
        result.setSuccess(success);
        result.setStatus(status);
        result.setPayload(payload);
    }

    /**
     * Audit record of a successful fetch, tagged with the config type. execute calls it only after
     * the document check passes.
     */
    public final void logSettingsEvent() {
        AuditTrail.logAudit(EventLog.builder()
                .setEventType(EventType.Information)
                .setCategory(Category.ActiveSync)
                .setMessage("Settings")
                .setSeverity(EventSeverity.Notice)
                .addProperty("configType", "" + configType)
                .build());
    }

}
