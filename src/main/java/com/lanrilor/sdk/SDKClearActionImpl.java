/*
 * Wipes stored SDK, app, credential, certificate and key data at several scopes, chosen by an
 * SDKClearAction.Type. clear and the public clear* methods route to private helpers, and most of
 * them act on whatever context SdkContextHolder currently holds. The helpers overlap:
 * clearSDKSecurePreference itself calls clearConfiguration(ALL), so clearing SDK secure
 * preferences also drops app settings. clearAll runs the full sequence between two
 * SynchronizedState updates. Midway it resets and re-initializes the SDK context, and it ends with
 * the master key and a Koin restart.
 */
package com.lanrilor.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.preference.PreferenceManager;

import com.lanrilor.obdato.ObdatoServiceClient;
import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.crypto.SDKAndroidKeystoreException;
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.login.OperationalDataInitializer;
import com.lanrilor.net.securechannel.SecureChannelUtility;
import com.lanrilor.sdk.context.SDKAction;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.storage.PreferenceErrorListener;
import com.lanrilor.util.FileUtils;
import com.vmware.ws1.wha.WorkHourAccess;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.auth.wrap.TokenUtils;
import app.concurrent.DefaultTaskExecutor;
import app.crypto.AndroidKeystoreManager;
import app.crypto.CryptoStore;
import app.koin.KoinSetup;
import app.network.ETagManager;
import app.util.Logger;
import app.util.AWSDKCompliance;
import app.util.PreferenceCleaner;
import app.util.ReportAdapterUtil;
import certificate.auth.CertAuthHelper;
import app.keysetup.NotificationSync;
import sdk.prefs.SdkContextHolder;
import prisabex.PrisaBexComponent;

/**
 * Wipes SDK and app data in several scopes. All work runs on the calling thread except the
 * Obdato token clear, and every SharedPreferences edit uses commit(), so it is on disk when
 * the method returns.
 */
@Keep
public class SDKClearActionImpl implements SDKClearAction {
    /**
     * Log tag for every Logger call in this class.
     */
    private static final String TAG = "SDKClearActionImpl";
    private Context context;

    public SDKClearActionImpl(Context context) {
        // Keeps the application context so no Activity is held. The PrisaBexComponent check in
        // clearTokenKeys therefore only passes when the Application class implements it.
        this.context = context.getApplicationContext();
    }

    /**
     * The SDK and APP cases call the private helpers directly rather than clearSecurePreference.
     * So they skip the credentials, keystore, data model cache and compliance clearing that
     * clearSecurePreference(SDK) adds. The SDK case still clears app settings, through
     * clearSDKSecurePreference.
     */
    @Override
    public void clear(Type type) {
        switch (type) {
            case SDK:
                clearSDKConfiguration();
                clearSDKSecurePreference();
                break;
            case APP:
                clearAppConfiguration();
                clearAppSecurePreference();
                break;
            case ALL:
                clearAll();
                break;
            // OG_USER clears SDK and app configuration, certificates and the IA certificate. Only
            // then does it clear SDK secure data through clearSecurePreference(SDK), which also
            // clears the data model cache and compliance. App secure preferences are left in
            // place.
            case OG_USER:
                clearObdatoToken();
                NotificationSync.cancelQueuedNotification(context);
                clearConfiguration(SDKClearAction.Type.ALL);
                clearAWRootAndSecureChannelCert();
                clearIACert();
                clearSecurePreference(SDKClearAction.Type.SDK);
                break;
            // Unlisted types do nothing; a null type throws NullPointerException at the switch, as
            // Java does for a null enum.
            default:
                break;
        }
    }

    @Override
    @Deprecated
    public void clearAll() {
        Logger.info(TAG, "clear all data");
        // SynchronizedState is set to 1 here and back to 0 only after the master key is cleared.
        // Any exception thrown in between leaves it at 1.
        KoinSetup.get(SynchronizedState.class).setState(1);
        clearObdatoToken();

        clearAWRootAndSecureChannelCert();
        clearTokenKeys();
        clearConfiguration(SDKClearAction.Type.ALL);
        clearSecurePreference(SDKClearAction.Type.ALL);

        clearsqlCipherPreference();
        clearAwsdkPreferences();
        // SDK_RESET is published on the old context's state manager before it is replaced. After
        // reset and initializeContext, every later SdkContextHolder.getContext() call returns the
        // freshly initialized context.
        SdkContextHolder.getContext().getStateManager().publishAction(SDKAction.SDK_RESET);
        SdkContextHolder.reset();
        SdkContextHolder.getContext().initializeContext(context);

        // Resets the device UUID so that a new one is in use after the wipe.
        LanriLorDevice.resetDeviceUuid(context);
        clearPuzzleBoxData();
        clearSecureChannelData();
        OperationalDataInitializer.INSTANCE.clearManagementMode();
        WorkHourAccess.Companion.getController().disablePolicy();
        // Deletes the clearSharedPreference table through the content provider.
        // clearSecurePreference(ALL) above has already issued the same delete.
        deletePreferenceTable("clearSharedPreference");
        // The master key goes last, after all other data is removed
        clearMasterKey();
        KoinSetup.get(SynchronizedState.class).setState(0);

        // Koin is restarted last. Components resolved before this point, such as the Obdato
        // helper, came from the pre-wipe graph.
        KoinSetup.restart();

        Logger.info(TAG, "Wipe completed");
    }


    /**
     * Removes the sdkSettings and/or appSettings key from the current secure preferences and
     * resets the matching in-memory configuration object.
     */
    @Override
    public void clearConfiguration(@NonNull Type type) {
        switch (type) {
            case SDK:
                clearSDKConfiguration();
                break;
            case APP:
                clearAppConfiguration();
                break;
            case ALL:
                clearSDKConfiguration();
                clearAppConfiguration();
                break;
            default:
                break;
        }
    }

    /**
     * SDK and ALL break out of the switch to also clear the data model cache and compliance state.
     * APP and unknown types return early and skip both.
     */
    @Override
    public void clearSecurePreference(@NonNull Type type) {
        switch (type) {
            case SDK:
                clearSDKSecurePreference();
                clearCredentialsSecurePreference();
                clearSDKKeyStore();
                break;
            case APP:
                clearAppSecurePreference();
                return;
            case ALL:
                clearAppSecurePreference();
                clearSDKSecurePreference();
                clearCredentialsSecurePreference();
                clearSDKKeyStore();
                deletePreferenceTable("clearSharedPreference");
                break;
            default:
                return;
        }

        clearDataModelCache();
        AWSDKCompliance.clearCompliance();
    }

    /**
     * Removes only the passcode_escrowed key; every other default preference is kept.
     */
    public void clearDefaultSharedPreferenceKeys() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().remove("passcode_escrowed").commit();
    }

    /**
     * The helper is resolved from Koin on the calling thread. Only clearToken is handed to
     * runParallel, and the lambda returns Unit to satisfy the Kotlin function type.
     */
    private void clearObdatoToken() {

        final ObdatoServiceClient.Helper helper = KoinSetup.get(ObdatoServiceClient.Helper.class);
        DefaultTaskExecutor.runParallel(() -> {
            helper.clearToken();
            return kotlin.Unit.INSTANCE;
        });
    }

    private void clearTokenKeys() {
        // The token holders are reached only through an Application implementing
        // PrisaBexComponent. Otherwise this block is skipped, and only the temporary PIN
        // preferences below are cleared.
        if (context instanceof PrisaBexComponent) {
            // The four resets run in order, so an IllegalStateException skips the remaining ones.
            // The catch then falls back to TokenUtils.clearAllPreferences.
            try {
                ((PrisaBexComponent) context).getEscrowCallback().reset();
                ((PrisaBexComponent) context).getStatusHolder().reset();
                ((PrisaBexComponent) context).getPrisaBexManager().clearToken();
                ((PrisaBexComponent) context).getDeviceInfo().clear();
            } catch (IllegalStateException e) {
                Logger.errorWithThrowable(TAG, "Exception while clearing token keys due to openssl loading", e);
                TokenUtils.clearAllPreferences(context);
            }
        }
        // clear the temporary unified PIN preferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("temp_prisabex", Context.MODE_PRIVATE);
        // Runs whether or not the PrisaBexComponent block ran or failed.
        sharedPreferences.edit().clear().commit();

    }

    private void clearMasterKey() {
        CryptoStore.clearAll(context);
    }

    /**
     * Reports an error event first, then clears both configurations, then wipes the whole secure
     * preferences. Last, it removes the passcode_escrowed key.
     */
    private void clearSDKSecurePreference() {
        ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.APP_STATUS_ENDPOINT, "Clear secure preference");

        clearConfiguration(SDKClearAction.Type.ALL);
        SdkContextHolder.getContext().getSecurePreferences().edit().clear().commit();

        // Clear shared preference keys
        clearDefaultSharedPreferenceKeys();
    }

    /**
     * When the SDK context is IDLE, nothing is cleared, including the appSettingsTable delete.
     */
    private void clearAppSecurePreference() {
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE)
            return;
        Map<String, SharedPreferences> map = SdkContextHolder.getContext().getAllPreferences();
        if (map != null) {
            // Iterates a HashMap copy, so the loop never walks the live map returned by
            // getAllPreferences while each entry is being cleared.
            for (Map.Entry<String, SharedPreferences> stringSharedPreferencesEntry : new HashMap<>(map).entrySet()) {
                ((SharedPreferences) ((Map.Entry) stringSharedPreferencesEntry).getValue()).edit().clear().commit();
            }
        }
        deletePreferenceTable("appSettingsTable");
    }

    private void clearSecureChannelData() {
        SecureChannelUtility.deleteCertificates(context);
    }

    private void clearsqlCipherPreference() {
        context.getSharedPreferences("sqlcipher_preferences", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * The two named keys are cleared first, then the backup file is overwritten.
     * java.io.File.length returns 0 for a missing file, so zeroizeFile gets a length of 0 in that
     * case. Finally the whole preferences file is cleared.
     */
    private void clearAwsdkPreferences() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("awsdk_preferences", Context.MODE_PRIVATE);
        PreferenceCleaner.clearKeys(sharedPreferences, Arrays.asList("dbHashcode", "awsdk_copy_key"));
        File backupFile = new File(context.getFilesDir(), "awsdk_backup.txt");
        FileUtils.zeroizeFile(backupFile.getAbsolutePath(), backupFile.length());
        sharedPreferences.edit().clear().commit();
    }

    /**
     * Clears the stored ETags together with the sdkSettings key and the in-memory SDK
     * configuration.
     */
    private void clearSDKConfiguration() {
        ETagManager.INSTANCE.clear();
        SdkContextHolder.getContext().getSecurePreferences().edit().remove("sdkSettings").commit();
        SdkContextHolder.getContext().getSdkConfiguration().reset();
    }

    private void clearAppConfiguration() {
        SdkContextHolder.getContext().getSecurePreferences().edit().remove("appSettings").commit();
        SdkContextHolder.getContext().getSecureStore().reset();
    }

    private void clearCredentialsSecurePreference() {
        // When the SDK context is IDLE, the credentials preferences are left untouched.
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
            return;
        }
        SdkContextHolder.getContext().getSharedPreferences().edit().clear().commit();
    }

    private void clearSDKKeyStore() {
        SdkContextHolder.getContext().getKeyStore().clear();
    }

    /**
     * Deletes the root certificate from OpenSSLCryptUtil and the secure channel certificates.
     * clearAll later calls clearSecureChannelData, which repeats the second delete.
     */
    private void clearAWRootAndSecureChannelCert() {
        OpenSSLCryptUtil.deleteLanriLorRootCertificate();
        SecureChannelUtility.deleteCertificates(context);
    }

    private void clearIACert() {
        // When the SDK context is IDLE, the IA certificate is kept.
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE)
            return;
        CertAuthHelper.removeIaCertificate();
    }

    @VisibleForTesting
    public void clearPuzzleBoxData() {
        OpenSSLCryptUtil instance = OpenSSLCryptUtil.getInstance();
        // Skipped when OpenSSLCryptUtil has no instance or the puzzle box is not configured for
        // this context.
        if (instance != null && instance.isPuzzleBoxMkConfigured(context)) {
            instance.zeroizePuzzleBoxFiles(context);
            instance.updatePuzzleBoxMkConfig(context, false);

            // A keystore failure is only logged. The files are already zeroized and the config
            // flag is already set to false by then.
            try {
                AndroidKeystoreManager.getInstance(context).deleteKey("DefInitPassword");
            } catch (SDKAndroidKeystoreException e) {
                Logger.errorWithThrowable(TAG, "Unable to clear puzzlebox key from keystore", e);
            }
        }
    }

    private void deletePreferenceTable(String table) {
        String authority = context.getPackageName() + ".securepreferences";
        String scheme = "content://";
        Uri uri = Uri.parse(scheme + authority).buildUpon().appendPath(table).build();
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Clears the SDKDataModel instance currently registered in Koin.
     */
    private void clearDataModelCache() {
        KoinSetup.get(SDKDataModel.class).clearAll();
    }

}
