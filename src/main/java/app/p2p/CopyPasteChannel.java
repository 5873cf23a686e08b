/*
 * Shares copied text among apps through a secure preference, with an in-memory cache. Its id joins
 * the host stored in "p2pfile" with the groupId, so the id changes whenever those settings change.
 * fetchLocalData reads the preference only while the cache is empty. applyPeerData writes new,
 * differing text to both the preference and the cache.
 */
package app.p2p;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import sdk.prefs.SdkContextHolder;

import java.util.concurrent.TimeUnit;

public class CopyPasteChannel extends AbstractP2PChannel {

    public static final String CHANNEL_SUFFIX = "copy_paste_channel";
    public static final String CHANNEL_NAME = "CopyPasteChannel";

    public CopyPasteChannel(Context context) {
        super(context, Looper.getMainLooper());
    }

    // In-memory copy of the copied data
    public String cachedData = "";


    public static final String buildChannelId(Context context) {
        String prefix = AbstractP2PChannel.getPreferences(context).getString("host", "").toLowerCase();
        if (!prefix.startsWith("http") && !prefix.startsWith("https")) {
            prefix = "https://" + prefix;
        }
        String host = TextUtils.isEmpty(prefix) ? "" : Uri.parse(prefix).getHost();
        return host + AbstractP2PChannel.getPreferences(context).getString("groupId", "") + CHANNEL_SUFFIX;
    }

    public final SharedPreferences securePreferences() {
        // The SDK context is initialized on every call before the preferences are read.
        SdkContextHolder.getContext().initializeContext(this.appContext);
        return SdkContextHolder.getContext().getSecurePreferences();
    }

    @Override
    public boolean shouldMerge(Bundle remote, Bundle local) {
        return true;
    }

    @Override
    public String getId() {
        return buildChannelId(appContext);
    }

    @Override
    public String getName() {
        return CHANNEL_NAME;
    }

    @Override
    public Bundle fetchLocalData(int timeout, TimeUnit tu) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(cachedData)) {
            cachedData = securePreferences().getString("copy_paste_data", "");
        }
        bundle.putString("copy_paste_data", cachedData);
        return bundle;
    }

    @Override
    public boolean applyPeerData(Bundle peerData) {
        String newData = peerData.getString("copy_paste_data", "");

        // Empty text, or text equal to the stored value, returns false. onPeerDataReceived then
        // relays nothing, so the same text is not sent on again.
        if (!TextUtils.isEmpty(newData) && !newData.equals(securePreferences().getString("copy_paste_data", ""))) {
            securePreferences().edit()
                    .putString("copy_paste_data", newData)
                    .apply();
            cachedData = newData;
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
