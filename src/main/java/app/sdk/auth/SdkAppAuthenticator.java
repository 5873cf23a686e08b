/*
 * Completes SDK start-up once login has succeeded and opens the app's main activity, through one
 * lazily created instance bound to the application context. startSdkAndLogin runs the sequence in
 * order: it marks the session active, flushes pending data-model values, fetches a token if none
 * was fetched yet, moves the SDK context from INITIALIZED to CONFIGURED, schedules periodic SDK
 * work, starts the main activity, checks compliance and finally finishes the login activity.
 * startMainActivity picks its intent from a stored copy, then from a one-time launch intent in the
 * data model, then from the caller's intent. The class also serves as an SDK callback that only
 * logs failures.
 */
package app.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrilor.obdato.ObdatoServiceClient;
import com.lanrilor.core.compliance.ComplianceViolationActivity;
import com.lanrilor.login.OperationalDataInitializer;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.vmware.settings.Settings;

import androidx.annotation.Keep;
import app.koin.KoinSetup;
import org.koin.java.KoinJavaComponent;
import login.chain.ChainDataProvider;
import component.AppComponent;
import app.session.SessionManager;
import app.util.Logger;
import app.util.AWSDKCompliance;
import sdk.config.SdkFlags;
import sdk.config.SdkHost;
import sdk.prefs.SdkContextHolder;

/**
 * Finishes SDK setup after login and handles launching the main activity.
 */
public class SdkAppAuthenticator implements SDKContextListeners.Callback {
    public static final String TAG = "SDKAppAuthenticator";

    public static final String EMPTY_VALUE = "";

    public static final String SSO_DISABLED = "ssoDisabled";

    public static final String STAND_ALONE = "standAlone";
    public Context appContext;
    /**
     * Read once when the instance is built, so a context placed in SdkContextHolder later is not
     * seen by this object.
     */
    public final SDKContext sdkContext = SdkContextHolder.getContext();
    /**
     * Created lazily by getInstance and then held statically for the life of the process.
     */
    public static SdkAppAuthenticator instance;
    public final SDKDataModel sdkDataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);

    public Intent mainActivityIntent;

    /**
     * Keeps only the application context; a null context throws ExceptionInInitializerError at
     * once.
     */
    public SdkAppAuthenticator(Context context) {
        if (context != null)
            this.appContext = context.getApplicationContext();
        else
            throw new ExceptionInInitializerError("Context can not be null");
    }

    /**
     * Synchronized, so concurrent first calls create a single instance; after that, the context
     * argument is ignored.
     */
    public synchronized static SdkAppAuthenticator getInstance(Context context) {
        if (instance == null)
            instance = new SdkAppAuthenticator(context);
        return instance;
    }

    /**
     * Starts the main activity. A stored main activity intent is started as is; otherwise
     * the intent from the data model or the passed intent gets the calling activity's extras and data.
     */
    @Keep
    public void startMainActivity(Activity callingActivity, Intent passedIntent) {
        Logger.verbose(TAG, "SITHStarting app activity");
        Intent activityIntent = mainActivityIntent;
        // For example, with no stored intent and a null passedIntent this throws. With a stored
        // intent, passedIntent is ignored and the stored copy starts unchanged, without the
        // caller's extras or data.
        if (activityIntent == null && passedIntent == null) {
            throw new RuntimeException("Application getMainActivityIntent cannot be null");
        }

        if (activityIntent == null) {
            // The model's intent takes precedence over passedIntent and is consumed, so a later
            // call falls back to passedIntent.
            activityIntent = buildIntentFromModel();
            if (activityIntent == null)
                activityIntent = passedIntent;

            if (callingActivity.getIntent().getExtras() != null) {
                activityIntent.putExtras(callingActivity.getIntent().getExtras());
            }

            // Replaces data and type with the caller's, setting them to null when the calling
            // intent has none.
            activityIntent.setDataAndType(
                    callingActivity.getIntent().getData(), callingActivity.getIntent()
                            .getType()
            );
        }

        callingActivity.startActivity(activityIntent);

    }

    public Intent getMainActivityIntent() {
        return mainActivityIntent;
    }

    /**
     * Reads the launch intent and clears it in the model, so each stored launch intent is returned
     * at most once; the model is resolved from Koin again rather than taken from the field.
     */
    public final Intent buildIntentFromModel() {
        SDKDataModel dataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);
        Intent intent = dataModel.getLaunchIntent();
        dataModel.setLaunchIntent(null);
        return intent;
    }

    public void setMainActivityIntent(Intent mainActivityIntent) {
        // Stores a copy, so later edits to the caller's intent do not change what
        // startMainActivity launches.
        this.mainActivityIntent = new Intent(mainActivityIntent);
    }

    /**
     * Activates the session, configures the SDK context, starts the main activity
     * and finishes the given activity.
     */
    public void startSdkAndLogin(Activity parentActivity) {
        SessionManager sessionManager = SessionManager.getOrCreate(appContext);
        sessionManager.setStartMainActivity(false);
        sessionManager.setSessionActive();
        sdkDataModel.flushPendingValues();
        fetchObdatoToken();
        // The application must implement SdkHost or this cast throws ClassCastException; null
        // flags or a false operationalData flag skips operational-data setup.
        final SdkFlags flags = ((SdkHost) parentActivity.getApplication()).getFlags();
        if (flags != null && flags.getBoolean("operationalData")) {
            Settings.getByName("com.vmware.feature.operationaldata");
            OperationalDataInitializer.INSTANCE.initOpDataAdditionalInfo(parentActivity.getApplicationContext(), null);
        }
        // Only INITIALIZED is advanced, and any other state is left as is; the cast requires the
        // context to be an SDKContextImpl.
        if (sdkContext.getState() == SDKContext.State.INITIALIZED) {
            ((com.lanrilor.sdk.context.SDKContextImpl) sdkContext).setState(SDKContext.State.CONFIGURED);
        }
        // When the application is not a ChainDataProvider, nothing is scheduled and no activity is
        // started, yet the parent activity is still finished below.
        if (appContext instanceof ChainDataProvider) {
            final ChainDataProvider loginDataProvider = (ChainDataProvider) appContext;
            try {
                // SDK settings fetch every refreshInterval(); commands fetch and compliance check
                // every check interval of the application.
                sdkContext.enableFeature((int) loginDataProvider.refreshInterval());
                // The provider must also implement AppComponent for these casts to succeed.
                sdkContext.updateStatus(((AppComponent) loginDataProvider).getCheckInterval());
                sdkContext.hasFeature(((AppComponent) loginDataProvider).getCheckInterval());
            } catch (SDKContextException e) {
                // A scheduling failure is only logged, and the main activity still starts.
                Logger.errorWithThrowable(TAG, "Unable to schedule SDK", e);
            }
            // The main activity starts first, so any compliance-violation screen is started after
            // it.
            startMainActivity(parentActivity, loginDataProvider.getLaunchIntent());
            launchComplianceOrStart();
        } else {
            Logger.error(TAG, "Login: applicationContext is not an instanceof SDKLoginDataCollector.");
        }
        parentActivity.finish();
    }

    public final void launchComplianceOrStart() {
        Intent complianceIntent;
        // A null intent means there is no active violation; the wipe handling and the listener
        // registration below run either way.
        complianceIntent = ComplianceViolationActivity.getActiveViolationIntent();
        if (complianceIntent != null) {
            appContext.startActivity(complianceIntent);
        }
        AWSDKCompliance.INSTANCE.handleWipeActions();
        AWSDKCompliance.INSTANCE.registerListener();
    }

    public final void fetchObdatoToken() {
        try {
            // The flag defaults to false, so a missing entry triggers a fetch; this method never
            // sets the flag.
            if (!sdkContext.getSecurePreferences().getBoolean("is_obdato_token_fetched", false)) {
                KoinSetup.get(ObdatoServiceClient.Helper.class).fetchToken();
            }
        } catch (LanriLorSDKException e) {
            Logger.errorWithThrowable(TAG, "Unable to fetch Obdato token", e);
        }
    }


    @Override
    public void onFailed(LanriLorSDKException exception) {
        Logger.errorNoTagWithThrowable(TAG, exception);
    }

    /**
     * Successful results are ignored.
     */
    @Override
    public void onSuccess(int requestId, Object response) {

    }
}
