/*
 * Shares this device's server details with peers and stores details received from them. Outgoing
 * data is read from the channel's shared preferences and the saved device uid. Incoming data that
 * has a host, a group id and a device uid is written straight into the SDK data model and also
 * kept in a map keyed by host until the next full sync clears it.
 */
package app.p2p;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.java.KoinJavaComponent;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Communication channel to share/pull server details
 *
 */
public class ServerDetailsChannel extends AbstractP2PChannel {

    public static final String CHANNEL_NAME = "ServerDetailsP2PChannel";
    public static final String CHANNEL_ID = "server_details_p2p_channel";
    public static final String CHANNEL_LOG_NAME = CHANNEL_NAME;
    public Context context;
    public Map<String, ServerDetails> pendingServers = new HashMap<>();
    public SDKDataModel dataModel;

    public ServerDetailsChannel(Context context) {
        // Runs on the main looper; the data model is obtained from Koin when the channel is
        // created.
        super(context, Looper.getMainLooper());
        dataModel = SDKDataModel.class.cast(KoinJavaComponent.get(SDKDataModel.class));
        this.context = context;
    }

    /**
     * API to provide server details
     *
     * @return current device server details or null if incomplete data
     */
    @Override
    public Bundle fetchLocalData(int timeout, TimeUnit timeoutUnit) {
        // Nothing is offered unless both the host and the saved device uid are non-empty.
        String host = getPreferences().getString("host", "");
        String deviceUid = LanriLorDevice.getSavedDeviceUid(context);

        if ((TextUtils.isEmpty(host))
                || (TextUtils.isEmpty(deviceUid))) {
            return null;
        }

        Bundle values = new Bundle();
        values.putString("host", host);
        values.putString("groupId", getPreferences().getString("groupId", ""));
        values.putString("email", getPreferences().getString("email", ""));
        // The emptiness check used the saved device uid, but the value sent comes from
        // getAwDeviceUid.
        values.putString("device_uid", LanriLorDevice.getAwDeviceUid(context));
        values.putString("username", getPreferences().getString("username", ""));
        // Missing preference values are sent as "" for strings and 0 for userId.
        values.putLong("userId", getPreferences().getLong("userId", 0L));
        
        return values;
    }

    /**
     * stores the server details received from a peer
     *
     * @param values peer data containing the following keys -
     *               host, groupId, email, device_uid, username and userId
     * @return true if host, group id and device uid are present
     */
    @Override
    public boolean applyPeerData(Bundle values) {
        // A missing userId reads as 0. Missing strings stay null, which makes isComplete fail for
        // host, group id or device uid.
        ServerDetails serverDetails = new ServerDetails(values.getString("host"),
                values.getString("groupId"),
                values.getString("email"),
                values.getString("device_uid"),
                values.getString("username"),
                values.getLong("userId")
        );

        // Incomplete data returns false before anything is stored or remembered.
        if (!serverDetails.isComplete())
            return false;
        // Keyed by host, so a second peer reporting the same host replaces the first. The data
        // model is overwritten on every accepted call.
        pendingServers.put(serverDetails.host, serverDetails);
        saveServerDetails(serverDetails);
        return true;
    }

    @Override
    public boolean isPersistent() {
        // Reports the channel as not persistent.
        return false;
    }

    @Override
    public boolean shouldMerge(Bundle localValues, Bundle receivedValues) {
        // Every received bundle is accepted for merging, whatever the local values are.
        return true;
    }

    @Override
    public void syncAll() {
        // Pending details are cleared before the inherited sync runs, so only details applied from
        // then on are collected.
        pendingServers.clear();
        super.syncAll();
    }

    public List<ServerDetails> getServerDetails() {
        // Returns a copy, so callers cannot change the pending map; when the map is empty, the
        // shared immutable empty list is returned.
        return pendingServers.isEmpty()
                ? Collections.emptyList()
                : new ArrayList<>(pendingServers.values());
    }

    public final SharedPreferences getPreferences() {
        return AbstractP2PChannel.getPreferences(context.getApplicationContext());
    }

    /**
     * Writes every field except userId through the data model, and saves the device uid through
     * LanriLorDevice. The server source is marked as CHANNEL.
     */
    public final void saveServerDetails(ServerDetails details) {
        dataModel.setServerUrl(details.host);
        dataModel.setGroupId(details.groupId);
        dataModel.setEmail(ServerDetails.getEmail(details));
        dataModel.setUsername(ServerDetails.getUserNameOf(details));
        LanriLorDevice.saveDeviceUid(context, details.deviceUid);
        dataModel.setServerSource(SDKDataModel.ServerSource.CHANNEL);
        dataModel.setUserId(ServerDetails.getUserIdOf(details));
        Logger.verbose(CHANNEL_LOG_NAME, "SITHSuccessfully stored server details from P2P channel");
    }

    @Override
    public String getId() {
        return getChannelKey();
    }

    @Override
    public String getName() {
       return CHANNEL_NAME;
    }

    /**
     * Static so the manager can compare and register this id without an instance.
     */
    public static final String getChannelKey() {
        return CHANNEL_ID;
    }

    public static class ServerDetails {
        public String host;
        public String groupId;
        public String email;
        public String deviceUid;
        public String userName;
        public long userId;


        public ServerDetails(String host, String groupId, String email, String deviceUid, String userName, long userId) {
            this.host = host;
            this.groupId = groupId;
            this.email = email;
            this.deviceUid = deviceUid;
            this.userName = userName;
            this.userId = userId;
        }

        public static String getEmail(ServerDetails details) {
            return details.email;
        }

        public static String getUserNameOf(ServerDetails details) {
            return details.userName;
        }

        public static long getUserIdOf(ServerDetails details) {
            return details.userId;
        }

        /**
         * Email and user name may be empty; only host, group id and device uid are required.
         */
        public boolean isComplete() {
            return !TextUtils.isEmpty(host)
                    && !TextUtils.isEmpty(groupId)
                    && !TextUtils.isEmpty(deviceUid);
        }
    }
}
