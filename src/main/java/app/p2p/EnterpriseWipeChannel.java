/*
 * Spreads a wipe request among peer apps. The local bundle names a clear type and a reason code,
 * and any merged peer bundle makes this app clear its own data. shouldMerge and applyPeerData
 * always return true, so onPeerDataReceived passes every bundle from another package through
 * onRemoteDataApplied and relays it. The id is the stored host followed by the channel name.
 */
package app.p2p;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.lanrilor.sdk.LanriLorSDKServiceIntentHelper;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import java.util.concurrent.TimeUnit;

public class EnterpriseWipeChannel extends AbstractP2PChannel {

    public static final String CHANNEL_ID = "EnterpriseWipeChannel";
    public static final String LEGACY_CHANNEL_ID = "EnterpriseWipeChannel";
    public final String KEY_CLEAR_TYPE = "Clear Type";
    public final String VALUE_CLEAR_ALL = "Clear All";
    public final String KEY_CLEAR_REASON = "Clear reason";
    public ClearReasonCode clearReason = ClearReasonCode.UNKNOWN;

    public EnterpriseWipeChannel(Context context) {
        super(context, Looper.getMainLooper());
    }
    /**
     * Example: host "h1" gives "h1EnterpriseWipeChannel"; an empty host gives the bare channel
     * name.
     */
    public static final String buildChannelId(Context context) {
        return AbstractP2PChannel.getPreferences(context).getString("host", "") + CHANNEL_ID;
    }

    /**
     * Removes the settings the P2P channels keep on this device (the "p2pfile" preferences).
     */
    public static void clearStoredSettings(Context context) {
        AbstractP2PChannel.getPreferences(context).edit().clear().apply();
    }

    /**
     * Works only when the given context itself implements ChannelRegistry and holds a channel
     * under the current id; otherwise nothing is pushed.
     */
    public static void pushLocalDataIfRegistered(Context context) {
        if(context instanceof ChannelRegistry) {
            ChannelRegistry registry = (ChannelRegistry) context;
            P2PChannel channel = registry.getChannel(buildChannelId(context));
            if (channel != null) {
                channel.pushLocalData();
            }
        }
    }

    @Override
    public boolean shouldMerge(Bundle remote, Bundle local) {
        return true;
    }

    @Override
    public void onRemoteDataApplied(Bundle data) {
        // A positive reason code in the bundle is passed on to clearAppData. A missing, zero or
        // negative code, or an empty bundle, clears with USER_DELETE_ACCOUNT_AND_SERVICE instead.
        if (data.size() > 0 && data.getInt(KEY_CLEAR_REASON, -1) > 0) {
            LanriLorSDKServiceIntentHelper intentHelper = new LanriLorSDKServiceIntentHelper(appContext);
            intentHelper.clearAppData(ClearReasonCode.fromCode(data.getInt(KEY_CLEAR_REASON)));
        } else {
            LanriLorSDKServiceIntentHelper intentHelper = new LanriLorSDKServiceIntentHelper(appContext);
            intentHelper.clearAppData(ClearReasonCode.USER_DELETE_ACCOUNT_AND_SERVICE);
        }
    }

    /**
     * fetchLocalData reads this reason, so the value sent is whatever was set before the push; the
     * default is UNKNOWN.
     */
    public void setClearReason(ClearReasonCode clearReason) {
        this.clearReason = clearReason;
    }

    @Override
    public String getId() {
        return buildChannelId(appContext.getApplicationContext());
    }

    @Override
    public String getName() {
        return LEGACY_CHANNEL_ID;
    }

    @Override
    public Bundle fetchLocalData(int timeout, TimeUnit tu) throws InterruptedException {
        Bundle bundle = new Bundle(1);
        bundle.putString(KEY_CLEAR_TYPE, VALUE_CLEAR_ALL);
        bundle.putInt(KEY_CLEAR_REASON, clearReason.getCode());
        return bundle;
    }

    @Override
    public boolean applyPeerData(Bundle peerData) {
        // Peer data is always accepted
        return true;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

}
