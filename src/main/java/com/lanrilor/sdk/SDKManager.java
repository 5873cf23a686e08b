/*
 * Binds the client app to an ILanriLorSDKService exposed by an anchor app, which it picks by
 * checking installed packages' signing certificates, and forwards most public calls to that
 * service over Binder. The shared static fields hold the binding: init stores the context and
 * calls connect, which binds and waits for SdkServiceConnection to publish sService and sVersion,
 * and getInstance then creates the singleton. Nearly every instance method calls connect first,
 * checks sVersion where the remote method is newer, makes one remote call, decodes JSON replies
 * with Gson, and routes failures and negative status codes through throwAptLanriLorSDKException.
 * The death recipient, deinit and refreshBinding clear the shared state so the next connect binds
 * again. Static helpers launch the anchor app's SSO login screen, and non-framework apps report a
 * launch event each time the process comes to the foreground.
 */
package com.lanrilor.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import app.clientinfo.ClientAppInfoBundles;
import app.eula.EulaConfig;
import app.eula.EulaResponse;
import com.google.gson.Gson;
import app.logging5.LogFacade;
import app.logging.LogProviderRegistry;
import app.logging.SdkLogInfoProvider;
import app.model.AnalyticsSession;
import app.model.CertificateInfo;
import app.model.DeviceFeatures;
import app.model.EventCounts;
import app.model.LogFolderPreferences;
import app.model.ResultInfo;
import app.model.ProfileRepository;
import app.model.SyncLimits;
import app.opdata.OperationalDataUtil;
import app.util.Logger;
import app.util.CertificateUtils;

import com.lanrilor.bizlib.model.CertificateDefinition;
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.log.SDKLogManager;
import com.lanrilor.sdk.mtd.ContentSecurityStatus;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is static, so the singleton returned by init and the static helpers share one
 * binding, one version and one context per process.
 */
public final class SDKManager {
    /**
     * LOGIN_PASSCODE_REQUEST is the request code getSsoSessionReturnCode uses and
     * VALIDATE_AUTHENTICATION_REQUEST the one startActivityResolver uses, so a caller's
     * onActivityResult can tell the two login flows apart by these values.
     */
    public static final int LOGIN_PASSCODE_REQUEST = 12;
    public static final int SET_PASSCODE_REQUEST = 10;
    public static final int SSO_AUTHENTICATION_REQUEST = 11;
    public static final int VALIDATE_AUTHENTICATION_REQUEST = 13;

    /**
     * Base64 certificate strings handed, together with a candidate package's first signature
     * bytes, to CertificateUtils.matchesAnySignature in getBindingPackageName; a package is chosen
     * for binding only when that call returns true for one of these entries.
     */
    private static final String[] ANCHOR_APP_SIGNATURES={
            "MIICUTCCAbqgAwIBAgIES2IHpTANBgkqhkiG9w0BAQUFADBtMRAwDgYDVQQGEwdVbmtub3duMRAwDgYDVQQIEwdVbmtub3duMRAwDgYDVQQHEwdVbmtub3duMREwDwYDVQQKEwhBaXJXYXRjaDEQMA4GA1UECxMHVW5rbm93bjEQMA4GA1UEAxMHVW5rbm93bjAeFw0xMDAxMjgyMTU0NDVaFw0zNzA2MTUyMTU0NDVaMG0xEDAOBgNVBAYTB1Vua25vd24xEDAOBgNVBAgTB1Vua25vd24xEDAOBgNVBAcTB1Vua25vd24xETAPBgNVBAoTCEFpcldhdGNoMRAwDgYDVQQLEwdVbmtub3duMRAwDgYDVQQDEwdVbmtub3duMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCb6dXyXFztqu+0UJrhhQ5JejJokKxntGLeJ/IiTxJzXYMqe13slO8bh5bSvOOCfHTTSakOeaI5E1jBAgs0+5v0s90VGKBkAHk+85/XpfuJarf8q66w7aIAc5FtB12SYONLLdCJXSVooOwmWY8bL16OWFH+RHm/gDf1hwXX4dEMjQIDAQABMA0GCSqGSIb3DQEBBQUAA4GBAFeiL6z869Z8JVJvdNGOLC05GnozgceBbxdL9gAIJvW5jZ/J9wRYQiJijhiXG3mhDluhXkncqaT0IA8gjFyoYRosKL3S6FN6cT+o4XdfwXjWNGzfJ88jiOd12QaUOC8WAhxOMPr5jYYg72f1+a2jcNu9CawhsDWt4HEjSccI7t/M"
                    ,"MIIDVTCCAj2gAwIBAgIEWsP6ujANBgkqhkiG9w0BAQsFADBbMQswCQYDVQQGEwJ1czELMAkGA1UECBMCZ2ExDDAKBgNVBAcTA2F0bDERMA8GA1UEChMIYWlyd2F0Y2gxDDAKBgNVBAsTA2RldjEQMA4GA1UEAxMHYW5kcm9pZDAeFw0xNTA1MDEyMDIzMjJaFw00MjA5MTYyMDIzMjJaMFsxCzAJBgNVBAYTAnVzMQswCQYDVQQIEwJnYTEMMAoGA1UEBxMDYXRsMREwDwYDVQQKEwhhaXJ3YXRjaDEMMAoGA1UECxMDZGV2MRAwDgYDVQQDEwdhbmRyb2lkMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvBxFngKwo5Mjeoj3V7Z3pfplXL/TGIfy0b3en9WefnPG/WMgOPA1pHWpZWeVLezB1YNvlVtZKAEt/3GJffOnrH78T8o6TmWek4BUpRllJpWCb1igzhjlIVXCkBRea4r4EHlDsKvrLZYR+NrisZWtkb7UJVgIr3qn2RAraHVP82uPDj9twVvto1ICNao0znCGNlGbZbnlTTNzHMEUSzbJS/dwk2FLl+8bh9xDwvT6O2DguvbssZHxi1LmAdsXGiV53oSFEYj1rdYzJXPy36t5ozb9LTukcVo3LKwwqx8lZoXWT3IDk2Lm7A9sP09pt05TjutfxRIhY51mhxsnV4zYmQIDAQABoyEwHzAdBgNVHQ4EFgQUxYhKWryVx5HUALSLxmYJWNdhMk4wDQYJKoZIhvcNAQELBQADggEBAKm9NVEH2O0pTFG0ODGZAvqBcOZ5eKArJaGa/VEXjBVXMoQL5ahyftpHAbha89YA8fMOi/pivHq0vAhpqr9pJaeXnyDQtDN4NkzVLCeEqor9H/XKA2PJt9Q2I1yUbhK6Mj3xqie6oHvuz0ObaZ41ivz+3QsIoPRBNmxVolox73yc3okxnRIon6K1v8bpRqanzwcYVoPRBfAXqZuFbwandEvMrf1dM9d80BX//C7OVdCpagMX+oHCOD3XIoRQWenTMFW7A1y19YVHDmpkP7iXV3ihnHsXoqmDheudEe0XonfjVJQ1nuYYhZJbg6+dUxB7h7Hl8x88yXRtY3f7fAZPICg="
                    ,"MIICtDCCAZygAwIBAgIET1opTDANBgkqhkiG9w0BAQUFADAcMRowGAYDVQQDExFBaXJXYXRjaCBBaXJXYXRjaDAeFw0xMjAzMDkxNjAxMTZaFw0zOTA3MjYxNjAxMTZaMBwxGjAYBgNVBAMTEUFpcldhdGNoIEFpcldhdGNoMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhyHNobIB9VU45Eu/MoL/Hq6M7kyBueeaxy5qXdSRyemY38DiPDoMo2gZaw5+O7keHfWMDYcb2pxPoG0aDwho30X/qhtxYYffY30/OSJN/bXSOTMZOGXxahgsNyWcmvYX2LG+K12Bqybn8eGBLxUKR2O9aItZ79JBkXYBs69Ow3S143WA4AUfx7nwf29nOTVBW0m4vANS1gSpLJdhTxm+xUY17yrqsRAjnqFMHRAmRV+HWLfatc2gpTkFCYR33ih8zFHJcDynHNQlAzNdmS/gcjZShzSL8NO9Wayins4oMl2AE1PsubnzlQrxx8D5A5Bkp0vMFPn0NQHVPd6Ce2fDOwIDAQABMA0GCSqGSIb3DQEBBQUAA4IBAQAx7/dj+fMc7q39FrqfeeliTxT9gh0byX0U5aIVYryTuKVZAHczS6hTppax3XLAM/IRD78aQjgJPdYz+i3+/xxnvgWTU+d7Q9oHMfmsvXdObwN80oYF2mNnAbGh6S0g+DPxDG9xbthWS9RGvQwwAk/RCJq9yDo5B2hlj2hw+o8Gz4jP9gZZBdQCQlLIQ9Tr92DAa/NkeOHVkM11uTlLYKpcdLkklTe/nzHDSyDw8N94iW2kMaw0NTiiFdsdu3geC6+OkXjcsvynL+vxcm70+QjLiTI6wceW1UcLa4WA41c9OrV9pljCrS4M5cELcbWm5raCbw/nEhTrebdsGTn9Qgzn"
            };

    /**
     * Version reported by the bound service's getServiceVersion, and 0 while unbound. Many methods
     * compare it with the first version that offers their remote call, e.g. getDeviceSerialId
     * needs at least 10, so a value of 9 sends SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP to the
     * helper.
     */
    private static int sVersion = 0;
    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected, binderDied and deinit;
     * connect treats a non-null value as an existing binding and returns at once.
     */
    public static ILanriLorSDKService sService = null;
    private static SDKManager sInstance = null;
    /**
     * Context handed to init; connect raises SDK_RES_DEVICE_INIT_WITHOUT_CONTEXT while it is null,
     * and deinit clears it again.
     */
    private static Context sContext = null;
    /**
     * Latch that connect waits on for one bind attempt; onServiceConnected counts it down on
     * success and on failure, and connect nulls it after the wait, which is why the callback
     * checks for null before counting down.
     */
    private static CountDownLatch sLatch = null;
    /**
     * Package chosen by getBindingPackageName during the current connect; onServiceConnected
     * stores it as the enrolled anchor package when the service reports enrollment.
     */
    private static String sBindingPackageName = null;
    private static final String TAG = "SDKManager";
    /**
     * Action of the anchor app's SSO login screen; every launcher below also calls setPackage with
     * the binding package, so only that package's activity can resolve the intent.
     */
    private static final String DISPLAY_SSO_LOGIN_ACTIVITY = "com.lanrilor.workspace.sso.ui.SSOLoginActivity.action.DISPLAY_SSO_LOGIN_ACTIVITY";
    private static final String REQUIRED_AUTHENTICATION_TYPE = "authenticationType";
    private static final String VALIDATE_CREDENTIALS = "validateCredentialsOnly";
    private static final String FROM_SDK = "from_SDK";
    private static final String FROM_PACKAGE = "PackageName";
    /**
     * Key of the extra that carries DIALOG_ENDSSO_LOGIN_PASSCODE or DIALOG_SDK_AUTHENTICATION,
     * telling the login screen which dialog the SDK asked for.
     */
    private static final String DIALOG_TYPE = "dialog_type";
    private static final int DIALOG_ENDSSO_LOGIN_PASSCODE = 12;
    private static final int DIALOG_SDK_AUTHENTICATION = 20;
    private static final String ANCHORNOTFOUNDMSG = "Anchor app not found. Returning BROKER_APP_NOT_AVAILABLE!!!";
    private static final String SSOLAUNCHEXCEPTIONMSG = "Caught exception when trying to launch SSOLoginActivity. Returning BROKER_APP_NOT_AVAILABLE!!!";


    /**
     * Receives the binding callbacks for connect. The private constructor keeps the single shared
     * instance in mConnection, which bindService and unbindService both need.
     */
    public static class SdkServiceConnection implements ServiceConnection {
        private SdkServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // asInterface turns the raw IBinder into the AIDL proxy, or returns the local object
            // when the service lives in this process.
            ILanriLorSDKService itmp = ILanriLorSDKService.Stub.asInterface(service);

            try {
                // The version is read before anything else; only services reporting a version
                // above 3 are sent this app's package name, e.g. a version-3 service gets no
                // setClientPackageName call.
                int version = itmp.getServiceVersion();
                if (version > 3) {
                    itmp.setClientPackageName(sContext.getPackageName());
                }

                // sService and sVersion are published before the countdown, so the connect call
                // waiting on the latch sees both as soon as await returns.
                sService = itmp;
                sVersion = version;

                if (null != sLatch) {
                    sLatch.countDown();
                }

                // Records the bound package as the enrolled anchor when the service reports
                // SDK_RES_SUCCESS, so the next getBindingPackageName tries it first; otherwise
                // both the name and version keys are reset to "". commit writes synchronously.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sContext);
                SharedPreferences.Editor prefsEditor = sp.edit();
                if (sService.isEnrolled() == SDKStatusCode.SDK_RES_SUCCESS.getCode()) {
                    prefsEditor.putString("awSdkEnrolledAnchorAppPkgName", sBindingPackageName).commit();
                } else {
                    prefsEditor.putString("awSdkEnrolledAnchorAppPkgName", "").commit();
                    prefsEditor.putString("awSdkEnrolledAnchorAppPkgNameVersion", "").commit();
                }
                Logger.info("LanriLorSDK", "Registering the DeathRecipient!!");
                // Links the death recipient to the raw binder so that BinderDeathRecipient runs if
                // the anchor process dies while this binding is in use.
                service.linkToDeath(mDeathRecipient, 0);

            } catch (Exception e) {
                // Counting down here lets connect return at once instead of sitting out the 30 s
                // timeout; if getServiceVersion threw, sService was never assigned and stays null.
                if (null != sLatch) {
                    sLatch.countDown();
                }
                Logger.errorWithThrowable("LanriLorSDK", "Exception on service connection", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
           // Clearing both makes the next connect bind again, and a 0 version fails every version
           // check in the meantime.
           Logger.error("LanriLorSDK", "service disconnected");
           sService = null;
           sVersion = 0;
        }
    }

    /**
     * One shared connection object, because Android matches unbindService to the exact
     * ServiceConnection passed to bindService; deinit relies on this.
     */
    private static ServiceConnection mConnection = new SdkServiceConnection();

    /**
     * Reacts to the anchor service's process dying by dropping the stale proxy and calling connect
     * again.
     */
    public static class BinderDeathRecipient implements IBinder.DeathRecipient{
        private BinderDeathRecipient() {
        }

        @Override
        public void binderDied() {
            /* Drop the link to the dead binder and bind to the service again. */
            ILanriLorSDKService deadService = sService;
            if (deadService != null) {
                deadService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            }
            sService = null;
            sVersion = 0;
            try {
                // With sService now null, connect performs a full new bind and blocks this
                // callback's thread up to 30 s; a failure to bind again is caught here and not
                // rethrown.
                connect();
            } catch (LanriLorSDKException e) {
                StringBuilder errorForBinding=new StringBuilder("Exception when trying to bind again in binderDied() callback!!!");
                errorForBinding.append(e);
            }
        }
    }

    /**
     * Single shared recipient, so unlinkToDeath in binderDied removes exactly the link that
     * onServiceConnected registered with linkToDeath.
     */
    private static final IBinder.DeathRecipient mDeathRecipient= new BinderDeathRecipient();

    /**
     * The launch observer currently registered with the process lifecycle. Touched only on the
     * main thread.
     */
    private static LifecycleObserver sLaunchObserver = null;

    /**
     * Only getInstance and getLanriLorSDKServiceInstance construct this, after a binding exists;
     * every construction, including the one after deinit, runs the operational-data setup again.
     */
    private SDKManager() {
        initOperationalDataReporting();
    }

    /**
     * Binds to the anchor service when no binding exists and blocks the caller until
     * SdkServiceConnection reports back or 30 s pass. It is synchronized on the class, so
     * concurrent callers queue and then return early once sService is set. The connection callback
     * is delivered on the main thread, so calling this on the main thread holds that thread
     * through the wait and the latch is only released by the timeout.
     */
    private static synchronized void connect()
            throws LanriLorSDKException {
        // Precondition: init must have stored a context first; every public method that calls
        // connect fails here before init.
        if (null == sContext) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_INIT_WITHOUT_CONTEXT);
        }

        if (null != sService) {
            return;
        }

        boolean ret = false;
        Intent intent = null;

        // The latch exists before bindService is called, so a callback that arrives quickly still
        // finds a latch to count down.
        sLatch = new CountDownLatch(1);
        
        // Null or empty means no installed package passed the signature check, so there is nothing
        // to bind to.
        sBindingPackageName = getBindingPackageName(sContext);

        if(sBindingPackageName == null || sBindingPackageName.isEmpty()){
        	Logger.error("LanriLorSDK","Error in retrieving the AnchorApp. Binding Failed!!");
        	throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        // The service class is looked up at run time from the chosen package's declared services
        // instead of being fixed here.
        String classNameForBinding = getBindingClassnameForPackage(sBindingPackageName);
        if(classNameForBinding == null || classNameForBinding.isEmpty()){
        	Logger.error("LanriLorSDK","Error in retrieving the Classname for binding. Binding Failed!!");
        	throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE); 
        }
        intent = new Intent().setComponent(new ComponentName(sBindingPackageName, classNameForBinding));
        try {
            // bindService returns false when no such service can be bound; a SecurityException is
            // logged and leaves ret false, which leads to SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.
            ret = sContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }catch (SecurityException e){
            Logger.errorWithThrowable("LanriLorSDK", "This application does not have permission to bind to AnchorSDK Service.", e);
        }

        // Whether these codes actually throw depends on their sign in
        // throwAptLanriLorSDKException.
        if (!ret) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        } else{
          try {
                // The boolean from await is not checked: after 30000 ms connect returns whether or
                // not onServiceConnected ran, and sService can still be null, in which case the
                // caller's remote call fails inside its own try block.
                sLatch.await(30 * 1000, TimeUnit.MILLISECONDS);
                sLatch = null;
          } catch (InterruptedException e){
                // Interruption of the wait is reported as the service being unavailable.
                throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
          }
        }
    }
    
    /**
     * Chooses the anchor package to bind to. The package stored as enrolled wins when it is
     * installed and its first signing certificate passes the ANCHOR_APP_SIGNATURES check;
     * otherwise SDKConstants.PACKAGE_NAMES is walked in order and the first installed package that
     * passes is returned. Returns null when none passes. If the stored package was uninstalled,
     * its NameNotFoundException is ignored and the list search decides.
     */
    public static String getBindingPackageName(Context context) {
        String currentEnrolledAnchorAppPackageName = getCurrentEnrolledAnchorAppPackage(context);
        if (!TextUtils.isEmpty(currentEnrolledAnchorAppPackageName)) {
            try {
                // Only signatures[0] is checked, so for a package with several signers just the
                // first one counts.
                PackageInfo installedPackage = context.getPackageManager().getPackageInfo(currentEnrolledAnchorAppPackageName, PackageManager.GET_SIGNATURES);
                Signature[] signatures=installedPackage.signatures;
                StringBuilder boundingAnchorApp=new StringBuilder("Enrolled anchor app is present, using same package: ");
                boundingAnchorApp.append(currentEnrolledAnchorAppPackageName).append(" for service binding");

                if (CertificateUtils.matchesAnySignature(signatures[0].toByteArray(), ANCHOR_APP_SIGNATURES)) {
                    return currentEnrolledAnchorAppPackageName;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        StringBuilder anchorApp;
        // The order of PACKAGE_NAMES is the binding priority; PACKAGE_DISPLAY_NAMES is read with
        // the same index and with i + 1, so it must be at least as long as PACKAGE_NAMES.
        for (int i = 0; i < SDKConstants.PACKAGE_NAMES.length; i++) {
            try {                    
                PackageInfo installedPackage = context.getPackageManager().getPackageInfo(SDKConstants.PACKAGE_NAMES[i],
                        PackageManager.GET_SIGNATURES);
                Signature[] signatures=installedPackage.signatures;
                if(CertificateUtils.matchesAnySignature(signatures[0].toByteArray(), ANCHOR_APP_SIGNATURES)) {
                	anchorApp = new StringBuilder();
                	anchorApp.append(SDKConstants.PACKAGE_DISPLAY_NAMES[i]).append(" is installed. Returning ")
                    .append(SDKConstants.PACKAGE_DISPLAY_NAMES[i]).append(" as the Binding Package");
                    return SDKConstants.PACKAGE_NAMES[i];
                }
            	 
            } 	catch( PackageManager.NameNotFoundException e) {
            		    anchorApp = new StringBuilder();
                		anchorApp.append(SDKConstants.PACKAGE_DISPLAY_NAMES[i]).append(" is not installed on device.");
                		if(i != SDKConstants.PACKAGE_NAMES.length -1)
                		anchorApp.append(" Searching for ").append(SDKConstants.PACKAGE_DISPLAY_NAMES[i+1]).append(" now");
                	}
                
            }     
        return null;
    }

    /**
     * Returns "" when onServiceConnected never stored a name or stored "" because the device was
     * not enrolled.
     */
    public static String getCurrentEnrolledAnchorAppPackage(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("awSdkEnrolledAnchorAppPkgName", "");
    }

    /**
     * Unbinds only when both a context and a service exist, and ignores any exception
     * unbindService throws, such as when the connection was never bound. sVersion keeps its last
     * value until the next onServiceConnected. Returns true on every path.
     */
    public static synchronized boolean deinit() {
        if (sContext != null && sService != null) {
            try {
                sContext.unbindService(mConnection);
            } catch (Exception e) {
            }
        }
        sContext = null;
        sService = null;
        sInstance = null;

        return true;
    }

    /**
     * Opens the anchor's login screen in the end-SSO passcode dialog, asking for a full login
     * rather than a credential check, with authentication type 0, and returns AUTH_IN_PROGRESS
     * once an activity has been started. The installed check uses the package found through
     * sContext, so it relies on an earlier init; a missing activity or any exception gives
     * BROKER_APP_NOT_AVAILABLE.
     */
    public static SsoSessionReturnCode endSSOSessionAndPromptPasscod(Context context){
        try{
            if (isPackageInstalled(getBindingPackageName(sContext), context.getPackageManager())) {
                Intent intent = new Intent(DISPLAY_SSO_LOGIN_ACTIVITY);
                intent.putExtra(DIALOG_TYPE, DIALOG_ENDSSO_LOGIN_PASSCODE);
                intent.putExtra(FROM_SDK, true);
                intent.putExtra(FROM_PACKAGE, context.getPackageName());
                intent.putExtra(VALIDATE_CREDENTIALS, false);
                intent.putExtra(REQUIRED_AUTHENTICATION_TYPE, 0x00);
                intent.setPackage(getBindingPackageName(context));
                if (startActivityResolver(context, intent)) {
                    return SsoSessionReturnCode.AUTH_IN_PROGRESS;
                }
            }
            return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
        }catch (Exception e){
            return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
        }
    }

    /**
     * Does not call connect: it throws SDK_BINDING_SERVICE_ERROR unless init has already bound,
     * and it creates the singleton on first use so the constructor's setup still runs.
     */
    public static synchronized ILanriLorSDKService getLanriLorSDKServiceInstance() throws LanriLorSDKException {
        if (sContext == null || sService == null) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_BINDING_SERVICE_ERROR);
        }

        if (sInstance == null) {
            sInstance = new SDKManager();
        }

        return sService;
    }

    /**
     * Throws directly instead of through throwAptLanriLorSDKException, so a missing binding always
     * ends in an exception here whatever the sign of the code.
     */
    private static synchronized SDKManager getInstance() throws LanriLorSDKException {
        if (sContext == null || sService == null) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_BINDING_SERVICE_ERROR);
        }

        if (sInstance == null) {
            sInstance = new SDKManager();
        }

        return sInstance;
    }

    /**
     * Gets the class name to be used for binding to the service for the given package
     */
    private static String getBindingClassnameForPackage(String packageName) {

		// Lists every service answering the ILanriLorSDKService action and returns the class name
		// of the one in packageName. The match ignores case. Returns null when the package exposes
		// no such service.
		PackageManager packageManager = sContext.getPackageManager();
		Intent intent = new Intent("com.lanrilor.sdk.ILanriLorSDKService");
        List<ResolveInfo> availableApps = packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA);
        
        // A null or empty query result, or no entry from packageName, ends with null, which
        // connect reports as SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.
        if ((availableApps != null) && (!availableApps.isEmpty()) ) {
        	for (ResolveInfo item : availableApps) {
        		new StringBuilder().append("Found Anchor package : ").append(item.serviceInfo.packageName);
        		if(packageName.equalsIgnoreCase(item.serviceInfo.packageName)) {
        			return item.serviceInfo.name;
        		}
        	}
        }
        return null;
	}

    /**
     * Method to get a HashMap<String, String> out of a JsonArray. The name-value pairs from each of the
     * name-values in the JsonArray are written to the HashMap.
     */
    private Map<String, String> getHashMapOutOfArray(JSONArray jsonArr) {
        // Each element must be an object with "name" and "value" keys; an element lacking either
        // is logged and skipped, and a repeated name keeps the later value, e.g.
        // [{"name":"a","value":"1"},{"name":"a","value":"2"}] gives {a=2}.
        Map<String, String> hashMap = new HashMap<String, String>();

        for (int index = 0; index < jsonArr.length(); index++ ){
            try {
                hashMap.put(jsonArr.getJSONObject(index).getString("name"), jsonArr.getJSONObject(index).getString("value"));
            } catch (JSONException e) {
               Logger.errorWithThrowable("SDKManager", "Exception is : ", e);
            }
        }
        return  hashMap;
    }

    /**
     * A bound service reports its own version; a value at or below the SDK_RES_FAIL code is sent
     * to the helper as SDK_VERSION_ERROR.
     */
    public int getAPIVersion() throws LanriLorSDKException {
        connect();

        if (sVersion <= SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_VERSION_ERROR);
        }

        return sVersion;
    }

    /**
     * The package id is forwarded unchanged; null is returned only when the remote call fails and
     * the helper does not throw.
     */
    public String getAppConfigJSONbyPkgId(String pkgId) throws LanriLorSDKException {
        connect();

        try {
            return sService.getAppConfigJSONbyPkgId(pkgId);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return null;
    }

    /**
     * This method is used to fetch application configuration settings from the Anchor App.
     *
     * @return A map containing key-value pairs from the application configuration managed settings.
     * Will return an empty map in case there is no configuration available.
     *
     * @throws LanriLorSDKException [with StatusCode] <ref @SDKStatusCode>
     */
    public Map<String, String> getApplicationConfigSetting() throws LanriLorSDKException {
        // Expects a JSON object whose "configuration" array holds name/value pairs, e.g.
        // {"configuration":[{"name":"k","value":"v"}]} gives {k=v}. A null or empty reply gives an
        // empty map, and JSON without that array is reported as SDK_FETCH_APP_CONFIG_FAILED.
        connect();
        try {
            JSONArray jsonConfigArray;
            String appConfig = sService.getApplicationConfigSetting();
            if (!TextUtils.isEmpty(appConfig)) {
                JSONObject jsonConfig = new JSONObject(appConfig);
                jsonConfigArray = jsonConfig.getJSONArray("configuration");
                return getHashMapOutOfArray(jsonConfigArray);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_FETCH_APP_CONFIG_FAILED);
        }
        return Collections.emptyMap();
    }

    public Bundle getApplicationConfiguration() throws LanriLorSDKException {
        // Starts as the shared, unmodifiable Bundle.EMPTY, which is what is returned if the remote
        // call fails and the helper does not throw.
        Bundle bundle = Bundle.EMPTY;
        connect();

        try {
            bundle = sService.getApplicationConfiguration();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return bundle;
    }

    /**
     * Decodes the JSON reply into CertificateInfo with Gson; a null reply, or JSON that Gson turns
     * into null such as an empty string, is reported as SDK_SERVICE_EMPTY_RESPONSE.
     */
    public CertificateInfo getApplicationProfile() throws LanriLorSDKException {
        CertificateInfo certInfo = null;

        connect();

        String certString = null;
        try {
            certString = sService.getApplicationProfile();
            if (certString != null) {
                Gson parser = new Gson();
                certInfo = parser.fromJson(certString, CertificateInfo.class);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if ((certInfo == null) || (certString == null)) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }

        return certInfo;
    }

    /**
     * The password argument goes only to the service; the returned CertificateDefinition supplies
     * both the decoded PKCS12 bytes and the password that opens them in the KeyStore.
     */
    public KeyStore getAuthCertificate(String password) throws LanriLorSDKException {
        KeyStore keyStore = null;

        connect();

        try {
            keyStore = KeyStore.getInstance("PKCS12");

            CertificateDefinition certDef = sService.getAuthCertificateDefinition(password);

            byte[] certData = certDef.getDecodedContent();

            keyStore.load(new ByteArrayInputStream(certData), certDef.getPassword().toCharArray());
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return keyStore;
    }

    /**
     * Replies at or above the SDK_RES_FAIL code are returned as the type; lower replies are status
     * codes and are converted with fromCode into their own SDKStatusCode.
     */
    public int getAuthenticationType() throws LanriLorSDKException {
        connect();

        int res = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            res = sService.getAuthenticationType();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (res < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(res));
        }

        return res;
    }

    /**
     * Fetch Client App Info.
     *
     * @param packageName your package name.
     * @return client app info
     * @throws LanriLorSDKException throw if service binding fail.
     */
    @Nullable
    public ClientAppInfo getClientAppInfo(@NonNull String packageName) throws LanriLorSDKException {
        // Needs service version 8 or later; the reply Bundle is converted by
        // ClientAppInfoBundles.fromBundle.
        connect();
        if (sVersion < 8) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        try {
            Bundle bundle = sService.getClientAppInfoBundle(packageName);
            return ClientAppInfoBundles.fromBundle(bundle);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return null;
    }

    public float getConsoleVersion() throws LanriLorSDKException {
        float res = 0;

        connect();

        try {
            res = sService.getConsoleVersion();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        // Comparing raw bits matches only +0.0f, so that value counts as an empty response, while
        // -0.0f, whose bits are 0x80000000, and NaN are returned as they are.
        if (Float.floatToRawIntBits(res) == 0) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }

        return res;
    }

    public String getCustomSettings() throws LanriLorSDKException {
        String customSettings = null;

        connect();

        try {
            customSettings = sService.getCustomSettings();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        // Only null counts as empty; an empty string is returned to the caller.
        if (customSettings == null) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }
        return customSettings;
    }

    public long getDeviceLastCheckinTime() throws LanriLorSDKException {
        // Replies below the SDK_RES_FAIL code are status codes, narrowed to int so fromCode can
        // map them; any other value is the check-in time.
        long res = SDKStatusCode.SDK_RES_FAIL.getCode();

        connect();

        try {
            res = sService.getDeviceLastCheckinTime();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (res < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode((int) res));
        }

        return res;
    }

    /**
     * Fetch Device Serial Id.
     *
     * @return Device Serial Id
     * @throws LanriLorSDKException service did not connect.
     */
    public String getDeviceSerialId() throws LanriLorSDKException {
        // Needs service version 10 or later; "" is returned only when the remote call fails and
        // the helper does not throw.
        connect();

        if (sVersion < 10) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }

        try {
            return sService.getDeviceSerialId();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return "";
    }

    public String getDeviceUid() throws LanriLorSDKException {
        String deviceUid = null;

        connect();

        try {
            deviceUid = sService.getDeviceUid();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (deviceUid == null) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }
        return deviceUid;
    }

    public String getEnrollmentUsername() throws LanriLorSDKException {
        String userName = null;

        connect();

        try {
            // The service is asked with a null argument, and a reply that equals the
            // SDK_RES_DEVICE_NOT_ENROLLED message, ignoring case, is a sentinel turned into that
            // status instead of being returned as a name.
            userName = sService.getEnrollmentUsername(null);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (userName == null) {
             throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (userName.equalsIgnoreCase(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getMessage())) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }
        return userName;
    }

    /**
     * The service's list is returned as received; the empty list only follows a failed call when
     * the helper does not throw.
     */
    public List<String> getAllProfileGroups() throws LanriLorSDKException {
        connect();
        try {
            return sService.getAllProfileGroups();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return Collections.emptyList();
    }


    /**
     * Uses the same not-enrolled message sentinel as getEnrollmentUsername.
     */
    public String getGroupId() throws LanriLorSDKException {
        String gId = null;

        connect();

        try {
            gId = sService.getGroupId();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (gId == null) {
             throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (gId.equalsIgnoreCase(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getMessage())) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }

        return gId;
    }

    /**
     * Needs service version 9 or later; the value 2 is returned only after a failed call when the
     * helper does not throw.
     */
    public int getHubAuthenticationMode() throws LanriLorSDKException {
        connect();
        if (sVersion < 9) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        try {
            return sService.getHubAuthenticationMode();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            return 2;
        }
    }

    /**
     * Same decode pattern as getApplicationProfile: a null reply, or JSON that parses to null, is
     * reported as SDK_SERVICE_EMPTY_RESPONSE.
     */
    public ResultInfo getIntegratedAuthenticationProfile() throws LanriLorSDKException{
        ResultInfo resultInfo = null;
        connect();
        String responseString = null;
        try {
            responseString = sService.getIntegratedAuthenticationProfile();
            if (responseString != null) {
                Gson parser = new Gson();
                resultInfo = parser.fromJson(responseString, ResultInfo.class);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if ((resultInfo == null) || (responseString == null)) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }
        return resultInfo;
    }

    /**
     * The reply is decoded into LogFolderPreferences; initLogging reads the same settings through
     * the registered log provider.
     */
    public LogFolderPreferences getLoggingSettings() throws LanriLorSDKException{
        LogFolderPreferences preferences = null;
        connect();
        String responseString = null;
        try {
            responseString = sService.getLoggingSettings();
            if (responseString != null) {
                Gson parser = new Gson();
                preferences = parser.fromJson(responseString, LogFolderPreferences.class);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if ((preferences == null) || (responseString == null)) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }
        return preferences;
    }

    /**
     * The service's string is returned unchanged, including null.
     */
    public String getMagCertificateKeys() throws LanriLorSDKException {
        connect();
        try {
            return sService.getMagCertificateKeys();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return null;
    }

    /**
     * The reply is passed to Gson without a null check; Gson returns null for null input, which
     * then becomes SDK_SERVICE_EMPTY_RESPONSE.
     */
    public SyncLimits getPasscodePolicy() throws LanriLorSDKException{
        SyncLimits syncResult=null;
        connect();
        try {
            String responseString = sService.getPasscodePolicy();
            Gson parser = new Gson();
            syncResult = parser.fromJson(responseString, SyncLimits.class);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if(syncResult == null){
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }

        return syncResult;
    }

    /**
     * The profile type is forwarded unchanged and the service's list of profile JSON strings
     * returned as received.
     */
    public List<String> getProfileJSONByType(String profileType) throws LanriLorSDKException {
        connect();
        try {
            return sService.getProfileJSONByType(profileType);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return Collections.emptyList();
    }

    public String getProfileJSONbyUUID(String uuid) throws LanriLorSDKException {
        connect();
        try {
            return sService.getProfileJSONbyUUID(uuid);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return null;
    }

    /**
     * Decodes the reply into DeviceFeatures with the same null handling as the other JSON getters.
     */
    public DeviceFeatures getRestrictionPolicy() throws LanriLorSDKException{
        DeviceFeatures restrictionPolicy=null;
        connect();
        String responseString = null;
        try {
            responseString = sService.getRestrictionPolicy();
            if (responseString != null) {
                Gson parser = new Gson();
                restrictionPolicy = parser.fromJson(responseString, DeviceFeatures.class);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if ((restrictionPolicy == null) || (responseString == null)) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }
        return restrictionPolicy;
    }

    /**
     * Only RemoteException is caught, giving ""; other runtime exceptions, such as one raised when
     * sService is null, reach the caller unchanged.
     */
    public String getSDKProfileJSONString() throws LanriLorSDKException {
        connect();
        String sdkRawProfileString = "";
        try {
            sdkRawProfileString = sService.getSDKProfileJSONString();
            new StringBuilder().append("SDK Profile: ").append(sdkRawProfileString);
        } catch (RemoteException e) {
        }
        return sdkRawProfileString;
    }

    /**
     * Any reply at or above the SDK_RES_FAIL code, including that code itself, is returned from
     * inside the try; lower replies are raised via fromCode.
     */
    public int getSSOGracePeriod() throws  LanriLorSDKException{
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.getSSOGracePeriod();
            if (SDKStatusCode.SDK_RES_FAIL.getCode() <= result) {
                return result;
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }
        return result;
    }

    /**
     * Same reply handling as getSSOGracePeriod, applied to the time still left in the grace
     * period.
     */
    public int getSSORemainingGracePeriod() throws  LanriLorSDKException{
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.getSSORemainingGracePeriod();
            if (SDKStatusCode.SDK_RES_FAIL.getCode() <= result) {
                return result;
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }
        return result;
    }

    /**
     * Never throws: failures become return codes. SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE becomes
     * BROKER_APP_NOT_AVAILABLE, SDK_RES_DEVICE_NOT_ENROLLED becomes BROKER_APP_NOT_ENROLLED, and
     * any other status becomes FAIL. The SSO check goes through the shared singleton.
     */
    public SsoSessionReturnCode getSSOStatus() {
        try {
            connect();
            if (getInstance() != null) {
                if (!sInstance.isSSOEnabled()) {
                    return SsoSessionReturnCode.SSO_MODE_DISABLED;
                } else {
                    return SsoSessionReturnCode.SUCCESS;
                }
            } else {
                return SsoSessionReturnCode.FAIL;
            }
        } catch (LanriLorSDKException e) {
            int errorCode=e.getStatusCode().getCode();
            if (errorCode == SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.getCode()) {
                return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
            }else if(errorCode== SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getCode()){
                return SsoSessionReturnCode.BROKER_APP_NOT_ENROLLED;
            }else{
            	new StringBuilder().append("Caught Exception in getSSOStatus(). Error code : ").append(errorCode)
            	.append(". Message is ").append(e.getMessage());
                return SsoSessionReturnCode.FAIL;
            }

        }
    }


    /**
     * Makes sure the binding exists, then returns the SdkServiceClient singleton.
     */
    public SdkServiceClient getSecureAppInfo() throws LanriLorSDKException {
        connect();
        return SdkServiceClient.getInstance();
    }

    /**
     * Uses the same not-enrolled sentinel check as getGroupId.
     */
    public String getServerName() throws LanriLorSDKException {
        String serverName = null;

        connect();

        try {
            serverName = sService.getServerName();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (serverName == null) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        } else if (serverName.equalsIgnoreCase(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getMessage())) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED);
        }

        return serverName;
    }

    public int getServerPort() throws LanriLorSDKException {
        int serverPort = -1;

        connect();

        try {
            serverPort = sService.getServerPort();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        // Non-positive ports are normalised to -1, e.g. 443 is returned while 0 becomes -1.
        return serverPort>0 ? serverPort : -1;
    }

    /**
     * type must be non-null, because its getValue is what the service receives; a failure leaves
     * token null if the helper does not throw.
     */
    public String getSessionToken(ProxyType type) throws LanriLorSDKException {
        String token = null;

        connect();

        try {
            token = sService.getSessionToken((type).getValue());
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return token;
    }

    /**
     * Needs service version 2 or later; the reply is decoded into EulaConfig.
     */
    public EulaConfig getSharedDeviceStatus() throws LanriLorSDKException {
        EulaConfig eulaConfig = null;

        connect();

        if (sVersion < 2) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_VERSION_NOT_SUPPORT);
        }

        String res = null;
        try {
            res = sService.getSharedDeviceStatus();
            if (res != null) {
                Gson parser = new Gson();
                eulaConfig = parser.fromJson(res, EulaConfig.class);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if ((eulaConfig == null) || (res == null)) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }

        return eulaConfig;
    }

    public List<String> getWhitelistedAppsForVPNProfile(String uuid) throws LanriLorSDKException {
        connect();
        try {
            return sService.getWhitelistedAppsForVPNProfile(uuid);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return Collections.emptyList();
    }

    /**
     * false is also the value left after a failed call when the helper does not throw.
     */
    public boolean hasAPIPermission() throws LanriLorSDKException {
        connect();

        boolean res = false;

        try {
            res = sService.hasAPIPermission();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return res;
    }

    /**
     * Reads a three-way int reply: the SDK_RES_SUCCESS code gives true, the SDK_RES_FAIL code
     * gives false, a code below SDK_RES_FAIL is raised as its own SDKStatusCode through fromCode,
     * and any other value falls through to false. The other int-returning boolean calls below use
     * the same mapping.
     */
    public boolean isAllowedWiFiSSID() throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();

        try {
            result = sService.isAllowedWiFiSSID();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * To verify the signature of Application or Source.
     *
     * @param packageUri Valid package Uri
     * @return <code>true</code> if the signature of Apk is same as anchor app
     *         <code>false</code> if the signature of Apk is different than
     *         anchor app.
     * @throws LanriLorSDKException
     */
    public boolean isApplicationSignatureOrSourceValid(String packageUri) throws LanriLorSDKException {
        // Needs service version 11 or later; the packageUri is forwarded and the service's verdict
        // returned.
        connect();
        if (sVersion < 11) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        try {
            return sService.isApplicationSignatureOrSourceValid(packageUri);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return true;
    }

    /**
     * A reply of 1 means valid for any token, while 0 counts as valid only when the token passed
     * was null; e.g. token "abc" with reply 0 gives false. Failures are logged through LogFacade
     * and give false instead of an exception.
     */
    public boolean isBroadcastTokenValid(String token) throws LanriLorSDKException {
        connect();
        boolean ret = false;

        try {
            int result = sService.isBroadcastTokenValid(token);
            if (token == null && result == 0) {
                ret = true;
            } else if (result == 1) {
                ret = true;
            }
        } catch (Exception e) {
            LogFacade.logError(e.getMessage(),e);
        }

        return ret;
    }

    /**
     * Same three-way reply mapping as isAllowedWiFiSSID, applied to the compliance check.
     */
    public boolean isCompliant() throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.isCompliant();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Same three-way reply mapping, applied to the compromised-device check.
     */
    public boolean isCompromised() throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.isCompromised();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * It returns entitlement information of Content Security.
     */
    public boolean isContentSecurityEntitled() throws LanriLorSDKException {
        // Needs service version 15 or later, one step above the other content-security calls,
        // which need 14.
        connect();
        if (sVersion < 15) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        try {
            return sService.isContentSecurityEntitled();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return false;
    }

    /**
     * Same three-way reply mapping, applied to whether DND is enabled.
     */
    public boolean isDNDEnabled() throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.isDNDEnabled();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    public boolean isDNDStatusSet() throws LanriLorSDKException {
        connect();

        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.isDNDStatusSet();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Same mapping; onServiceConnected uses the raw form of this remote call to decide which
     * anchor package to record.
     */
    public boolean isEnrolled() throws LanriLorSDKException {
        connect();

        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.isEnrolled();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    public boolean isEnterprise() throws LanriLorSDKException {
        connect();

        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.isEnterprise();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Body of the function will determine the flow of device configuration.
     * For older version of the Hub, App shall proceed with normal configuration and integration.
     */
    public boolean isHubConfigurationStepRequired(@NonNull String packageName) throws LanriLorSDKException {
        // Services below version 13 are not asked at all and the answer is false, so older anchors
        // proceed with normal configuration.
        connect();
        boolean result;

        try {
            if (sVersion < 13 /* API version for the Hub */) {
                result = false;
            } else {
                result = sService.isHubConfigurationStepRequired(packageName);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            result = false;
        }
        return result;
    }

    public boolean isPasscodePromptRequired() throws LanriLorSDKException {
        connect();

        // Needs service version 5 or later.
        if (sVersion < 5) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }

        try {
            return sService.isPasscodePromptRequired();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return false;
    }

    /**
     * getSSOStatus and validateSSOSession call this on the singleton to choose between
     * SSO_MODE_DISABLED and the later steps.
     */
    public boolean isSSOEnabled() throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.isSSOEnabled();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Deprecated: returns false without contacting the service.
     */
    @Deprecated
    public boolean isSSOActivated() throws LanriLorSDKException {
        return false;
    }

    /**
     * Deprecated: ignores enable and returns false without contacting the service.
     */
    @Deprecated
    public boolean setSSOActivated(boolean enable) throws LanriLorSDKException {
        return false;
    }

    /**
     * Same three-way reply mapping; validateSSOSession returns SUCCESS only when this is true.
     */
    public boolean isSSOSessionValid() throws LanriLorSDKException{
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.isSSOSessionValid();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Forwards the new server URL and migration flag and returns the service's boolean.
     */
    public boolean notifyServerMigrationStatus(String serverURL, boolean migrated) throws LanriLorSDKException {
        connect();
        boolean ret = false;

        try {
            ret = sService.notifyServerMigrationStatus(serverURL, migrated);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return ret;
    }

    /**
     * API to inform Anchor App about a Content Threat
     * detected by the Client.
     *
     * @param path String describing location of the
     *             Infected Files.
     * @throws LanriLorSDKException
     */
    public void onContentThreatDetected(String path) throws LanriLorSDKException {
        // The version check sits inside the try, so LanriLorSDKException is rethrown first to keep
        // its status, instead of the generic catch turning it into
        // SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.
        connect();

        try {
            if (sVersion < 14) {
                throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            sService.onContentThreatDetected(path);
        } catch (LanriLorSDKException e) {
            throw e;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * API called by the Client when unapproved user
     * trigerred the runtime revocation
     *
     * @throws LanriLorSDKException
     */
    public void onVpnProviderRevoked() throws LanriLorSDKException {
        // Same structure as onContentThreatDetected: version 14 or later, with the SDK exception
        // rethrown unchanged.
        connect();

        try {
            if (sVersion < 14) {
                throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            sService.onVpnProviderRevoked();
        } catch (LanriLorSDKException e) {
            throw e;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Services below version 7 get false with no error; remote failures are reported as
     * SDK_RES_UNEXPECTED_EXCEPTION rather than as an unavailable service.
     */
    public boolean performDirectAgentEnrollment(String url, String groupId, Intent statusIntent, Intent progressIntent) throws LanriLorSDKException {
        connect();
        if (sVersion < 7) {
            return false;
        }
        try {
            return sService.performDirectAgentEnrollment(url, groupId, statusIntent, progressIntent);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_UNEXPECTED_EXCEPTION);
        }
        return false;
    }

    /**
     * Performing provided operation on shared device.
     *
     * @param sdkOp SDK ops params with operation code.
     * @param resultReceiver Result receiver reference to receive success and failure update.
     * @throws LanriLorSDKException throw if service is not connected
     */
    public void performSharedDeviceOperation(@NonNull Bundle sdkOp, @NonNull ResultReceiver resultReceiver) throws LanriLorSDKException {
        // Needs service version 9 or later; success and failure come back through resultReceiver,
        // not as a return value.
        connect();
        if (sVersion < 9) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        try {
            sService.performSharedDeviceOperation(sdkOp, resultReceiver);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Forwards the request; only a failure of the remote call is reported.
     */
    public void rebootDevice() throws LanriLorSDKException {
        connect();

        try {
            sService.rebootDevice();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * The package is forwarded unchanged; initLogging registers with "LoggingSettingsV2".
     */
    public boolean registerProfileListener(String listenerPackage) throws LanriLorSDKException {
        connect();
        boolean ret = false;

        try {
            ret = sService.registerProfileListener(listenerPackage);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return ret;
    }

    /**
     * Returns the service's boolean, false after a failed call when the helper does not throw.
     */
    public boolean registerSDKProfileUpdateListener() throws LanriLorSDKException {
        connect();
        boolean ret = false;
        try {
            ret = sService.registerSDKProfileUpdateListener();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return ret;
    }

    /**
     * Returns the service's result for removing the group with this UUID.
     */
    public boolean removeProfileGroup(String groupUUID) throws LanriLorSDKException {
        connect();
        try {
            return sService.removeProfileGroup(groupUUID);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return false;
    }

    /**
     * The session is serialized to JSON with Gson before sending, then the same three-way reply
     * mapping applies.
     */
    public boolean reportAnalytics(AnalyticsSession analyticsEvent) throws LanriLorSDKException {
        connect();

        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            Gson parser = new Gson();
            String analyticsEventString = parser.toJson(analyticsEvent);
            result = sService.reportAnalytics(analyticsEventString);
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result) {
                return true;
            } else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result) {
                return false;
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * The certificate profile string and provisioning flag go unchanged to the service; the reply
     * uses the three-way mapping.
     */
    public boolean reportApplicationProfile(String certificateProfile, boolean provisionPacks) throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();

        try {
            result = sService.reportApplicationProfile(certificateProfile, provisionPacks);
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result) {
                return true;
            } else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result) {
                return false;
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Reports one event to the anchor app, but only when OperationalDataUtil says the reporting
     * interval has passed; otherwise it returns quietly. The bundle carries the event name and the
     * app's package, label, version name, build number and client SDK version.
     */
    public void reportOperationalDataEvent(String eventName) throws LanriLorSDKException {
        connect();
        OperationalDataUtil opsUtil = OperationalDataUtil.INSTANCE;
        if (!opsUtil.isReportingDue(sContext)) {
            Logger.debug(TAG, "Client SDK operational data interval is not reached. Not reporting event.");
            return;
        }
        try {
            String packageName = sContext.getPackageName();
            ApplicationInfo applicationInfo = sContext.getPackageManager().getApplicationInfo(packageName, 0);
            String appName = sContext.getPackageManager().getApplicationLabel(applicationInfo).toString();
            PackageInfo packageInfo = sContext.getPackageManager().getPackageInfo(packageName, 0);
            String buildNumber = "";
            // API 28 and later use the long version code and older releases the int versionCode;
            // appending to "" turns e.g. 1234 into "1234".
            if (Build.VERSION.SDK_INT >= 28) {
                buildNumber += packageInfo.getLongVersionCode();
            } else {
                buildNumber += packageInfo.versionCode;
            }
            String clientSDKVersion = opsUtil.getSnapshotVersion();
            Logger.debug(TAG, "Reporting Client SDK operational data event: " + eventName);
            // Initial capacity 6 matches the six keys put below.
            Bundle data = new Bundle(6);
            data.putString("eventName", eventName);
            data.putString("appPackageName", packageName);
            data.putString("appName", appName);
            data.putString("appVersion", packageInfo.versionName);
            data.putString("appBuildNum", buildNumber);
            data.putString("clientSDKVersion", clientSDKVersion);
            sService.reportOperationalDataEvent(data);
            // The timestamp is written only after the remote call returns, so a failed send leaves
            // the previous value in place.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sContext);
            sp.edit().putLong("opDataHubReportingTimeStamp",
                    System.currentTimeMillis()).apply();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }


    /**
     * Services below version 12 get an enterprise wipe instead and clearCode is not sent; newer
     * services receive the reason code.
     */
    public void requestAnchorWipe(ClearReasonCode clearCode) throws LanriLorSDKException {
        connect();
        try {
            if (sVersion < 12) {
                requestEnterpriseWipe();
            } else {
                sService.requestAnchorWipe(clearCode.getCode());
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Passes null for both the SCEP profile id and the key type.
     */
    public boolean requestCertificates(CertificateListener certificateReceiver) throws LanriLorSDKException {
        return requestCertificates(null, null, certificateReceiver);
    }

    /**
     * The registration object does the remote work; its int result goes through the same three-way
     * mapping as the other boolean calls.
     */
    public boolean requestCertificates(String scepProfileId, String keyType, CertificateListener certificateReceiver) throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            CertificateReceiverRegistration receiver = new CertificateReceiverRegistration(scepProfileId, keyType, certificateReceiver);
            result = receiver.registerCertificateReceiver();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result) {
                return true;
            } else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result) {
                return false;
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Forwards the reset request; only a failure of the remote call is reported.
     */
    public void requestEnterpriseReset() throws LanriLorSDKException {
        connect();

        try {
            sService.requestEnterpriseReset();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Deprecated, yet still what requestAnchorWipe calls on services below version 12.
     */
    @Deprecated
    public void requestEnterpriseWipe() throws LanriLorSDKException {
        connect();

        try {
            sService.requestEnterpriseWipe();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Forwards the factory reset request; only a failure of the remote call is reported.
     */
    public void requestFactoryReset() throws LanriLorSDKException {
        connect();

        try {
            sService.requestFactoryReset();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Same three-way reply mapping, applied to the passcode reset.
     */
    public boolean resetPasscode() throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.resetPasscode();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Any failure here, including the crypto lookup, is reported as SDK_RES_UNEXPECTED_EXCEPTION
     * rather than as an unavailable service.
     */
    public boolean sendAppDataForDiagnosticLog() throws LanriLorSDKException{
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        connect();
        try {
            String appLogData ="";

            // Sends an empty string when OpenSSLCryptUtil has no instance.
            if(OpenSSLCryptUtil.getInstance() != null) {
                appLogData = OpenSSLCryptUtil.getInstance().getErrorMsg();
            }

            result = sService.sendAppDataForDiagnosticLog(appLogData);
            new StringBuilder().append("Result of sending the application data logs to anchor app : ")
            .append(result == SDKStatusCode.SDK_RES_SUCCESS.getCode() ? "SUCCESS!!!" : "FAIL!!");
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result) {
                return true;
            } else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result) {
                return false;
            }
        }
        catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_UNEXPECTED_EXCEPTION);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Same three-way reply mapping, applied to setting the DND state.
     */
    public boolean setDNDStatus(boolean dnd) throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.setDNDStatus(dnd);
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }


    /**
     * Returns the service's int as is; -1 is left only after a failed call when the helper does
     * not throw.
     */
    public int setF5SessionToken(ProxyType type, String token) throws LanriLorSDKException {
        connect();
        int result = -1;

        try {
            result = sService.setF5SessionToken(type.getValue(), token);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return result;
    }

    /**
     * Same three-way reply mapping; the passcode string goes to the service unchanged.
     */
    public boolean setPasscode(String passCode) throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.setPasscode(passCode);
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * The string is forwarded unchanged; no reply is read.
     */
    public void updateAppForgroundStatus(String isAppInForegroundBundle) throws LanriLorSDKException {
        connect();
        try {
            sService.updateAppForgroundStatus(isAppInForegroundBundle);
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * Starts a timed log collection with the arguments 0, 0 and true, then returns true without
     * waiting for it; only connect can make this fail.
     */
    public boolean uploadApplicationLogs() throws LanriLorSDKException {
        connect();
        SDKLogManager.INSTANCE.startTimedCollection(sContext, 0, 0, true);
        return true;
    }

    /**
     * Same three-way reply mapping, applied to checking the passcode.
     */
    public boolean validatePasscode(String passCode) throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.validatePasscode(passCode);
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }

    /**
     * Uploads the log file at the last path of the list to the anchor app.
     * @param path : file paths; only the last one is uploaded
     */
    public boolean uploadApplicationLogs(List<String> path) throws LanriLorSDKException {
        // Only the last path is sent, e.g. ["/a/1.log", "/a/2.log"] uploads 2.log. A null or empty
        // list leaves result at the SDK_RES_FAIL code, giving false, and a missing file makes open
        // throw, which is reported as an unavailable service.
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        ParcelFileDescriptor sdkAppLogFileDescriptor = null;
        try {
            if( path != null && !path.isEmpty()) {
                File file = new File(path.get(path.size()-1));
                sdkAppLogFileDescriptor =  ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                if (sdkAppLogFileDescriptor != null) {
                    result = sService.uploadApplicationLogs(sdkAppLogFileDescriptor);
                }
            }
            new StringBuilder().append("Result of uploading the application logs to anchor app : ")
            .append(result == SDKStatusCode.SDK_RES_SUCCESS.getCode() ? "SUCCESS!!!" : "FAIL!!");
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result) {
                return true;
            } else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result) {
                return false;
            }
        }
        catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }finally {
            // The finally block closes this process's descriptor on every path; a descriptor sent
            // over Binder is duplicated for the receiving process, which keeps its own copy.
            if (sdkAppLogFileDescriptor != null) {
                try {
                    sdkAppLogFileDescriptor.close();
                } catch (IOException e) {
                }
            }
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }


    /**
     * Needs service version 2 or later; the reply is decoded into EulaResponse with the usual
     * empty-response check.
     */
    public EulaResponse acceptCheckoutEULA(String res, boolean checkedOut) throws LanriLorSDKException {
        EulaResponse eulaRes = null;
        connect();

        if (sVersion < 2) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_VERSION_NOT_SUPPORT);
        }

        String responseString = null;
        try {
            responseString = sService.acceptCheckoutEULA(res, checkedOut);
            if(responseString != null){
                Gson parser = new Gson() ;
                eulaRes = parser.fromJson(responseString, EulaResponse.class);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if((eulaRes == null) || (responseString == null)) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }
        return eulaRes;
    }

    /**
     * Credentials go to the service unchanged; the reply uses the three-way mapping.
     */
    public boolean authenticateUser(String username, String password) throws LanriLorSDKException {
        connect();
        int res = SDKStatusCode.SDK_RES_FAIL.getCode();

        try {
            res= sService.authenticateUser(username, password);

            if(res == SDKStatusCode.SDK_RES_SUCCESS.getCode()) return true;
            else if(res == SDKStatusCode.SDK_RES_FAIL.getCode()) return false;

        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (res < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(res));
        }

        return false;
    }

    /**
     * All four enrollment values go to the service unchanged; the reply uses the three-way
     * mapping.
     */
    public boolean autoEnroll(String userName, String password, String serverUrl, String tenantCode) throws LanriLorSDKException {
        connect();
        int res  = SDKStatusCode.SDK_RES_FAIL.getCode();

        try {
            res = sService.autoEnroll(userName, password, serverUrl, tenantCode);
            if(res == SDKStatusCode.SDK_RES_SUCCESS.getCode()) return true;
            else if(res == SDKStatusCode.SDK_RES_FAIL.getCode()) return false;

        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (res < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(res));
        }
        
        return false;
    }

    /**
     * Same three-way mapping, applied to unenrollment.
     */
    public boolean autoUnenroll() throws LanriLorSDKException {
        connect();
        int res = SDKStatusCode.SDK_RES_FAIL.getCode();

        try {
            res = sService.autoUnenroll();

            if(res == SDKStatusCode.SDK_RES_SUCCESS.getCode()) return true;
            else if(res == SDKStatusCode.SDK_RES_FAIL.getCode()) return false;

        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (res < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(res));
        }

        return false;
    }

    /**
     * Checks the authentication health status of user.
     * @param bundle Bundle for passing app-group id.
     * @param receiver ResultReceiver for immediate response of health status.
     * @throws LanriLorSDKException
     */
    public void checkAuthHealthStatus(@NonNull Bundle bundle, @NonNull ResultReceiver receiver) throws LanriLorSDKException {
        // Needs service version 11 or later; the status arrives through receiver. Only
        // RemoteException is caught, so other runtime exceptions reach the caller.
        connect();
        if (sVersion < 11) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }
        try {
            sService.checkAuthHealthStatus(bundle, receiver);
        } catch (RemoteException e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
    }

    /**
     * -100 is returned after a failure only if neither helper call throws: the first passes
     * SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE and, if that returns, the second passes
     * SDK_RES_UNEXPECTED_EXCEPTION.
     */
    public int checkInDevice() throws LanriLorSDKException {
        connect();
        int res = -100;

        if (sVersion < 2) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_VERSION_NOT_SUPPORT);
        }

        try {
            res = sService.checkInDevice();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_UNEXPECTED_EXCEPTION);
        }

        return res;
    }

    /**
     * Needs service version 2 or later; the reply is decoded into EulaResponse with the usual
     * empty-response check.
     */
    public EulaResponse checkOutDevice(String resId, String userName, String password) throws LanriLorSDKException {
        EulaResponse  eulaRes = null;
        connect();

        if (sVersion < 2) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_VERSION_NOT_SUPPORT);
        }

        String responseString = null;
        try {
            responseString = sService.checkOutDevice(resId, userName, password);
            if(responseString != null){
                Gson parser = new Gson() ;
                eulaRes = parser.fromJson(responseString, EulaResponse.class);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        if((eulaRes == null) || (responseString == null)) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }
        return eulaRes;
    }

    /**
     * Same three-way reply mapping, applied to creating the SSO session.
     */
    public boolean createSSOSession() throws LanriLorSDKException {
        connect();
        int result = SDKStatusCode.SDK_RES_FAIL.getCode();
        try {
            result = sService.createSSOSession();
            if (SDKStatusCode.SDK_RES_SUCCESS.getCode() == result)
                return true;
            else if (SDKStatusCode.SDK_RES_FAIL.getCode() == result)
                return false;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if (result < SDKStatusCode.SDK_RES_FAIL.getCode()) {
            throwAptLanriLorSDKException(SDKStatusCode.fromCode(result));
        }

        return false;
    }
    
    /**
     * The caught exception is dropped; only the status code reaches the caller.
     */
    public static void throwAptLanriLorSDKException(Exception e, SDKStatusCode errCode) throws LanriLorSDKException {
    	throwAptLanriLorSDKException(errCode);
    }
    /**
     * Only codes at or below zero throw; a positive code makes this return normally and the caller
     * carries on to its fallback return. For example, a code of 0 throws, while 1 returns.
     */
    public static void throwAptLanriLorSDKException(SDKStatusCode errCode) throws LanriLorSDKException {
        if (errCode.getCode() > 0) {
            return;
        }

        throw new LanriLorSDKException(errCode);
    }

    /**
     * Needs service version 14 or later; the SDK exception is rethrown unchanged, and
     * UNEXPECTED_ERROR is returned after a remote failure when the helper does not throw.
     */
    public ContentSecurityStatus enableContentSecurity() throws LanriLorSDKException {
        ContentSecurityStatus contentSecurityStatus;
        connect();
        try {
            if (sVersion < 14) {
                throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            contentSecurityStatus = sService.enableContentSecurity();
        } catch (LanriLorSDKException e) {
            throw e;
        } catch (Exception ex) {
            throwAptLanriLorSDKException(ex, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            contentSecurityStatus = ContentSecurityStatus.UNEXPECTED_ERROR;
        }
        return contentSecurityStatus;
    }

    /**
     * Needs service version 14 or later; null stays only after a remote failure when the helper
     * does not throw.
     */
    public String getContentSecuritySecureDnsSessionUrl() throws LanriLorSDKException {
        String contentSecuritySecureDnsSessionUrl = null;
        connect();
        try {
            if (sVersion < 14) {
                throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            contentSecuritySecureDnsSessionUrl = sService.getContentSecuritySecureDnsSessionUrl();
        } catch (LanriLorSDKException e) {
            throw e;
        } catch (Exception ex) {
            throwAptLanriLorSDKException(ex, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return contentSecuritySecureDnsSessionUrl;
    }

    /**
     * Needs service version 14 or later; the initial empty list is replaced by whatever the
     * service returns.
     */
    public List<String> getContentSecuritySkippedUrlsList() throws LanriLorSDKException {
        List<String> contentSecuritySkippedUrlsList = new ArrayList<>();
        connect();
        try {
            if (sVersion < 14) {
                throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
            }
            contentSecuritySkippedUrlsList = sService.getContentSecuritySkippedUrlsList();
        } catch (LanriLorSDKException e) {
            throw e;
        } catch (Exception ex) {
            throwAptLanriLorSDKException(ex, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }
        return contentSecuritySkippedUrlsList;
    }

    /**
     * Hands this manager to ProfileManager and returns its repository.
     */
    public ProfileRepository getSDKProfile() throws LanriLorSDKException {
        return ProfileManager.getInstance(this);
    }

    /**
     * Entry point that must run before the instance methods. It keeps the context, binds, creates
     * the singleton and sets up logging. It blocks up to 30 s in connect and is synchronized with
     * connect, deinit and refreshBinding.
     */
    @WorkerThread
    public static synchronized SDKManager init(Context ctx) throws LanriLorSDKException {
        sContext = ctx;

        // Binding comes first, because getInstance throws while sService is null.
        connect();

        SDKManager instance = null;
        instance = getInstance();
        LogProviderRegistry.instance.setProvider(SdkLogInfoProvider.instance);
        // Runs after getInstance, because initLogging reads sInstance.
        initLogging(ctx);
        return instance;
    }

    @VisibleForTesting
    public static SDKManager init(Context ctx, ILanriLorSDKService service) throws LanriLorSDKException {
        sService = service;
        sContext = ctx;
        try {
            LogProviderRegistry.instance.setProvider(SdkLogInfoProvider.instance);
            return getInstance();
        } catch (LanriLorSDKException e) {
            throw new LanriLorSDKException(e.getStatusCode());
        }
    }

    /**
     * Logging setup must not fail init, so LanriLorSDKException from the profile fetch or listener
     * registration is swallowed. In that case the log level is left untouched.
     */
    private static void initLogging(Context context) {
        SDKLogManager sdkLogManager = SDKLogManager.INSTANCE;
        sdkLogManager.initialize(context);
        try {
            LogFolderPreferences loggingProfile = LogProviderRegistry.instance.getProvider().getLoggingProfile(context, sInstance);
            if (loggingProfile.getEnabled()) {
                sdkLogManager.setLogLevel(loggingProfile.getLogLevel());
            } else {
                // When logging is turned off in the profile, the level is set to the fixed value 4
                // instead of the profile's level.
                sdkLogManager.setLogLevel(4);
            }
            // Registration happens after the level is applied, so updates to the logging profile
            // come through the same listener mechanism as other profiles.
            sInstance.registerProfileListener("LoggingSettingsV2");
        } catch (LanriLorSDKException e) {
        }
    }

    /**
     * Called from the constructor: framework-integrated apps get no launch reporting, and all
     * other apps get the lifecycle observer.
     */
    private void initOperationalDataReporting() {
        if (OperationalDataUtil.INSTANCE.isFrameworkIntegrated()) {
            Logger.debug(TAG, "Framework integrated application. " +
                    "Disabling operational data reporting to Anchor app.");
        } else {
            Logger.debug(TAG, "Client SDK only integration. " +
                    "Enabling operational data reporting to Anchor app.");
            attachLaunchEventCallback(this);
        }
    }

    /**
     * Registers a process lifecycle observer that reports a "launch" operational-data event each
     * time the app comes to the foreground, using inst for the report.
     */
    private static void attachLaunchEventCallback(final SDKManager inst) {
        Logger.debug(TAG, "Registering app lifecycle observer for operational data reporting.");
        // Posted to the main looper because ProcessLifecycleOwner's lifecycle accepts addObserver
        // and removeObserver only on the main thread, and sLaunchObserver is read and written only
        // there.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                LifecycleObserver observer = new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    public void onForeground() {
                        // Runs on a new thread because reportOperationalDataEvent may block in
                        // connect for up to 30 s and makes a binder call, neither of which may
                        // hold the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Logger.debug(TAG, "Reporting opdata launch event from Client SDK");
                                    inst.reportOperationalDataEvent("launch");
                                } catch (LanriLorSDKException e) {
                                    Logger.errorWithThrowable(TAG, "Failed to report launch event", e);
                                }
                            }
                        }).start();
                    }
                };
                // Removing the previous observer first means a new singleton after deinit replaces
                // the old registration instead of adding a second launch report.
                if (sLaunchObserver != null) {
                    ProcessLifecycleOwner.get().getLifecycle().removeObserver(sLaunchObserver);
                }
                sLaunchObserver = observer;
                ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
            }
        });
    }

    @VisibleForTesting
    public void setVersionForTesting(int version)
    {
        // Writes the shared static version, so it affects every caller, not just this instance.
        sVersion = version;
    }

    /**
     * Services below version 6 are not asked and -1 is returned; otherwise the service's state is
     * returned.
     */
    public int getAnchorAppState() throws LanriLorSDKException {
        connect();
        int result = -1;

        if( sVersion < 6) {
            return result;
        }

        try {
            result  = sService.getAnchorAppState();
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        return result;
    }

    /**
     * Decodes the reply into EventCounts with the usual empty-response check.
     */
    public EventCounts getAnchorAppStatus() throws LanriLorSDKException {
        EventCounts eventCounts = null;

        connect();

        String anchorAppStatus = null;
        try {
            anchorAppStatus = sService.getAnchorAppStatus();
            if (anchorAppStatus != null) {
                Gson parser = new Gson();
                eventCounts = parser.fromJson(anchorAppStatus, EventCounts.class);
            }
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
        }

        if ((eventCounts == null) || (anchorAppStatus == null)) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_SERVICE_EMPTY_RESPONSE);
        }

        return eventCounts;
    }

    /**
     * API for getting AnchorApp Enrollment Status
     *
     * @throws LanriLorSDKException
     */
    public AnchorAppEnrollmentState getAnchorAppEnrollmentStatus() throws LanriLorSDKException {
        // Needs service version 11 or later. The reply must be the exact name of an
        // AnchorAppEnrollmentState constant; an unknown name gives UNKNOWN, and a null reply makes
        // valueOf throw NullPointerException, which goes to the helper and then also gives
        // UNKNOWN.
        connect();
        if (sVersion < 11) {
            throwAptLanriLorSDKException(SDKStatusCode.SDK_RES_METHOD_NOT_AVAILABLE_WITH_ANCHOR_APP);
        }

        AnchorAppEnrollmentState result = null;
        try {
            result  = AnchorAppEnrollmentState.valueOf((sService.getAnchorAppEnrollmentStatus()));
        } catch (IllegalArgumentException ex) {
            result = AnchorAppEnrollmentState.UNKNOWN;
        } catch (Exception e) {
            throwAptLanriLorSDKException(e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            result = AnchorAppEnrollmentState.UNKNOWN;
        }

        return result;
    }

    /**
     * Any package the PackageManager can describe counts as installed; only NameNotFoundException
     * means false.
     */
    private static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * packagename must be non-null; the stored name defaults to "", so no non-empty name matches
     * before an enrolled binding has been recorded.
     */
    public static boolean isEnrolledAnchorAppPackage(Context context, String packagename) {
        //Just a common String Util for validating the given packagename is the AnchorAppPkg that we are using
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return packagename.equalsIgnoreCase(sp.getString("awSdkEnrolledAnchorAppPkgName", ""));
    }

    /**
     * Checking whether the SDK service is bound.
     *
     * @return <code>true</code> if the service is connected
     * <code>false</code> otherwise
     */
    public static boolean isServiceConnected() {
        // Reports only whether a proxy is held; no binding is attempted.
        return sService != null;
    }

    /**
     * Drops the binding and singleton, then runs a full init, all under the class lock, so no
     * other connect can interleave.
     */
    public static synchronized SDKManager refreshBinding(Context ctx)throws LanriLorSDKException{
        deinit();
        return init(ctx);
    }

    /**
     * Starts the intent only if an activity resolves for it. From an Activity it uses
     * startActivityForResult with VALIDATE_AUTHENTICATION_REQUEST so the result returns to that
     * Activity, and from other contexts it uses a plain startActivity. Any exception gives false.
     */
    private static boolean startActivityResolver(Context context, Intent intent) {
        try {
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, VALIDATE_AUTHENTICATION_REQUEST);
                } else {
                    context.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
    /**
     * Opens the login screen in SDK-authentication mode asking only for a credential check of the
     * given type. A missing binding package makes getPackageInfo throw, and any exception or
     * unresolved activity gives BROKER_APP_NOT_AVAILABLE.
     */
    public static SsoSessionReturnCode validateSSOAuthentication(Context context,int type){
        SsoSessionReturnCode res;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getBindingPackageName(sContext), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                Intent intent = new Intent(DISPLAY_SSO_LOGIN_ACTIVITY);
                intent.putExtra(DIALOG_TYPE, DIALOG_SDK_AUTHENTICATION);
                intent.putExtra(FROM_SDK, true);
                intent.putExtra(FROM_PACKAGE, context.getPackageName());
                intent.putExtra(VALIDATE_CREDENTIALS, true);
                intent.putExtra(REQUIRED_AUTHENTICATION_TYPE, type);
                intent.setPackage(getBindingPackageName(context));
                if (startActivityResolver(context, intent)) {
                    res = SsoSessionReturnCode.AUTH_IN_PROGRESS;
                } else {
                    res = SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
                }
            } else {
                res = SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
            }
        } catch (Exception e) {
            res = SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
        }
        return res;
    }
    /**
     * Returns SUCCESS without any UI when SSO is enabled and the session is valid, and
     * SSO_MODE_DISABLED when SSO is off. Otherwise it opens the anchor's login screen for a result
     * and reports AUTH_IN_PROGRESS, or a failure code when that cannot be done.
     */
    public static SsoSessionReturnCode validateSSOSession(Activity activity) {
        SsoSessionReturnCode res;
        try {
            connect();
            // sInstance is null when connect succeeds but init never created the singleton, e.g.
            // after a test init or deinit followed only by a later connect.
            if (sInstance == null) {
                return SsoSessionReturnCode.FAIL;
            } else if (!sInstance.isSSOEnabled()) {
                return SsoSessionReturnCode.SSO_MODE_DISABLED;
            } else if (sInstance.isSSOSessionValid()) {
                return SsoSessionReturnCode.SUCCESS;
            }
        } catch (LanriLorSDKException e) {
            int errorCode=e.getStatusCode().getCode();
            StringBuilder x= new StringBuilder("Caught Exception in validateSSOSession(). Error code : ");
            x.append(errorCode).append(". Message is ").append(e.getMessage());
            // Only these three statuses end the call; any other SDK exception falls through and
            // the login screen is still tried.
            if (errorCode == SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE.getCode()) {
                return SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
            }  else if(errorCode== SDKStatusCode.SDK_RES_DEVICE_NOT_ENROLLED.getCode()){
            	return SsoSessionReturnCode.BROKER_APP_NOT_ENROLLED;
            } else if (errorCode == SDKStatusCode.SDK_RES_DEVICE_INIT_WITHOUT_CONTEXT.getCode()) {
                return SsoSessionReturnCode.FAIL;
            }
        }
		try {
			// Reached when the session is not valid or an unmapped SDK error occurred; a missing
			// anchor package or any exception gives BROKER_APP_NOT_AVAILABLE.
			if (isPackageInstalled(getBindingPackageName(sContext), activity.getPackageManager())) {
				Intent x = new Intent(DISPLAY_SSO_LOGIN_ACTIVITY);
				x.putExtra(DIALOG_TYPE, DIALOG_SDK_AUTHENTICATION);
				x.putExtra(FROM_SDK, true);
				x.putExtra(FROM_PACKAGE, activity.getPackageName());
				x.setPackage(getBindingPackageName(activity));
				res = getSsoSessionReturnCode(activity,
						x);
			} else {
				res = SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
			}
		} catch (Exception e) {
			res = SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE;
		}
        return res;
    }

    /**
     * Starts the login screen with LOGIN_PASSCODE_REQUEST; unlike startActivityResolver's callers,
     * an activity that does not resolve is reported as FAIL, not BROKER_APP_NOT_AVAILABLE.
     */
    private static SsoSessionReturnCode getSsoSessionReturnCode(Activity activity, Intent x) {
        SsoSessionReturnCode res;
        try {
            if (activity.getPackageManager().resolveActivity(x, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivityForResult(x, LOGIN_PASSCODE_REQUEST);
                res = SsoSessionReturnCode.AUTH_IN_PROGRESS;
            } else {
                res = SsoSessionReturnCode.FAIL;
            }
        } catch (Exception e) {
            res = SsoSessionReturnCode.FAIL;
        }
        return res;
    }

}
