/*
 * Moves the app to a rotated PIN token or SSO passcode and reports the outcome to a callback with
 * ROTATION_REQUEST_CODE. startRotation first registers or unregisters the PIN channels according
 * to SSO, then chooses a path: a first-time-initialized model that needs rotation goes to
 * rotateFromOldToken, one that does not succeeds at once, and any other goes to rotateFromV3. Both
 * paths fetch the token through getToken, which may block while the policy waits for one. With a
 * usable token the handler registers as manager callback and calls verifySignature;
 * onSetPasscodeResult unregisters it, then clears the rotation flag and syncs the SSO status on
 * success or reports a rotation failure. Paths that find no token succeed right away, after
 * possibly telling the user about the passcode change.
 */
package app.keysetup;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import com.lanrilor.sdk.NotificationHelper;

import app.auth.wrap.PbeStorage;
import app.auth.wrap.Token;
import app.auth.wrap.TokenCrypto;
import app.auth.wrap.TokenManager;

import app.p2p.ChannelManager;
import app.p2p.ChannelRegistry;
import app.p2p.TimerConfig;
import app.p2p.TimerConfigHolder;

import app.session.SessionManager;

import app.support.AppResources;

import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;
import app.util.Logger;

import app.util.ByteUtils;
import app.util.NotificationUtil;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.util.DeviceUtil;

import androidx.annotation.Nullable;

import java.util.Random;

import sdk.prefs.SdkContextHolder;

public class TokenRotationHandler implements PrisaBexManager.ManagerCallback {

    public static final String TAG = "TokenRotation";
    /**
     * Passed with every onSuccess made by this handler.
     */
    public static final int ROTATION_REQUEST_CODE = 10;

    public SDKDataModel dataModel;
    public Context context;
    public SDKContextListeners.Callback callback;

    public void startRotation() {
        registerChannel(dataModel.isSsoEnabled());
        if (dataModel.isFirstTimeInitialized()) {
            if (dataModel.isPinRotationRequired()) {
                Logger.debug("PBERotate", "SITH PBE: requestForRotate called");
                rotateFromOldToken();
            } else {
                Logger.debug("PBERotate", "SITH PBE: rotation not needed");
                callback.onSuccess(ROTATION_REQUEST_CODE, null);
            }
        } else {
            Logger.debug("PBERotate", "PBE: requestTokenFromChannel called");
            rotateFromV3();
        }
    }

    public TokenRotationHandler(Context context, SDKDataModel dataModel, @Nullable SDKContextListeners.Callback callback) {
        // Every later cast of this context to PrisaBexComponent, ChannelRegistry or SDKContextListeners.SdkContextProvider
        // requires the Application class to implement that type.
        this.context = context.getApplicationContext();
        this.dataModel = dataModel;
        // A null callback is replaced by one that only logs failures, so later calls need no null
        // checks.
        if (callback == null) {
            this.callback = new SDKContextListeners.Callback() {
                @Override
                public void onSuccess(int requestCode, Object data) {
                    // do nothing
                }

                @Override
                public void onFailed(LanriLorSDKException ex) {
                    Logger.errorWithThrowable(TAG, "An issue has occurred with token rotation", ex);
                }
            };
        } else {
            this.callback = callback;
        }
    }

    @Override
    public void onCheckComplete(boolean isServiceAvailable) {
        // no-op
    }

    public final Token getToken() {
        TokenManager policy = ((PrisaBexComponent) context).getPolicy();
        Token token = policy.getToken();
        // Without a token the policy is asked isLocked, result unused, and a wait happens only if
        // it reports expired.
        if (token == null) {
            policy.isLocked();
            if (policy.isExpired()) {
                TimerConfig config = TimerConfigHolder.getInstance(context);
                String channelName = ((PrisaBexComponent) context).getPrisaBexManager().getId();
                try {
                    // The wait uses the timeout and unit configured for the manager's id; an
                    // interruption is logged and null is returned.
                    token = policy.waitForToken(config.getTimeoutMs(channelName), config.getTimeUnit(channelName));
                } catch (InterruptedException e) {
                    Logger.errorWithThrowable("PBEStorage", "Token retrieval from storage failed", e);
                }
            }
        }
        return token;
    }

    public final void registerChannel(boolean shouldRegister) {
        Logger.debug("PBERotate", "PBE: registerChannel called" + shouldRegister);
        if (shouldRegister) {
            ChannelManager.registerPinChannels(context);
        } else {
            // The SSO status is set false before the channels are dropped.
            dataModel.setCurrentSsoStatus(false);
            ChannelManager.unregisterPinChannels(context);
        }
    }

    public final void rotateFromOldToken() {
        Token token = getToken();
        if (token != null) {
            needUnlock(token);
        } else {
            Logger.debug("PBERotate", "PBE: rotateFromOldToken: rotateFromV3: token is null: " + (token == null));
            // No token: the user is notified with the non-local message, rotation is marked done
            // and SSO status follows the setting.
            notifyPasscodeChange(false);
            dataModel.setPinRotationRequired(false);
            dataModel.setCurrentSsoStatus(dataModel.isSsoEnabled());
            callback.onSuccess(ROTATION_REQUEST_CODE, null);
        }
    }

    private void needUnlock(Token oldToken) {
        // With empty token bytes the method returns without calling the callback.
        if (!oldToken.isTokenBytesEmpty()) {
            byte[] bytes = PbeStorage.readEscrowKey(context);
            // No escrow key: the SDK context holder is reset and the splash activity restarted;
            // the callback is not invoked.
            if (ByteUtils.isEmpty(bytes)) {
                SdkContextHolder.reset();
                Logger.error("PBERotate", "PBE: Fail to get the Passcode, restart the launcher activity");
                SessionManager.startSplashActivity(context);
            } else {
                // The user is notified before verification starts; the result comes back through
                // the registered callback.
                notifyPasscodeChange(true);
                ((PrisaBexComponent) context).getPrisaBexManager().registerCallback(this);
                ((PrisaBexComponent) context).getPrisaBexManager().verifySignature(bytes, oldToken);
            }
        }
    }

    public final void rotateFromV3() {
        Token token = getToken();
        Logger.debug("PBERotate", "PBE: rotateFromV3 " + (token != null ? Boolean.valueOf(token.isLegacy()) : null));
        TokenCrypto deviceInfo = ((PrisaBexComponent) context).getDeviceInfo();
        // Verification runs only with a token on a non-encrypted device; otherwise the step
        // succeeds at once.
        if (token != null && !deviceInfo.isEncrypted()) {
            if (!token.isTokenBytesEmpty()) {
                ((PrisaBexComponent) context).getPrisaBexManager().registerCallback(this);
                ((PrisaBexComponent) context).getPrisaBexManager().verifySignature(PbeStorage.readEscrowKey(context), token);
            } else {
                Logger.error("PBERotate", "PBE: Need to init other app firstly to get the token.");
                // A token with empty bytes cannot be verified, so rotation fails with
                // SDK_RES_UNEXPECTED_EXCEPTION.
                callback.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_RES_UNEXPECTED_EXCEPTION));
            }
        } else {
            Logger.debug("PBERotate", "PBE: rotateFromV3: rotateFromV3: token is null: " + (token == null));
            dataModel.setCurrentSsoStatus(dataModel.isSsoEnabled());
            callback.onSuccess(ROTATION_REQUEST_CODE, null);
        }
    }

    @Override
    public void onServiceConnected(ComponentName client, PrisaBexManager manager, Token token) {
        // no-op
    }

    @Override
    public void onVerifyResult(boolean success, byte[] bytes) {
        // no-op
    }

    @Override
    public void onSetPasscodeResult(boolean success, byte[] bytes) {
        ((PrisaBexComponent) context).getPrisaBexManager().unregisterCallback(this);
        // Only success clears the rotation flag; on failure the model keeps requiring rotation.
        if (success) {
            dataModel.setPinRotationRequired(false);
            dataModel.setCurrentSsoStatus(dataModel.isSsoEnabled());
            callback.onSuccess(ROTATION_REQUEST_CODE, null);
        } else {
            callback.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_INIT_ROTATION_FAILURE));
        }
    }

    @Override
    public void onBindComplete(PrisaBexManager manager, Token token, Token token1) {
        // no-op
    }

    /**
     * Shows a toast and a notification about the switch to the SSO passcode.
     */
    public final void notifyPasscodeChange(boolean isLocalPBE) {
        // Nothing is shown unless the application implements ChannelRegistry, the channel is not
        // available and SSO is enabled in settings.
        if (context instanceof ChannelRegistry) {
            boolean isChannelUsed = ((ChannelRegistry) context).isAvailable();
            if (!isChannelUsed && dataModel.isSsoEnabledInSettings()) {
                // isLocalPBE picks the message, which is used for both the toast and the
                // notification.
                int strResId = isLocalPBE ? AppResources.StringRes.awsdk_app_switch_to_sso_passcode : AppResources.StringRes.awsdk_app_become_sso_passcode;
                String message = context.getString(strResId);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Random msgNumberRandom = new Random();
                // nextInt(20000) gives an id from 0 to 19999, so separate notices usually get
                // separate ids, though two draws can collide and replace each other.
                notificationManager.notify(msgNumberRandom.nextInt(20000), createNotification(message));
            }
        }
    }

    public final Notification createNotification(String message) {
        Intent launchIntent = ((SDKContextListeners.SdkContextProvider) context.getApplicationContext()).getLaunchIntent();
        Intent[] intents = new Intent[] {launchIntent};
        // Request code 0 with FLAG_UPDATE_CURRENT, as adjusted by DeviceUtil.withFlag, reuses one
        // pending intent across notices.
        PendingIntent intent = PendingIntent.getActivities(context, 0, intents, DeviceUtil.withFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationCompat.Builder resBuilder = new NotificationCompat.Builder(context, "sdk_framework_sso");
        NotificationUtil.applyAccentColor(resBuilder, context);

        // Auto-cancel removes the notice when tapped, unlike the ongoing PIN-input notification.
        resBuilder.setContentTitle(context.getString(AppResources.StringRes.awsdk_sso_passcode_change))
                .setContentText(message)
                .setContentIntent(intent)
                .setAutoCancel(true);

        // The channel id created here must match the one given to the builder; channels exist only
        // from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper notificationHelper = new NotificationHelper(context);

            final String name = context.getString(AppResources.StringRes.awsdk_sso_notification_channel_name);
            final String description = context.getString(AppResources.StringRes.awsdk_sso_notification_channel_des);
            notificationHelper.createChannel("sdk_framework_sso", name, description, NotificationManager.IMPORTANCE_DEFAULT);
        }

        return resBuilder.build();
    }
}
