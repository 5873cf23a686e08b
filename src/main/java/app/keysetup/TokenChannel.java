/*
 * Shares an authentication token between cooperating apps over a peer-to-peer channel, and drives
 * token initialization, passcode escrow and rotation. Incoming peer bundles are decoded in
 * applyPeerData, which may store the token, update auth metadata, queue a background rotation or
 * start a background init. Outgoing bundles come from fetchLocalData. Local lookups in getPasscode
 * try memory, then a validated cached token, then a storage wait, then a peer pull through a
 * temporary P2PDataHelper. Init, escrow and rotation tasks all go to the task queue named
 * CHANNEL_NAME, and their results reach registered callbacks through a snapshot of the callback
 * map posted to the looper's handler.
 */
package app.keysetup;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import app.auth.wrap.Token;
import app.auth.wrap.TokenCrypto;
import app.auth.wrap.TokenManager;
import app.auth.wrap.TokenUtils;
import app.auth.wrap.PbeStorage;

import app.concurrent.BackgroundTaskQueue;
import app.concurrent.ResultFuture;
import app.concurrent.TaskCallback;
import app.concurrent.TaskQueueManager;

import app.p2p.AbstractP2PChannel;
import app.p2p.ChannelRegistry;
import app.p2p.P2PChannel;
import app.p2p.P2PDataHelper;
import app.p2p.P2PResponseListener;
import app.p2p.TimerConfig;
import app.p2p.TimerConfigHolder;

import app.passcode.PasscodeState;
import app.sdk.auth.LoginSettingsHelper;
import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;
import app.util.Logger;
import app.util.ByteUtils;

import auth.InitPasswordTask;
import auth.InitTokenTask;
import auth.PasswordRotationTask;
import auth.TokenRotationTask;

import com.lanrilor.sdk.LanriLorSDKServiceIntentHelper;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.lifecycle.DestroyPolicy;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import escrow.EscrowDataModel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import sdk.prefs.SdkContextHolder;

/**
 * P2P channel that shares the unified PIN token between cooperating applications.
 */
public class TokenChannel extends AbstractP2PChannel implements PrisaBexManager, TokenManager.TokenListener,
        P2PResponseListener
{
    /**
     * Also the task queue name under which every init, escrow and rotation task in this class is
     * submitted, and whose priority the static block sets.
     */
    public static final String CHANNEL_NAME = "DefaultTokenChannel";
    public static final String CHANNEL_TAG  = "DefaultTokenChannel";

    /**
     * Preference flag written by onRemoteDataApplied once a peer bundle has been applied without
     * triggering a wipe.
     */
    public static final String TOKEN_APPLIED_KEY = "token_applied";

    public static final String LOG_TAG = "DefaultTokenChannel";

    /**
     * Runs once at class load, before any instance can submit work, so the queue priority is
     * already set when the first task arrives.
     */
    static
    {
        TaskQueueManager.getInstance().setPriority(CHANNEL_NAME, -1);
    }

    public final TokenManager tokenStorage;
    public final Handler      responseHandler;
    public final Handler      workerHandler;
    /**
     * Holds the encrypted passcode store. It is used for unlocking legacy tokens, dk salt lookups,
     * storing tokens and wrapped keys.
     */
    public final TokenCrypto  passcodeManager;

    /**
     * Callbacks registered through registerCallback; only the keys are used and the values are
     * always null. Every access locks on the map itself, and the fire methods copy the keys before
     * posting, so callbacks run without the lock held.
     */
    public Map<PrisaBexManager.ManagerCallback, Object> listeners2 = new HashMap();

    /**
     * Constructor
     */
    public TokenChannel(final Context context, final Looper looper, final TokenManager storage)
    {
        super(context, looper);
        // Both handlers are bound to the looper passed in. workerHandler carries token responses
        // that arrive off that looper, and responseHandler carries init and rotation results.
        workerHandler = new Handler(looper);

        // The application context must implement PrisaBexComponent; any other context fails here
        // with a ClassCastException.
        passcodeManager = ((PrisaBexComponent) context.getApplicationContext()).getDeviceInfo();

        responseHandler = new Handler(looper);
        tokenStorage = storage;
        // Registers with the token manager so onTokenReceived is called, and with this channel's
        // own listener list, the same list fetchTokenFromChannel joins temporarily with a
        // P2PDataHelper.
        tokenStorage.addListener(this);

        addListener(this);
    }

    @Override
    public boolean applyPeerData(Bundle data)
    {
        // Returns true when the token was stored, its auth metadata was applied, or a rotation was
        // handed off, and false otherwise.
        boolean retVal = false;
        boolean isAttemptsSet = true;

        // A bundle with "ep1_mk" but no "ep1_wrapped_mk" is filled in with the locally stored
        // wrapped keys (version 2). It also gets tk_ver 3 when local storage holds token version
        // 2, so that TokenUtils.fromBundle can read it. Such tokens are later unlocked with
        // isAttemptsSet false.
        if (!data.containsKey("ep1_wrapped_mk") && data.containsKey("ep1_mk"))
        {
            passcodeManager.getStorage().setEncryptFlag(true);
            Logger.debug("PBEChannelToken", "store data for old app");
            data.putString("ep1_wrapped_mk", passcodeManager.getStorage().getWrappedEp1Key(2));
            data.putString("ep2_wrapped_mk", passcodeManager.getStorage().getWrappedEp2Key(2));

            if (passcodeManager.getStorage().hasTokenVersion(2))
            {
                data.putString("tk_ver", String.valueOf(3));
            }
            isAttemptsSet = false;
        }

        Token token = TokenUtils.fromBundle(data);
        Logger.debug("PBEChannelToken", "storeData token :" + (token != null ? token.isUsable() : null));
        Logger.debug("PBEChannelToken", "storeData token :" + token);

        TokenUtils.updateLastCredTime(token);

        // Nothing is applied unless the application's channel registry reports itself available
        // and the bundle decoded to a token; in every other case the result is false.
        if (((ChannelRegistry) appContext).isAvailable() && token != null)
        {
            // A token with key bytes is stored directly when it is not legacy. A legacy token is
            // stored only after it unlocks with the local passcode manager.
            if (!token.isTokenBytesEmpty())
            {
                if (!token.isLegacy() || token.unlock(passcodeManager, isAttemptsSet))
                {
                    passcodeManager.storeToken(token);
                    retVal = tokenStorage.saveToken(token);

                    // initIfIdle receives the in-memory token when one exists and falls back to
                    // the decoded peer token.
                    if (retVal && token.getAuthType() != null)
                    {
                        Token currentToken = tokenStorage.getToken();
                        initIfIdle(currentToken != null ? currentToken : token);
                    }
                }
                else if (passcodeManager.isEncrypted())
                {
                    rotatePasscodeIfNeeded(token);
                    retVal = true;
                }
            }
            else if (token.unlock(passcodeManager, isAttemptsSet) && token.getAuthType() != null)
            {
                passcodeManager.getStorage().setAuthTypeValue(token.getAuthType());
                tokenStorage.refresh();
                Logger.debug("PBEChannelToken", "Auth meta data updated");
                retVal = true;
            }
            Logger.debug("PBEChannelToken", "storeData return " + retVal);
            // This check runs whichever branch was taken above. A peer token whose auth type says
            // the user is not authenticated locks this app's session through the SESSION_LOCK
            // destroy event.
            if (token.getAuthType() != null && !token.getAuthType().userAuthenticated)
            {
                Logger.debug(CHANNEL_TAG, "storeData: User is not authenticated");
                SDKContext sdkContext = SdkContextHolder.getContext();
                sdkContext.shouldDestroy(DestroyPolicy.Event.SESSION_LOCK);
            }
        }
        return retVal;
    }

    @Override
    public boolean isPersistent()
    {
        return false;
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onRemoteDataApplied(Bundle data)
    {
        // A decoded token without an auth type makes clearOnInvalidAttempts wipe the app. The
        // applied flag is set only when no wipe happened.
        if (!clearOnInvalidAttempts(data))
        {
            getPreferences().edit().putBoolean(TOKEN_APPLIED_KEY, true).apply();
            Logger.debug("PBEStorage", "onDataUpdated PREF_TOKEN_APPLIED flag set");
        }
    }

    @Override
    public boolean isSupported()
    {
        SharedPreferences preferences = getPreferences();
        // True only when the store is encrypted, no passcode change is pending in
        // "prisabex_change_passcode", and passcodeManager.isAvailable() is false. For example,
        // encrypted true, pending false and available false gives true, and flipping any one of
        // them gives false.
        boolean isTokenStoredAndRotated = passcodeManager.isEncrypted() && (!preferences.getBoolean("prisabex_change_passcode", false) && !passcodeManager.isAvailable());
        Logger.debug("PBEStorage", "isTokenStoredAndRotated " + isTokenStoredAndRotated);
        return isTokenStoredAndRotated;
    }

    @Override
    public String getId()
    {
        // The id is built from the host and groupId preferences, so apps configured with the same
        // host and group get the same id.
        return buildChannelId(appContext.getApplicationContext());
    }

    @Override
    public String getName()
    {
        return CHANNEL_NAME;
    }

    @Override
    public boolean bundlesEqual(Bundle data1, Bundle data2)
    {
        // Two null bundles are equal. Otherwise the decoded tokens are compared, and the result is
        // false whenever the second bundle decodes to null.
        if (data1 == null && data2 == null)
        {
            return true;
        }

        Token token1 = TokenUtils.fromBundle(data1);
        Token token2 = TokenUtils.fromBundle(data2);
        return (token2 != null && token2.equals(token1));
    }

    @Override
    public void onDataResponse(ComponentName participant, P2PChannel channel, Bundle data, int requestId)
    {
        // Replies without a participant are dropped. Other replies are decoded, possibly to null,
        // and handed to every registered callback.
        if (participant != null)
        {
            Token token = TokenUtils.fromBundle(data);
            Logger.debug("PBEChannelToken", "onDataResponse " + (token != null ? token.isUsable() : null));
            fireTokenResponse(participant, token);
        }
    }

    @Override
    public Bundle fetchLocalData(final int timeout, final TimeUnit timeUnit) throws InterruptedException
    {
        Logger.debug("PBEChannelToken", "getLocalData called()");
        Bundle bundle = null;
        // Order of sources: a validated cached token, which is also put into memory; then the
        // in-memory token; then a storage wait of 2 units of timeUnit; and, if the store is
        // encrypted, the raw cached token without the dk salt check.
        Token data = getValidCachedToken();

        if (data == null)
        {
            data = tokenStorage.getToken();

            if (data == null)
            {
                Logger.debug("PBEChannelToken", "retrieving token from storage");
                tokenStorage.isLocked();
                data = tokenStorage.waitForToken(2, timeUnit);
            }

            if (data != null)
            {
                // Tokens carrying a puzzle box salt have it replaced with the locally stored
                // puzzle box token before the bundle is built.
                if (data.hasPuzzleBoxSalt())
                {
                    data.setPuzzleBoxSalt(passcodeManager.getStorage().getPuzzleBoxToken());
                }
            }
            else if (passcodeManager.isEncrypted())
            {
                data = tokenStorage.getCachedToken();
                Logger.debug("PBEChannelToken", "getLocalData(): data not null: " + false);
            }
        }
        else
        {
            tokenStorage.setToken(data);
        }

        if (data != null)
        {
            // The token's auth type is stamped with this app's package and app name, changing the
            // token object itself, so the receiver can see the source.
            if (data.getAuthType() != null)
            {
                data.getAuthType().sourcePackage = appContext.getPackageName();
                data.getAuthType().appName = LoginSettingsHelper.getAppName(appContext);
            }

            bundle = TokenUtils.toBundle(data);
        }

        Logger.debug("PBEChannelToken", "getLocalData(): return data: " + (bundle != null));
        return bundle;
    }

    @Override
    public Bundle fetchPeerData(int timeout, TimeUnit timeUnit, int minResponses) throws InterruptedException
    {
        // Runs the same memory, cache, storage and peer chain as getPasscode, then encodes the
        // result; a null token is passed to TokenUtils.toBundle as is.
        return TokenUtils.toBundle(getPasscode(timeout, timeUnit, minResponses));
    }

    @Override
    public ResultFuture<Boolean> isEnabled()
    {
        TimerConfig config = TimerConfigHolder.getInstance(appContext);
        // Starts an init that includes peers, using the timeout, unit and retry count configured
        // for this channel id, and returns the task's future.
        return requestUnlock(true, config.getTimeoutMs(getId()), config.getTimeUnit(getId()), config.getMaxRetries(getId()));
    }

    public final boolean clearOnInvalidAttempts(Bundle data)
    {
        // Only a token that decodes but has no auth type triggers this. The token is cleared from
        // memory, storage and the passcode manager, and app data is wiped with
        // MAX_ATTEMPT_VIOLATION. A null token leaves everything untouched and returns false.
        boolean hasContinued = false;
        Token token = TokenUtils.fromBundle(data);
        if (token != null && token.getAuthType() == null)
        {
            Logger.debug("PBEChannelToken", "storeData clearing token !! wiping!!!");
            clearToken();
            Logger.warn("SDKClearApp", "app clear triggered by channel due to incorrect attempt reached");
            wipeAppData();
            hasContinued = true;
        }
        return hasContinued;
    }

    /**
     * The result of saveToken is ignored here. The token is stored in memory first, then
     * in the passcode manager.
     */
    @Override
    public void setListener(@NonNull final Token token)
    {
        Logger.debug("PBEStorage", "saveToken " + (token != null ? token.isUsable() : null));
        tokenStorage.setToken(token);
        tokenStorage.saveToken(token);
        passcodeManager.storeToken(token);
    }

    @Override
    public Token getPasscode(final int timeout, final TimeUnit timeoutUnit, final int minResponses) throws InterruptedException
    {
        Logger.debug(LOG_TAG, "SITH requestAndSaveTokenFromMemoryOrStorageOrChannel  minResponses=" + minResponses);

        // The in-memory token wins. Otherwise a validated cached token is promoted into memory,
        // and only when both are missing does the slower storage and peer path run.
        Token data = tokenStorage.getToken();
        if (data == null)
        {
            data = getValidCachedToken();
            if (data != null)
            {
                tokenStorage.setToken(data);
            }
            else
            {
                data = readFromStorageAndP2P2(timeout, timeoutUnit, minResponses);
            }
        }

        Logger.debug("PBEStorage", "requestAndSaveTokenFromMemoryOrStorageOrChannel return token :" + (
                data != null ? data.isUsable() : null));

        return data;
    }

    public final Token readFromStorageAndP2P2(int timeout, TimeUnit timeUnit, int minResponses) throws InterruptedException
    {
        Logger.debug("PBEStorage",
                "readFromStorageAndP2P() called with: timeout = [" + timeout + "], timeoutUnit = [" + timeUnit +
                        "], minResponses = [" + minResponses + "]");

        // Memory is checked again here, so a direct call also skips the waits when a token is
        // already loaded.
        Token data = tokenStorage.getToken();

        Logger.error("PBEStorage", "readFromStorageAndP2P() getCachedToken :" + (data != null ? data.isUsable() :
                null));

        if (data == null)
        {

            Logger.debug("PBEStorage", "readFromStorageAndP2P() read from AlarmManager");
            tokenStorage.isLocked();

            // Storage is waited on only when the token manager reports it expired. The peer fetch
            // follows with the same timeout, so the two waits can add up; with a 5 second timeout
            // both may take up to 5 seconds each.
            if (tokenStorage.isExpired())
            {
                data = tokenStorage.waitForToken(timeout, timeUnit);
            }

            if (data == null)
            {
                data = fetchTokenFromChannel(timeout, timeUnit, minResponses);
            }

            Logger.debug("PBEStorage", "end requestAndSaveTokenFromMemoryOrStorageOrChannel");
        }

        Logger.debug("PBEStorage", " readFromStorageAndP2P() return token :" + (data != null ? data.isUsable
                () : false));

        return data;
    }

    /**
     * Clears the token from memory, from storage and from the passcode manager.
     */
    @Override
    public void clearToken()
    {
        Logger.debug("PBEStorage", "clearToken called");
        tokenStorage.invalidate();
        tokenStorage.clearToken();
        passcodeManager.clear();
        Logger.info("PBEStorage", "Token cleared from storage");
    }

    /**
     * Submits an {@link InitTokenTask} to the {@link TaskQueueManager} and notifies the registered
     * callbacks of its outcome.
     *
     * @param includeP2P  flag indicating if peers should be included.
     * @param timeOut     timeout for the task
     * @param timeUnit    time unit that is applied to the timeout
     * @param minResponse min number of responses
     * @return future of the submitted task, or null if it was not submitted
     */
    @Override
    public ResultFuture<Boolean> requestUnlock(final boolean includeP2P, final int timeOut, final TimeUnit timeUnit,
                                               final int minResponse)
    {
        Logger.debug("PBEInit", "empty init called " + includeP2P + " --" + timeOut + "--" + timeUnit + "--" + minResponse);
        final ResultFuture<Boolean> future = TaskQueueManager
                .getInstance()
                .submitCallable(CHANNEL_NAME,
                        new InitTokenTask(appContext, timeOut, timeUnit, minResponse, includeP2P, false));

        if (future != null)
        {
            future.whenComplete(new TaskCallback<Boolean>()
            {
                @Override
                public void onSuccess(Boolean hasResolved)
                {
                    // The anonymous callback reaches this instance's fire method through the
                    // static dispatcher. A task exception is reported to callbacks as a false init
                    // result instead of being dropped.
                    dispatchInitResult(TokenChannel.this, hasResolved);
                }

                @Override
                public void onFailure(Exception ex)
                {
                    dispatchInitResult(TokenChannel.this, false);
                }
            });
        }

        return future;
    }

    /**
     * Successful or failed token rotation is reported together with the dk salt the passcode
     * manager holds for the new token.
     */
    private void onRotationValidated(final Token newToken, Boolean result)
    {
        fireRotationResult(result, passcodeManager.getDkSaltFor(newToken));
    }

    private void onRotationPassphraseValidated(final byte[] newPassphrase, Boolean result)
    {
        fireRotationResult(result, newPassphrase);
    }

    /**
     * Logs only the exception text. handleRotateException logs the full throwable, and both report
     * false with no passcode bytes.
     */
    private void handleRotateExceptionCleared(Exception ex)
    {
        Logger.error("PBERotate", "PBE: rotate exception: " + ex);
        fireRotationResult(false, null);
    }

    private void handleRotateException(Exception ex)
    {
        Logger.errorWithThrowable("PBERotate", "PBE: rotate exception", ex);
        fireRotationResult(false, null);
    }

    /**
     * Submits an {@link InitPasswordTask} to the {@link TaskQueueManager} and notifies the registered
     * callbacks of its outcome.
     *
     * @param passcode the passcode to be escrowed
     * @param force    flag passed on to the task
     * @return future of the submitted task, or null if it was not submitted
     */
    @Override
    public synchronized ResultFuture<Boolean> escrowPasscode(final EscrowDataModel dataModel, final byte[] passcode,
            @NonNull final PasscodeState authType, final boolean force)
    {
        Logger.debug("PBEInit", "init with passphrase called force " + force);
        ResultFuture<Boolean> future = TaskQueueManager.getInstance().submitCallable(CHANNEL_NAME,
                new InitPasswordTask(appContext, dataModel, passcode, authType, force));

        if (future != null)
        {
            future.whenComplete(new TaskCallback<Boolean>()
            {
                @Override
                public void onSuccess(Boolean result)
                {
                    Logger.debug("DefaultTokenChannel", "IFutureCallback onSuccess " + result);
                    // Success is delivered through onVerifyResult with the escrowed passcode,
                    // while a task exception is delivered through onCheckComplete(false), so the
                    // two outcomes reach different callback methods.
                    dispatchRotationResult(TokenChannel.this, result, passcode);
                }

                @Override
                public void onFailure(Exception ex)
                {
                    Logger.debug("DefaultTokenChannel", "IFutureCallback failure " + ex);
                    dispatchInitResult(TokenChannel.this, false);
                }
            });
        }

        return future;
    }

    /**
     * {@inheritDoc}
     * Delegates to the superclass only when the application context is an available channel registry.
     */
    @Override
    public void pushLocalData()
    {
        if (appContext != null && appContext instanceof ChannelRegistry && ((ChannelRegistry) appContext)
                .isAvailable())
        {
            super.pushLocalData();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void changePasscode(@NonNull final byte[] oldPasswd, @NonNull final byte[] newPasswd,
            @NonNull final PasscodeState newAuthType)
    {
        Logger.debug("PBERotate", "validateRotationPassphrase with newPassphrase called");
        final ResultFuture<Boolean> rotateFuture = TaskQueueManager
                .getInstance()
                .submitCallable(CHANNEL_NAME, new PasswordRotationTask(appContext, oldPasswd, newPasswd, newAuthType));

        if (rotateFuture != null)
        {
            // Success reports the new passphrase through onSetPasscodeResult. A failure reports
            // false with null bytes, and a null future means nothing is reported.
            rotateFuture.whenSuccess(result -> onRotationPassphraseValidated(newPasswd, result))
                    .whenFailure(this::handleRotateExceptionCleared);
        }
    }

    @Override
    public void verifySignature(@NonNull final byte[] oldPasswd, @NonNull final Token newToken)
    {
        Logger.debug("PBERotate", "validateRotationPassphrase with newToken called");
        final ResultFuture<Boolean> rotateFuture = TaskQueueManager
                .getInstance()
                .submitCallable(CHANNEL_NAME,
                        new TokenRotationTask(appContext, oldPasswd, newToken));

        if (rotateFuture != null)
        {
            // Success reports the new token's dk salt as the rotated bytes, and failure reports
            // false with null.
            rotateFuture.whenSuccess(result -> onRotationValidated(newToken, result))
                    .whenFailure(this::handleRotateException);
        }
    }

    /**
     * Escrows the supplied passphrase without forcing the initialization.
     *
     * @param token    passphrase
     * @param authType the authentication type
     * @return future of the submitted task, or null if it was not submitted
     */
    @Override
    public synchronized ResultFuture<Boolean> unlockWithToken(final EscrowDataModel dataModel,
                                                              final byte[] token, @NonNull final PasscodeState authType)
    {
        return escrowPasscode(dataModel, token, authType, false);
    }


    /**
     * Registers the callback to be notified when a token response is available
     *
     * @param callback callback
     */
    @Override
    public void registerCallback(final PrisaBexManager.ManagerCallback callback)
    {
        synchronized (listeners2)
        {
            // The callback is used as a map key, so registering the same callback twice keeps a
            // single entry and it is notified once.
            listeners2.put(callback, null);
        }
    }

    /**
     * Unregisters the callback from notifications for token responses
     *
     * @param callback callback
     */
    @Override
    public void unregisterCallback(final PrisaBexManager.ManagerCallback callback)
    {
        synchronized (listeners2)
        {
            listeners2.remove(callback);
        }
    }

    public final void fireValidateInitResponse(Boolean result)
    {
        Logger.debug("PBEInit", "fireValidateInitResponse " + result);
        final ArrayList<PrisaBexManager.ManagerCallback> localListeners;

        synchronized (listeners2)
        {
            // The key set is copied under the lock and delivered later on the looper. Callbacks
            // added or removed after this point do not affect this delivery.
            localListeners = new ArrayList<>(listeners2.keySet());
        }

        responseHandler.post(() -> notifyInitValidated(localListeners, result));
    }

    public void fireTokenResponse(final ComponentName participant, final Token token)
    {
        final ArrayList<PrisaBexManager.ManagerCallback> localListeners;

        synchronized (listeners2)
        {
            localListeners = new ArrayList(listeners2.keySet());
        }

        final int size = localListeners.size();
        Logger.debug("PBEChannelToken", "fireTokenResponse for " + participant + ", listeners=" + size);

        if (size > 0)
        {
            final ListIterator<PrisaBexManager.ManagerCallback> iterator;

            // When called on the channel's looper, callbacks run inline. From any other thread the
            // same snapshot is posted to workerHandler, and with no listeners nothing is posted at
            // all.
            if (Looper.myLooper() != looper)
            {
                workerHandler
                        .post(() -> notifyTokenListeners(localListeners, participant, token));
            }
            else
            {
                iterator = localListeners.listIterator();

                while (iterator.hasNext())
                {
                    final PrisaBexManager.ManagerCallback callback = iterator.next();
                    callback.onServiceConnected(participant, this, token);
                }
            }
        }
    }

    /**
     * Delivers through onVerifyResult, used for escrow results. fireRotationResult below delivers
     * through onSetPasscodeResult, used for rotation results.
     */
    public final void fireRotationValidationResult(final Boolean result, final byte[] rotatedPasswd)
    {
        Logger.debug("PBERotate", "fireValidateRotationResponse " + result);
        ArrayList<PrisaBexManager.ManagerCallback> localListeners;

        synchronized (listeners2)
        {
            localListeners = new ArrayList<>(listeners2.keySet());
        }

        responseHandler.post(() -> notifyRotationValidated(localListeners, result, rotatedPasswd));
    }

    public final void fireRotationResult(final Boolean result, final byte[] rotatedPasswd)
    {
        Logger.debug("PBERotate", "fireValidateRotationResponse " + result);
        ArrayList<PrisaBexManager.ManagerCallback> localListeners;

        synchronized (listeners2)
        {
            localListeners = new ArrayList<>(listeners2.keySet());
        }

        responseHandler.post(() -> notifyRotationFinished(localListeners, result, rotatedPasswd));
    }

    /**
     * Static entry points used by the anonymous task callbacks to reach the fire methods of the
     * given channel.
     */
    public static void dispatchInitResult(final TokenChannel tokenChannel, final Boolean result)
    {
        tokenChannel.fireValidateInitResponse(result);
    }

    public static void dispatchRotationResult(final TokenChannel channel, final Boolean result, final byte[] rotatedPasswd)
    {
        channel.fireRotationValidationResult(result, rotatedPasswd);
    }

    public final Token getValidCachedToken()
    {
        // The cached token is returned only when generateSalt yields non-empty bytes and the
        // passcode manager holds a dk salt for that cached token; otherwise the result is null.
        byte[] saltArr = passcodeManager.generateSalt();
        Token cachedToken = null;

        if (!ByteUtils.isEmpty(saltArr))
        {
            cachedToken = tokenStorage.getCachedToken();
            byte[] dkArr = passcodeManager.getDkSaltFor(cachedToken);
            if (dkArr == null)
            {
                //cached token is not set if dk salt is not set
                cachedToken = null;
            }
        }

        return cachedToken;
    }

    public SharedPreferences getPreferences()
    {
        // Default shared preferences of the application context, read by isSupported and written
        // by onRemoteDataApplied.
        return PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
    }

    public final Token fetchTokenFromChannel(int timeout, TimeUnit timeUnit, int minResponses)
            throws InterruptedException
    {
        // compareTokenBundles serves as the helper's ordering. It never returns 0, so two equal
        // tokens rank as -1.
        P2PDataHelper helper = new P2PDataHelper(appContext, minResponses,
                (data1, data2) -> compareTokenBundles(data1, data2));
        // The helper joins the listener list before the sync starts, so replies sent in response
        // are not missed. The finally block removes it even on interrupt or exception.
        addListener(helper);

        // A sync is requested only when the registry holds a channel under this id; otherwise the
        // helper just waits out the timeout.
        if (((ChannelRegistry) appContext.getApplicationContext()).getChannel(getId()) != null)
        {
            Logger.debug("PBEStorage", "pull from channel called to retrive token from other apps");
            syncAll();
        }

        Token retrievedToken;
        try
        {
            retrievedToken = TokenUtils.fromBundle(helper.awaitResult(timeout, timeUnit));
        }
        finally
        {
            removeListener(helper);
        }

        Logger.debug("Channel", "SITHfetchToken() return token :" + (retrievedToken != null && retrievedToken.isUsable()));
        return retrievedToken;
    }

    @Override
    public Token getKey(int timeout, TimeUnit timeoutUnit, int minResponses) throws InterruptedException
    {
        Logger.debug("PBEChannelToken", "SITH requestTokenFromChannel() called with: timeout = [" + timeout
                + "], timeoutUnit = [" + timeoutUnit + "], minResponses = [" + minResponses + "]");
        // Peer-only lookup, which skips the memory, cache and storage sources that getPasscode
        // tries first.
        Token retrievedToken = fetchTokenFromChannel(timeout, timeoutUnit, minResponses);

        Logger.debug("PBEChannelToken", " requestTokenFromChannel() return token :" + (retrievedToken != null
                && retrievedToken.isUsable()));
        return retrievedToken;
    }

    public static int compareTokenBundles(Bundle bundle1, Bundle bundle2)
    {
        // Returns 1 only when the first bundle decodes and its token is newer than the second's,
        // and -1 in every other case, including a null first token.
        return TokenUtils.fromBundle(bundle1) != null && TokenUtils.isNewerToken(TokenUtils.fromBundle(bundle1),
                TokenUtils.fromBundle(bundle2)) ? 1 : -1;
    }

    @Override
    public boolean shouldMerge(Bundle newBundle, Bundle oldBundle)
    {
        Token newerToken = TokenUtils.fromBundle(newBundle);
        // A null old bundle is passed on as a null older token, so the answer rests solely on
        // TokenUtils.isNewerToken.
        Token olderToken = oldBundle != null ? TokenUtils.fromBundle(oldBundle) : null;
        boolean isFreshenData = TokenUtils.isNewerToken(newerToken, olderToken);
        Logger.debug("PBEChannelChange", "isNewerData return " + isFreshenData);
        return isFreshenData;
    }

    @Override
    public void onTokenReceived(TokenManager tokenManager, Token token)
    {
        Logger.debug("PBEChannelToken", "onTokenStored " + (token != null ? token.isUsable() : null));
    }

    private void notifyTokenListeners(ArrayList<PrisaBexManager.ManagerCallback> eventListeners,
            ComponentName participant, Token token)
    {
        ListIterator<PrisaBexManager.ManagerCallback> iter = eventListeners.listIterator();

        while (iter.hasNext())
        {
            PrisaBexManager.ManagerCallback callback = iter.next();
            callback.onServiceConnected(participant, this, token);
        }
    }

    public static final String buildChannelId(final Context context)
    {
        String host = getPreferences(context).getString("host",
                "").toLowerCase();

        if (!host.startsWith("http") && !host.startsWith("https"))
        {
            host = "https://" + host;
        }

        String url = "";

        if (!TextUtils.isEmpty(host))
        {
            url = Uri.parse(host).getHost();
        }

        return url + getPreferences(context).getString("groupId",
                "") + "prisabex";
    }

    public final void initIfIdle(@NonNull Token newToken)
    {
        // All four conditions must hold: SDK state IDLE, token key bytes present, a dk salt known
        // for the token, and an authenticated user. The init is local only, waiting 1 second for 1
        // response.
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE && !newToken.isTokenBytesEmpty()
                && passcodeManager.getDkSaltFor(newToken) != null && newToken.getAuthType().userAuthenticated)
        {
            Logger.info("PBEChannelToken", "initializing app in background current state is IDLE");
            requestUnlock(false, 1, TimeUnit.SECONDS, 1);
        }
    }

    /**
     * Rotates to the supplied token using the previously escrowed key.
     *
     * @param oldSalt the previously escrowed key
     * @param newToken the new token to rotate to
     */
    private void rotatePasscode(final byte[] oldSalt, final Token newToken)
    {
        try
        {
            TokenRotationTask task = new TokenRotationTask(appContext, oldSalt, newToken);
            // The task runs synchronously on the background thread. Results and exceptions are
            // only logged and no callbacks fire, unlike verifySignature. On success, the in-memory
            // token drives initIfIdle.
            boolean rotated = task.call();

            if (rotated)
            {
                Logger.info("DefaultTokenChannel", "Passcode rotated successfully");
                initIfIdle(tokenStorage.getToken());
            }
            else
            {
                Logger.info("DefaultTokenChannel", "Passcode rotation failed");
            }
        }
        catch (Exception e)
        {
            Logger.errorWithThrowable("PBEChannelToken", "Token rotation failed", e);
        }
    }

    public final void rotatePasscodeIfNeeded(Token newToken)
    {
        // Without an escrow key nothing happens. Otherwise the rotation is queued on
        // BackgroundTaskQueue, so applyPeerData returns before it completes.
        final byte[] oldSalt = PbeStorage.readEscrowKey(appContext);

        if (!ByteUtils.isEmpty(oldSalt))
        {
            BackgroundTaskQueue.submit(() -> rotatePasscode(oldSalt, newToken));
        }
    }

    @Override
    public void forwardToService(ComponentName componentName, ComponentName componentName1)
    {
        // Uses the same availability gate as pushLocalData; when the registry is unavailable the
        // request is silently skipped.
        if (appContext != null && appContext instanceof ChannelRegistry && ((ChannelRegistry) appContext)
                .isAvailable())
        {
            super.forwardToService(componentName, componentName1);
        }
    }

    public final void wipeAppData()
    {
        // Asks the SDK service to clear this app's data, giving the reason as too many incorrect
        // passcode attempts.
        new LanriLorSDKServiceIntentHelper(appContext).clearAppData(ClearReasonCode.MAX_ATTEMPT_VIOLATION);
    }

    /**
     * Runs on the looper thread via responseHandler, calling each snapshot entry in order.
     */
    public static void notifyRotationValidated(final ArrayList<PrisaBexManager.ManagerCallback> list, final Boolean result, final byte[] rotatedPasswd)
    {
        ListIterator<PrisaBexManager.ManagerCallback> iter = list.listIterator();
        while (iter.hasNext())
        {
            PrisaBexManager.ManagerCallback callback = iter.next();
            callback.onVerifyResult(result, rotatedPasswd);
        }
    }

    public static void notifyInitValidated(final ArrayList<PrisaBexManager.ManagerCallback> list, final Boolean result)
    {
        ListIterator<PrisaBexManager.ManagerCallback> iter = list.listIterator();
        while (iter.hasNext())
        {
            PrisaBexManager.ManagerCallback callback = iter.next();
            callback.onCheckComplete(result);
        }
    }

    public static void notifyRotationFinished(final ArrayList<PrisaBexManager.ManagerCallback> list, final Boolean result, final byte[] rotatedPasswd)
    {
        ListIterator<PrisaBexManager.ManagerCallback> iter = list.listIterator();
        while (iter.hasNext())
        {
            PrisaBexManager.ManagerCallback callback = iter.next();
            callback.onSetPasscodeResult(result, rotatedPasswd);
        }
    }
}
