/*
 * Background task that produces the SDK settings document. It prefers the copy cached in secure
 * preferences under "sdkSettings" and falls back to a network fetch through a SettingsProvider.
 * execute chooses cache or network, records the outcome into the inherited result through
 * setResult, and on a successful network fetch stamps the fetch time and writes an audit event.
 * The provider can be injected through the test constructor; otherwise it is built lazily on the
 * first network fetch, using the secure channel config from SettingsHelper.
 */
package sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.log.eventreporting.Category;
import com.lanrilor.log.eventreporting.EventSeverity;
import com.lanrilor.log.eventreporting.EventType;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdkprofile.Profile;
import com.lanrilor.sdkprofile.ProfileSource;

import app.koin.KoinSetup;
import app.network.ApiResponse;
import app.network.ConnectionUrl;
import app.support.R;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.AuditTrail;
import app.util.NetworkUtility;
import app.util.SettingsHelper;

import eventlog.EventLog;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import securechannel.SecureChannelConfig;

import sdk.prefs.SdkContextHolder;

/**
 * This task fetches the SDK settings
 */
public class SdkSettingsFetcher extends BaseTask
{
    public static final String TAG = SdkSettingsFetcher.class.getSimpleName();
    public final SharedPreferences prefs;
    public SettingsProvider settingsProvider;
    public final SettingsHelper factory;
    public String configType;
    public String bundleId;
    /**
     * When true, execute ignores any cached settings and goes to the network.
     */
    public boolean forceFetch = false;

    /**
     * The test constructor leaves configType and bundleId null and forceFetch false; the supplied
     * provider is used as given, so configType then only shows up as "null" in the audit event.
     */
    @VisibleForTesting
    public SdkSettingsFetcher(Context context, SharedPreferences prefs, SettingsHelper factory, SettingsProvider provider)
    {
        super(context);
        this.prefs = prefs;
        this.factory = factory;
        this.settingsProvider = provider;
    }

    public SdkSettingsFetcher(Context context, String configType)
    {
        this(context, false, configType);
    }

    public SdkSettingsFetcher(Context context, boolean forceFetch, String configType)
    {
        this(context, forceFetch, configType, context.getPackageName());
    }

    public SdkSettingsFetcher(Context context, boolean forceFetch, String configType, @NonNull String bundleId)
    {
        super(context);
        this.prefs = SdkContextHolder.getContext().getSecurePreferences();
        this.factory = new SettingsHelper();
        // TextUtils.isEmpty treats null and "" alike, so either one becomes CONFIG_TYPE_DEFAULT,
        // "21".
        this.configType = (TextUtils.isEmpty(configType)) ? SdkHost.CONFIG_TYPE_DEFAULT : configType;
        this.forceFetch = forceFetch;
        this.bundleId = bundleId;
    }

    /**
     * Returns null when the work-hour-access flag is off or when the profile source throws; the
     * exception is logged, not rethrown.
     */
    @Nullable
    public static ApiResponse<List<Profile>> fetchModularSdkProfiles(Context context) {
        SdkFlags flags = SdkFlagsKt.flagsOf(context);
        if (flags.getBoolean(SdkFlags.KEY_WORK_HOUR_ACCESS_ENABLED)) {
            try {
                return KoinSetup.get(ProfileSource.class).fetchProfiles(Profile.Type.MODULAR_SDK_PROFILES, Profile.Component.TIME_AWARENESS);
            } catch (Exception e) {
                Logger.warnWithThrowable(TAG, "fetchModularSDKProfiles: Failed to fetch profile", e);
            }
        }
        return null;
    }

    @Override
    public String getAction()
    {
        return "com.lanrilor.core.login.ACTION_FETCH_SDK_SETTINGS";
    }

    @Override
    public TaskResult execute()
    {
        Logger.debug(TAG, " Start Fetching SDK setting");
        String sdkSettings = "";
        // When the SDK context is IDLE the cache is not read, so sdkSettings stays empty and the
        // network path runs.
        if (SdkContextHolder.getContext().getState() != SDKContext.State.IDLE)
        {
            sdkSettings = prefs.getString("sdkSettings", "");
        }
        // The cache is used only when it is non-empty, is not the failure sentinel (compared
        // ignoring case) and the fetch is not forced; status 23 marks a cache hit.
        if (!TextUtils.isEmpty(sdkSettings) && !sdkSettings.equalsIgnoreCase("Unable to fetch settings") && !forceFetch)
        {
            setResult(true, 23, sdkSettings);
            Logger.debug(TAG, " SDK settings already present" );
        }
        else
        {
            if (NetworkUtility.isNetworkConnected(context))
            {
                ConnectionUrl conn = factory.getServerConnection();
                String groupId = prefs.getString("groupId", "");
                // The provider is created lazily with a null user agent and config version; once
                // set, it is reused by later runs of this instance.
                if (settingsProvider == null) {
                    Logger.debug(TAG, "SITHLogin: sdk configuration builds secure channel");
                    SecureChannelConfig config = factory.getSecureChannelConfig(context);
                    settingsProvider = new SettingsProvider(context, null, conn, configType, null, groupId, config, bundleId);
                }
                sdkSettings = settingsProvider.fetch();
                // The sentinel only triggers a warning here; the provisioning-document check below
                // decides the outcome, and the sentinel fails it with status 24.
                if (sdkSettings.equals("Unable to fetch settings")) {
                    Logger.warn(TAG, "unable to fetch sdk settings from secure channel");
                }

                // An invalid document yields status 24 with the localized failure message; a valid
                // one yields status 25 with the document as payload.
                if (!isValidProvisioningDoc(sdkSettings))
                {
                    setResult(false, 24, context.getString(R.string.awsdk_message_sdk_settings_fetch_failed));
                    Logger.warn(TAG, "Couldn't fetch settings.");
                }
                else
                {
                    setResult(true, 25, sdkSettings);
                }
                Logger.debug(TAG, "SDK setting fetch complete");

                // Only a successful network fetch updates "sdk_settings_fetch_time"; a cache hit
                // returns later, without stamping the time or reporting an event.
                if(result.isSuccess())
                {
                    prefs.edit().putLong("sdk_settings_fetch_time", System.currentTimeMillis()).apply();
                }

                reportFetchEvent(result.isSuccess());
                return result;
            }
            else
            {
                // With no network and no usable cache, the result is status 1 with the no-internet
                // message.
                Logger.warn(TAG, "No internet connectivity");
                setResult(false, 1, context.getString(R.string.awsdk_no_internet_connection));
            }
        }

        return result;
    }

    public final boolean isValidProvisioningDoc(String sdkSettings)
    {
        // A document passes only if its text starts with "<wap-provisioningdoc" and ends with
        // "</wap-provisioningdoc>"; a trailing newline after the closing tag fails it.
        return (sdkSettings.startsWith("<wap-provisioningdoc") && sdkSettings.endsWith("</wap-provisioningdoc>"));
    }

    /**
     * Overwrites all three fields of the inherited result, replacing any earlier outcome of this
     * run.
     */
    public final void setResult(boolean isSuccess, int status, Object payload)
    {
        result.setSuccess(isSuccess);
        result.setStatus(status);
        result.setPayload(payload);
    }

    /**
     * Only successes are logged; configType is joined to "", so a null configType prints as
     * "null".
     */
    public final void reportFetchEvent(boolean isSuccess) {
        if (isSuccess) {
            EventLog fetchStatusEvent = EventLog.builder()
                    .setEventType(EventType.Interaction)
                    .setCategory(Category.ActiveSync)
                    .setMessage("Settings")
                    .setSeverity(EventSeverity.Notice)
                    .addProperty("configType", "" + configType)
                    .build();
            AuditTrail.logAudit(fetchStatusEvent);
        }
    }
}
