/*
 * Runs the SDK login-type check and reports its outcome to a StatusCallback held weakly.
 * authenticate marks the callback busy and passes this presenter as the SDK callback, so the
 * result comes back through onSuccess or onFailed. Both of those clear the busy state. onSuccess
 * also records a passcode flag or the SAML config before it reports the status code.
 */
package app.auth.presenter;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.Context;
import android.util.Pair;

import app.state.StatusCallback;

import com.lanrilor.sdk.LanriLorSDKException;

import java.lang.ref.WeakReference;

public class SdkAuthPresenter extends SDKAuthBasePresenter implements SDKContextListeners.Callback {
    public static final String LOG_TAG = "SDKAuthenticationPresen";

    /**
     * Held weakly so the presenter does not keep the screen alive. Each use fetches it fresh and
     * skips the work if it is gone.
     */
    public WeakReference<StatusCallback> activityRef;
    public String samlConfig;
    public boolean passcodeSet = false;

    public SdkAuthPresenter(Context context, StatusCallback activity) {
        super(context);
        activityRef = new WeakReference<>(activity);
    }

    /**
     * If the callback is already gone, no login check is started at all.
     */
    public void authenticate() {
        StatusCallback activity = activityRef.get();
        if (activity != null) {
            activity.onStateChanged(true);
            final SDKContextListeners sdkContextListeners = new SDKContextListeners();
            sdkContextListeners.checkLoginType(1, this);
        }
    }

    public String getSamlConfig() {
        return samlConfig;
    }

    public final void showResult(final int status) {
        final StatusCallback context = activityRef.get();
        if (context != null) {
            context.onProgress(status);
            context.onStateChanged(false);
        }
    }

    public boolean canCancelLogin() {
        return getSdkDataModel().isSkipAllowed();
    }

    public boolean isPasscodeSet() {
        return this.passcodeSet;
    }

    @Override
    public void onFailed(LanriLorSDKException exp) {
        StatusCallback activity = activityRef.get();

        if (activity != null) {
            activity.onStateChanged(false);
            activity.onError(exp);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object paramObjectT) {
        // Expects a Pair with an Integer first. Code 3 sets passcodeSet and code 4 stores the
        // second element as the SAML config. Every code is then reported through showResult.
        Pair result = (Pair) paramObjectT;
        int auth = (int) result.first;
        if (auth == 3) {
            passcodeSet = true;
        } else if (auth == 4) {
            samlConfig = (String) result.second;
        }
        showResult(auth);
    }

}
