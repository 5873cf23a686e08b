package app.p2p;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

/**
 * Communication channel that shares the user name and password entered for username/password
 * authentication with the peer apps of the same console host.
 */
public class UserCredentialsChannel extends AbstractP2PChannel {

    public static final String CHANNEL_NAME = "UserCredentialsChannel";
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_PASSWORD = "password";

    /**
     * Where the channel reads the local credentials and stores the ones a peer sends.
     */
    public interface Credentials {
        String getUserName();

        void setUserName(String username);

        char[] getPassword();

        void setPassword(char[] pass);
    }

    public final Credentials credentials;

    public UserCredentialsChannel(Context context) {
        super(context, Looper.getMainLooper());
        credentials = new DataModelCredentials(context);
    }

    /**
     * The stored host followed by the channel name; empty while no host is stored.
     */
    public static String getChannelId(Context context) {
        String host = AbstractP2PChannel.getPreferences(context).getString("host", "");
        return TextUtils.isEmpty(host) ? "" : host + CHANNEL_NAME;
    }

    @Override
    public String getId() {
        return getChannelId(appContext.getApplicationContext());
    }

    @Override
    public String getName() {
        return CHANNEL_NAME;
    }

    /**
     * Null while no user name is known, so nothing is offered to peers.
     */
    @Override
    public Bundle fetchLocalData(int timeout, TimeUnit unit) {
        String username = credentials.getUserName();
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        Bundle bundle = new Bundle(2);
        bundle.putString(KEY_USER_NAME, username);
        bundle.putCharArray(KEY_PASSWORD, credentials.getPassword());
        return bundle;
    }

    /**
     * Stores the peer's credentials; data without a user name is refused.
     */
    @Override
    public boolean applyPeerData(Bundle peerData) {
        if (peerData == null || TextUtils.isEmpty(peerData.getString(KEY_USER_NAME))) {
            return false;
        }
        credentials.setUserName(peerData.getString(KEY_USER_NAME));
        credentials.setPassword(peerData.getCharArray(KEY_PASSWORD));
        return true;
    }

    @Override
    public boolean shouldMerge(Bundle remote, Bundle local) {
        return true;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }
}
