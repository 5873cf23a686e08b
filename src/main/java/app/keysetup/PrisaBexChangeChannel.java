/*
 * Connects a peer-to-peer token channel to the app's passcode rotation. A token that arrives from
 * a peer is unpacked, unlocked against the device info and checked. A rotate flag is then set in
 * secure preferences, and the manager is asked to verify and rotate the passcode. Local data comes
 * from the manager, and this channel supplies no peer data of its own. The context passed in must
 * be a PrisaBexComponent, because both the context and its application context are cast to that
 * type.
 */
package app.keysetup;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import app.auth.wrap.PbeStorage;
import app.auth.wrap.Token;
import app.auth.wrap.TokenUtils;

import androidx.annotation.Nullable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util.Logger;

import app.p2p.AbstractP2PChannel;

import sdk.prefs.SdkContextHolder;

import prisabex.PrisaBexComponent;
import prisabex.PrisaBexConstants;
import prisabex.PrisaBexManager;

public class PrisaBexChangeChannel extends AbstractP2PChannel implements PrisaBexConstants {

    /**
     * Application context cast to the component; applyPeerData uses it for device info, while the
     * other methods cast the plain context instead.
     */
    public final PrisaBexComponent component;
    public Context context;

    public static final String CHANNEL_NAME = "DefaultTokenChangeChannel";
    public static final String CHANNEL_TAG = CHANNEL_NAME;
    public static final String ROTATE_FLAG_KEY = "prisaBexRotateKey";

    public PrisaBexChangeChannel(Context context, Looper looper) {
        super(context, looper);
        this.context = context;
        this.component = (PrisaBexComponent) context.getApplicationContext();
    }

    public static String buildChannelId(Context context) {
        String host = getPreferences(context).getString("host", "").toLowerCase();
        if (!host.startsWith("http") && !host.startsWith("https")) {
            host = "https://" + host;
        }
        String hostname = TextUtils.isEmpty(host) ? "" : Uri.parse(host).getHost();
        return hostname + getPreferences(context).getString("groupId", "") + "prisabex_change_passcode";
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public boolean shouldMerge(Bundle bundle1, Bundle bundle2) {

        Token token1 = TokenUtils.fromBundle(bundle1);
        Token token2 = TokenUtils.fromBundle(bundle2);
        Logger.debug("PBEChannelChange", "oldToken is " + (token2 != null));

        if (token1 == null) {
            return false;
        }

        if (token2 != null) {
            if (token2.isSameAs(token1)) {
                return false;
            }
        }

        return true;
    }

    @Override
    @Nullable
    public Bundle fetchLocalData(int timeout, TimeUnit unit) throws InterruptedException {

        Logger.debug("PBEChannelChange", "Change channel getLocalData read value from AM");
        Bundle bundle = readLocalData(timeout, unit);

        return bundle;
    }

    /**
     * Any exception from the manager is logged and turned into null, so a null result can mean
     * either a failure or no data.
     */
    public final Bundle readLocalData(int timeout, TimeUnit unit) {

        PrisaBexComponent component = (PrisaBexComponent) context;

        try {
            return component.getPrisaBexManager().fetchLocalData(timeout, unit);
        } catch (Exception e) {
            Logger.debug("PBEChannelChange", "error " + e.getMessage());
        }
        return null;
    }

    /**
     * The channel never supplies peer data.
     */
    @Override
    public Bundle fetchPeerData(int timeout, TimeUnit unit, int minValues) throws InterruptedException {
        return null;
    }

    @Override
    public boolean applyPeerData(Bundle bundle) {

        if (bundle == null) {
            return false;
        }
        Token token = TokenUtils.fromBundle(bundle);

        if (token == null || !token.unlock(component.getDeviceInfo(), true)) {
            return false;
        }
        if (component.getDeviceInfo().isEncrypted() || token.isTokenBytesEmpty()) {
            return false;
        }

        TokenUtils.updateLastCredTime(token);
        // The flag is set before rotating and is cleared only on a successful result, so a failed
        // or timed-out rotation leaves it true in preferences.
        setFlagForRotate(true);
        rotateInBackground(token);

        return true;
    }

    /**
     * Blocks the calling thread for up to 60 seconds while the manager verifies and rotates.
     */
    public final void rotateInBackground(final Token token) {

        Logger.debug("PBERotate", "rotateInBackgroundWhileAppRunning token " + (token != null ? token.isUsable() : null));

        if (token == null || token.isTokenBytesEmpty()) {
            return;
        }

        final CountDownLatch latch = new CountDownLatch(1);
        PrisaBexComponent uperm = (PrisaBexComponent) context;
        PrisaBexManager prisaBexManager = uperm.getPrisaBexManager();

        // Only onSetPasscodeResult does anything: it unregisters itself, clears the rotate flag on
        // success and releases the waiting thread.
        final PrisaBexManager.ManagerCallback callback = new PrisaBexManager.ManagerCallback() {
            @Override
            public void onBindComplete(PrisaBexManager tokenChannel, Token newToken, Token oldToken) {
            }

            @Override
            public void onCheckComplete(boolean isVerified) {
            }

            @Override
            public void onSetPasscodeResult(boolean status, byte[] rs1) {
                ((PrisaBexComponent) context).getPrisaBexManager().unregisterCallback(this);
                Logger.debug("PBERotate", "background onRotationComplete completed " + status);
                if (status) {
                    setFlagForRotate(false);
                }
                latch.countDown();
            }

            @Override
            public void onServiceConnected(ComponentName name, PrisaBexManager prisaBexManager, Token token) {
            }

            @Override
            public void onVerifyResult(boolean status, byte[] rs1) {
            }
        };
        // Registered before verifySignature is called, so a result that comes back quickly still
        // reaches the callback.
        prisaBexManager.registerCallback(callback);

        // A stored escrow key takes priority; otherwise the Rs1 value derived from the token by
        // device info is used, and it is passed on even when null.
        byte[] oldPasscode = PbeStorage.readEscrowKey(context);
        if (oldPasscode != null) {
            Logger.debug("PBERotate", "Starting background rotation oldPasscode using InitSettings ");
            ((PrisaBexComponent) context).getPrisaBexManager().verifySignature(oldPasscode, token);
        } else {
            byte[] passcode = ((PrisaBexComponent) context).getDeviceInfo().getRs1(token);
            Logger.debug("PBERotate", "Starting background rotation oldPasscode using token from channel oldTokenKey: " + (passcode != null));
            ((PrisaBexComponent) context).getPrisaBexManager().verifySignature(passcode, token);
        }

        // Block until the rotation callback reports back, or give up after a minute.
        try {
            boolean success = latch.await(60, TimeUnit.SECONDS);
            // On timeout the callback is unregistered, so a late result neither clears the flag
            // nor counts down.
            if (!success) {
                Logger.error("PBERotate", "could not set flag for rotate - timeout");
                prisaBexManager.unregisterCallback(callback);
            }
        } catch (InterruptedException e) {
            Logger.errorWithThrowable("PBERotate", "could not set flag for rotate", e);
            prisaBexManager.unregisterCallback(callback);
            // Restores the interrupt status that was cleared when the exception was thrown.
            Thread.currentThread().interrupt();
        }
    }

    @SuppressLint("CommitPrefEdits")
    public void setFlagForRotate(boolean shouldRotate) {
        Logger.debug("PBEStorage", "setFlagForRotate " + shouldRotate);
        // commit writes synchronously, so the flag is stored before this method returns.
        SdkContextHolder.getContext().getSecurePreferences().edit().putBoolean(ROTATE_FLAG_KEY, shouldRotate).commit();
    }

    @Override
    public String getId() {
        // Recomputed from preferences on each call, so changing host or groupId changes the id.
        return PrisaBexChangeChannel.buildChannelId(context);
    }

    @Override
    public String getName() {
        return CHANNEL_NAME;
    }
}
