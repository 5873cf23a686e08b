/*
 * A handler chain step that fills in a missing passcode from the anchor app and records the
 * enrolled anchor app's version. In standAlone mode it passes the model on at once; otherwise it
 * requests an SDKManager. onSuccess copies the device identifier into the model as the passcode
 * when none is set, then refreshes the stored version. SDK read errors are logged and the chain
 * still continues. updateEnrolledAnchorAppVersion keeps the last seen version name in default
 * shared preferences and sends an upgrade notice when a previously stored name changes.
 */
package sso.anchor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import androidx.annotation.Keep;

import app.codec.CharKeyD;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.crypto4.KeyGuardCache;
import app.handlers.SdkBaseHandler;
import app.util.Logger;
import app.util.ByteUtils;

import com.lanrilor.sdk.AbstractSDKBroadcastReceiver;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import login.chain.ManagedAppChain;

import sdk.prefs.SdkContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import codec.CharKeyA;

public class FetchPasswordAndCheckGroupHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String LOG_TAG = "FetchPasswordAndCheckGr";

    public ManagedAppChain.ChainCollector collector;
    public SDKContextListeners.Callback callBack;

    /**
     * Set in handle and read in onSuccess, so onSuccess relies on handle having run first on this
     * instance.
     */
    public SDKDataModel sdkDataModel;

    public FetchPasswordAndCheckGroupHandler(
            ManagedAppChain.ChainCollector chainCollector,
            SDKContextListeners.Callback callback
    ) {
        collector = chainCollector;
        callBack = callback;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        sdkDataModel = dataModel;
        reportProgress(sdkDataModel);

        // Despite the local name, this holds the authentication mode; only the exact string
        // standAlone skips the SDK request.
        String deviceId = sdkDataModel.getAuthenticationMode();
        boolean isStandAlone = "standAlone".equals(deviceId);
        if (isStandAlone) {
            handleNextHandler(sdkDataModel);
        } else {
            mSdkContextHelper.requestSdkManager(0, this, collector.getContext());
        }
    }

    @Override
    public void onFailed(LanriLorSDKException exception) {
        callBack.onFailed(exception);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        SDKManager sdkManager = (SDKManager) data;
        try {
            // Runs only when ByteUtils.isEmpty reports the stored passcode empty; a passcode that
            // is already set is left untouched.
            if (ByteUtils.isEmpty(sdkDataModel.getPasscode())) {
                String thorPassword = sdkManager.getSecureAppInfo().getDeviceIdentifier();
                if (!TextUtils.isEmpty(thorPassword)) {
                    Logger.verbose(LOG_TAG, "SITHEnrollment password updated");
                    // The identifier's characters go through KeyGuardCache.storeCharKey with 100,
                    // and the returned array, not the raw characters, becomes the passcode.
                    char[] ssoAnchorPasscode = KeyGuardCache.storeCharKey(thorPassword.toCharArray(), 100);
                    sdkDataModel.setPasscode(ssoAnchorPasscode);
                }
            }

            // The version check uses the context held by SdkContextHolder, not the collector's
            // context.
            Context applicationContext = SdkContextHolder.getContext().getContext();
            updateEnrolledAnchorAppVersion(applicationContext);
        } catch (LanriLorSDKException e) {
            Logger.error(LOG_TAG, "Login: error retrieving the data; " + e.getMessage());
        }
        // Reached both after success and after a caught SDK error, so such an error does not halt
        // the chain at this step.
        handleNextHandler(sdkDataModel);
    }

    /**
     * Stores the version name of the enrolled anchor app and notifies when it changes.
     *
     * @param applicationContext The application context
     */
    @Keep
    public static void updateEnrolledAnchorAppVersion(Context applicationContext) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);

            String currentEnrolledAnchorAppPackage = SDKManager.getCurrentEnrolledAnchorAppPackage(applicationContext);

            // An empty package means no enrolled anchor app. The stored version is cleared, so the
            // next version found is saved without an upgrade notice.
            if (currentEnrolledAnchorAppPackage.isEmpty()) {
                sharedPreferences.edit()
                        .putString("awSdkEnrolledAnchorAppPkgNameVersion", "")
                        .apply();
                return;
            }

            // Resolves a class by a name decoded at runtime from key values; a failed lookup
            // throws ClassNotFoundException, which the outer catch rethrows unchanged.
            Class<?> targetClass = Class.forName(StringDecryptor.decode("",
                    (char) (CharKeyA.getKey() ^ 0x16e3ba3a),
                    (char) (CharKeyD.getKey() ^ 0xbd6167ac),
                    (char) (XorConstantsC.getKey() ^ 0x3b452823)));
            // Looks up a public no-argument method of that class by a decoded name; it is invoked
            // on the application context below and its result cast to PackageManager.
            Method method = targetClass.getMethod(StringDecryptor.decode("",
                    (char) (CharKeyA.getKey() ^ 0x16e3baaa),
                    (char) (CharKeyD.getKey() ^ 0xbd616725),
                    (char) (CharKeyD.getKey() ^ 0xbd6167fb)));

            PackageManager packageManager;
            try {
                try {
                    // InvocationTargetException is unwrapped so the handlers see the invoked
                    // method's own exception. NameNotFoundException clears the stored version;
                    // anything else escapes to the outer catch.
                    packageManager = (PackageManager) method.invoke(applicationContext);
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.info(LOG_TAG, "Anchor app not found");

                sharedPreferences.edit()
                        .putString("awSdkEnrolledAnchorAppPkgNameVersion", "")
                        .apply();
                return;
            }

            try {
                // Flag 0 requests basic package data only; NameNotFoundException here means the
                // enrolled package is not installed.
                PackageInfo packageInfo = packageManager.getPackageInfo(currentEnrolledAnchorAppPackage, 0);
                String version = packageInfo.versionName;

                String oldAnchorAppVersion = sharedPreferences.getString("awSdkEnrolledAnchorAppPkgNameVersion", "");

                // Example: stored empty and installed 2.1 saves 2.1 without a notice; stored 2.0
                // and installed 2.1 saves 2.1 and notifies; stored 2.1 and installed 2.1, in any
                // letter case, changes nothing.
                if (oldAnchorAppVersion.isEmpty() ||
                        !oldAnchorAppVersion.equalsIgnoreCase(version)) {
                    sharedPreferences.edit()
                            .putString("awSdkEnrolledAnchorAppPkgNameVersion", version)
                            .apply();
                    Logger.debug(LOG_TAG, "Anchor app version name set to " + version);

                    // The upgrade notice goes out only when a non-empty version was stored before,
                    // so a first recording never notifies.
                    if (!oldAnchorAppVersion.isEmpty()) {
                        AbstractSDKBroadcastReceiver.notifyAnchorAppUpgraded(applicationContext);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.info(LOG_TAG, "Anchor app not found");

                sharedPreferences.edit()
                        .putString("awSdkEnrolledAnchorAppPkgNameVersion", "")
                        .apply();
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as ClassNotFoundException or NoSuchMethodException leave
            // this method unwrapped even though it declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) throwable;
    }
}
