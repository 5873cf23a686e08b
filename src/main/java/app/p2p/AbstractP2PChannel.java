/*
 * Base for channels that share one Bundle of data with peer apps over two transports: version 1
 * broadcasts through P2PReceiver and version 2 through P2PProvider. Subclasses supply the id, the
 * local data, the merge decision and how peer data is applied. Incoming data runs through
 * onPeerDataReceived, which either applies the peer bundle and relays it on the other transport or
 * answers with local data. Every outcome reaches the registered listeners through dispatchData on
 * the channel's looper. queryPeers registers a P2PDataHelper, sends a pull and waits for the
 * helper to pick a bundle.
 */
package app.p2p;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.util.Logger;
import app.util.PackageUtils;

import com.lanrilor.sdk.p2p.P2PProvider;
import com.lanrilor.sdk.p2p.P2PReceiver;
import com.lanrilor.sdk.p2p.P2PService;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public abstract class AbstractP2PChannel implements P2PChannel {

    public static final String TAG = "AbstractP2PChannel";

    public static SharedPreferences getPreferences(Context context) {
        // Mode 4 is Context.MODE_MULTI_PROCESS. This same "p2pfile" file holds the host and
        // groupId that several channel ids are built from.
        return context.getSharedPreferences("p2pfile", 4);
    }

    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;

    /**
     * Weak keys let a listener be garbage-collected without being removed. The values are unused,
     * and every access locks on the map.
     */
    public final WeakHashMap<P2PResponseListener, Object> listeners = new WeakHashMap<>();
    public final Handler handler;
    public final Looper looper;
    public final Context appContext;

    public AbstractP2PChannel(Context context, Looper serviceLooper) {
        this.appContext = context.getApplicationContext();
        this.looper = serviceLooper;
        handler = new Handler(serviceLooper);
    }

    public void addListener(P2PResponseListener listener) {
        synchronized (listeners) {
            listeners.put(listener, null);
        }
    }

    public void removeListener(P2PResponseListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Fetches the local data without any filtering
     *
     * @param timeout     Duration to wait for data
     * @param timeoutUnit TimeUnit to use to wait for data
     * @return Local data bundle
     */
    @Override
    public Bundle fetchLocalDataWithParams(int timeout, TimeUnit timeoutUnit, String[] filter) throws InterruptedException {
        // The filter is ignored; this returns the same bundle as fetchLocalData.
        return fetchLocalData(timeout, timeoutUnit);
    }

    /**
     * Copies the listeners under the lock so the callbacks run unlocked and may add or remove
     * listeners. Data may be null, because pushToPeers dispatches null for a transport that has no
     * peers. Off the channel's looper the calls are posted to its handler; on that looper they run
     * at once. With no listeners nothing happens.
     */
    public void dispatchData(final ComponentName from, final Bundle data, final int p2pVersion) {
        ArrayList<P2PResponseListener> cachedListeners;
        synchronized (listeners) {
            cachedListeners = new ArrayList<>(listeners.keySet());
        }

        int listenerSize = cachedListeners.size();
        Logger.debug("Channel", "fireDataResponse: from=" + from
                + ", listeners=" + listenerSize);
        // Dispatch on the correct thread
        if(listenerSize > 0) {
            if (Looper.myLooper() != looper) {
                handler.post(() -> notifyListeners(cachedListeners, from, data, p2pVersion));
            } else {
                for (P2PResponseListener channelListener: cachedListeners) {
                    channelListener.onDataResponse(from, AbstractP2PChannel.this, data, p2pVersion);
                }
            }
        }
    }

    private void notifyListeners(ArrayList<P2PResponseListener> listeners, final ComponentName from, final Bundle data, int p2pVersion) {
        for(P2PResponseListener listener: listeners) {
            listener.onDataResponse(from, AbstractP2PChannel.this, data, p2pVersion);
        }
    }

    public abstract boolean shouldMerge(Bundle remote, Bundle local);

    private int compareBundles(Bundle lhs, Bundle rhs) {
        // Never returns 0. It returns -1 when shouldMerge(rhs, lhs) says rhs, taken as remote
        // data, should win over lhs. In P2PDataHelper, compare(best, data) < 0 therefore replaces
        // the best bundle with data.
        return shouldMerge(rhs, lhs) ? -1 : 1;
    }


    /**
     * Hook run after peer data has been merged in onPeerDataReceived; empty by default.
     */
    public void onRemoteDataApplied(Bundle data) {

    }

    public final boolean isV2Supported() {
        // True when the app targets API 26 or higher; such apps skip the version 1 broadcasts.
        return PackageUtils.getTargetSdkVersion(appContext.getApplicationContext()) >= Build.VERSION_CODES.O;
    }

    /**
     * For each transport this either sends a pull or, when there are no peers, dispatches a null
     * bundle with that version. Either way a waiting P2PDataHelper still counts one response per
     * transport. Version 2 needs at least two provider packages; with zero or one it is treated as
     * having none.
     */
    public final void pushToPeers(String[] filter) {
        // v1 peers are only contacted when this app targets an api level below 26
        if (!isV2Supported() && !P2PUtils.getPullOnlyActions(appContext).isEmpty()) {
            P2PReceiver.sendPullBroadcast(appContext, getId(), getServiceComponent(appContext));
        } else {
            Logger.error("Channel", "No v1");
            dispatchData(null, null, VERSION_1);
        }

        List<String> providerActions = P2PUtils.getProviderV2PeerPackages(appContext);
        if (!providerActions.isEmpty() && providerActions.size() != 1) {
            P2PProvider.pullFromPeers(appContext, this, providerActions, filter);
        } else {
            Logger.error("Channel", "No v2");
            dispatchData(null, null, VERSION_2);
        }
    }

    @Override
    public boolean bundlesEqual(Bundle b1, Bundle b2) {
        if (b1 == null && b2 == null) {
            return true;
        }
        if (b1 == null || b2 == null) {
            return false;
        }
        if (b1.size() != b2.size()) {
            return false;
        }
        // Nested bundles are compared recursively. A null value matches only a key that b2 holds
        // with a null value, and other values use equals. Equal sizes plus this per-key check mean
        // the key sets match too.
        for (String key: b1.keySet()) {
            Object one = b1.get(key);
            Object two = b2.get(key);
            if (one instanceof Bundle && two instanceof Bundle) {
                if (!bundlesEqual((Bundle)one, (Bundle)two)) {
                    return false;
                }
                continue;
            }
            if (one == null) {
                if (two == null && b2.containsKey(key)) {
                    continue;
                } else {
                    return false;
                }
            }
            if (!one.equals(two)) {
                return false;
            }
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void pushDataToPeer(int p2pVersion) {
        // Version 1 is sent only for apps targeting below API 26. Version 2 fetches local data for
        // up to 2 seconds and pushes it to P2PUtils.getPackageNames. Any other version, or version
        // 1 on newer targets, sends nothing.
        if (p2pVersion == VERSION_1 && !isV2Supported()) {
            Logger.error("Channel", "push data to v1 apps ");
            P2PReceiver.sendPushBroadcast(appContext, getId(), getServiceComponent(appContext));
        } else if (p2pVersion == VERSION_2) {
            try {
                Bundle data = fetchLocalData(2, TimeUnit.SECONDS);
                P2PProvider.pushToPeers(appContext, data, this, P2PUtils.getPackageNames(appContext));
            } catch (InterruptedException e) {
                Logger.errorWithThrowable("Channel", "Unable to get local data for push", e);
            }
        }
    }

    /**
     * Returns a boolean signifying whether the package corresponding to this
     * channel can be trusted to send data to this application
     *
     * @param context The context to query
     * @return True if the package can be trusted, false otherwise
     */
    @Override
    public boolean isTrustedPackage(Context context, String packageName) {
        return PackageTrustChecker.isTrusted(packageName, context);
    }

    @Override
    public ComponentName getServiceComponent(final Context context) {
        // Points at P2PService inside this app, built from the application context.
        return new ComponentName(context.getApplicationContext(), P2PService.class);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void syncAll() {
        // Pulls from the peers with no filter.
        pushToPeers(null);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean onPeerDataReceived(@NonNull ComponentName from, Bundle peerData, int p2PVersion) {
        Bundle localData = null;
        boolean applied = false;

        // Locks on the channel so peer bundles are handled one at a time, each against a single
        // fetch of local data.
        synchronized (this) {
            if(peerData == null || from == null) {
                Logger.debug("Channel", "Empty data or sender empty, return");
                return false;
            }

            // If the from field matches the application context, we just want to fire the callback.
            // We do not do any merging in this case
            if (appContext.getApplicationContext().getPackageName().equals(from.getPackageName())) {
                dispatchData(from, peerData, p2PVersion);
                return false;
            }

            // Fetch the local data
            try {
                // Waits up to 10 seconds. On interrupt the flag is restored and nothing is applied
                // or dispatched.
                localData = fetchLocalData(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.warnWithThrowable("Channel", "mergeData: interrupted trying to fetch local " +
                        "data", e);
                Thread.currentThread().interrupt();
                return false;
            }

            if(shouldMerge(peerData, localData)) {
                if (applyPeerData(peerData)) {
                    // Data is relayed only if applying it changed something, and it goes out on
                    // the other transport: a version 2 arrival is sent as version 1, anything else
                    // as version 2. applied becomes true even when applyPeerData returned false.
                    pushDataToPeer(p2PVersion == VERSION_2 ? VERSION_1 : VERSION_2);
                }
                applied = true;
                onRemoteDataApplied(peerData);
                dispatchData(from, peerData, p2PVersion);
            } else {
                // Identical data is dispatched as received.
                if (bundlesEqual(peerData, localData)) {
                    dispatchData(from, peerData, p2PVersion);
                } else {
                    // Fire a callback with our local data
                    dispatchData(from, localData, p2PVersion);
                }
            }
            return applied;
        }
    }

    /**
     * Queries the peers and waits for their responses.
     *
     * @return The preferred data among the responses
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Bundle queryPeers(int timeout, TimeUnit timeoutUnit, int minResponses, String[] queryParams) throws InterruptedException {
        P2PDataHelper dataListener =
                new P2PDataHelper(appContext, minResponses, (Bundle lhs, Bundle rhs) -> compareBundles(lhs, rhs));

        // The listener is added before the pull so no early response is missed, and the finally
        // block removes it even on timeout or interrupt. The result is the comparator's preferred
        // bundle, or null if none arrived in time.
        addListener(dataListener);
        pushToPeers(queryParams);
        try {
            return dataListener.awaitResult(timeout, timeoutUnit);
        } finally {
            removeListener(dataListener);
        }
    }

    @Override
    @Deprecated
    public void forwardToService(ComponentName to, ComponentName from) {
        P2PService.pushData(appContext, to, from, getId());
    }

    /**
     * Pushes the local data to the peers without waiting for a response.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void pushLocalData(){
        try {
            Bundle data = fetchLocalData(2, TimeUnit.SECONDS);
            // Version 2 goes to the provider peer list. A version 1 broadcast follows only for
            // targets below API 26. An interrupt while fetching skips version 2 but not version 1.
            P2PProvider.pushToPeers(appContext, data, this, P2PUtils.getProviderV2PeerPackages(appContext));
        } catch (InterruptedException e) {
            Logger.errorWithThrowable("Channel", "Unable to get local data for push", e);
        }
        if(!isV2Supported()) {
            P2PReceiver.sendPushBroadcast(appContext, getId(), getServiceComponent(appContext));
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Bundle fetchPeerData(int timeout,
                                TimeUnit timeoutUnit,
                                int minResponses) throws InterruptedException {
        // Same as queryPeers with no filter; minResponses caps how many replies per transport are
        // awaited.
        return queryPeers(timeout, timeoutUnit, minResponses, null);
    }
}
