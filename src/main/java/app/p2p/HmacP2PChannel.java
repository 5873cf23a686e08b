/*
 * Shares the master HMAC token and its expiry with peers, using the SDKDataModel resolved through
 * Koin. Local data is sent only while the SDK context is not idle and a secret exists. Peer data
 * replaces the local key unless the local expiry is later. The id is the stored host string alone,
 * also kept in the static cachedHost.
 */
package app.p2p;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import app.util.Logger;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.java.KoinJavaComponent;

import sdk.prefs.SdkContextHolder;

import java.util.concurrent.TimeUnit;

/* Channel for sharing the master HMAC token */
public class HmacP2PChannel extends AbstractP2PChannel {
    public final SDKDataModel dataModel;

    public static final String CHANNEL_ID = "HmacP2PChannel";
    public static final String CHANNEL_NAME = "HmacP2PChannel";
    public static final String KEY_MASTER_HMAC_TOKEN_BYTES = "masterHmacTokenBytes";

    public static String cachedHost = "";

    public HmacP2PChannel(Context context) {
        super(context, Looper.getMainLooper());
        dataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);
    }

    /**
     * Each call rereads "host" and overwrites cachedHost, so cachedHost holds the most recently
     * read value.
     */
    public static final String cacheHost(Context context) {
        return cachedHost = AbstractP2PChannel.getPreferences(context).getString("host", "");
    }

    @Override
    public boolean shouldMerge(Bundle remote, Bundle local) {
        return true;
    }

    @Override
    public String getId() {
        return cacheHost(appContext.getApplicationContext());
    }

    @Override
    public String getName() {
        return CHANNEL_NAME;
    }

    @Override
    public Bundle fetchLocalData(int timeout, TimeUnit tu) throws InterruptedException {
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
            return null;
        }
        Bundle bundle = new Bundle();
        byte[] tokenBytes = dataModel.getSecret();
        if (tokenBytes == null) {
            return null;
        }
        // The token goes out both as raw bytes and as a String built with the default charset, so
        // a reader of only "masterHmacToken" still gets it. applyPeerData prefers the bytes.
        bundle.putString("masterHmacToken", new String(tokenBytes));
        bundle.putByteArray(KEY_MASTER_HMAC_TOKEN_BYTES, tokenBytes);
        bundle.putLong("hmacTokenTimeStamp", dataModel.getExpiry());
        return bundle;
    }

    @Override
    public boolean applyPeerData(Bundle peerData) {
        long timeStamp = dataModel.getExpiry();
        long peerTimeStamp = peerData.getLong("hmacTokenTimeStamp", 0);
        // Ties are accepted. Example: a local expiry of 2000 rejects a peer at 1500 but takes one
        // at 2000 or 2500. A bundle without a timestamp counts as 0, so it is rejected whenever
        // the local expiry is positive.
        if (timeStamp > peerTimeStamp) {
            return false;
        }
        // Prefer the raw token bytes, fall back to the string form of the token
        if (peerData.containsKey(KEY_MASTER_HMAC_TOKEN_BYTES)) {
            Logger.info(CHANNEL_NAME, "Setting Master HMAC from P2P Channel MASTER_HMAC_TOKEN_BYTES");
            byte[] bytes = peerData.getByteArray(KEY_MASTER_HMAC_TOKEN_BYTES);
            dataModel.setKeyWithExpiry(bytes, peerTimeStamp);
            return true;
        }

        String encodedToken = peerData.getString("masterHmacToken", "");
        if (!TextUtils.isEmpty(encodedToken)) {
            Logger.info(CHANNEL_NAME, "Setting Master HMAC from P2P Channel MASTER_HMAC_TOKEN");
            // The fallback turns the text back into bytes with the default charset. An empty
            // string returns false and changes nothing.
            byte[] bytes = encodedToken.getBytes();
            dataModel.setKeyWithExpiry(bytes, peerTimeStamp);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPersistent() {
        return true;
    }
}
