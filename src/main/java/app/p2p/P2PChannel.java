package app.p2p;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.concurrent.TimeUnit;

/**
 * Representation of a peer to peer communication channel
 */
public interface P2PChannel {

    /**
     * Returns a string id of this channel
     *
     * @return String id of this channel
     */
    String getId();


    /**
     * Returns a string name of this channel
     *
     * @return String name of this channel
     */
    String getName();

    /**
     * Fetches the data this channel provides to the peers
     *
     * @param timeUnit TimeUnit to use when waiting for data response
     * @param duration Duration to wait for the response
     * @return Local data bundle
     */
    @WorkerThread
    Bundle fetchLocalData(int duration, TimeUnit timeUnit) throws InterruptedException;

    /**
     * Fetches data provided by this channel relevant to the filter
     *
     * @param timeUnit TimeUnit to use when waiting for data response
     * @param duration Duration to wait for the response
     * @param filters  String array of filters to filter the data if need be
     * @return Local data bundle
     */
    @WorkerThread
    Bundle fetchLocalDataWithParams(int duration, TimeUnit timeUnit, String[] filters) throws InterruptedException;

    /**
     * Returns a boolean signifying whether this data of this channel should be persisted between sdk sessions
     * @return boolean to indicate if this channel's data should be persisted
     */
    boolean isPersistent();

    /**
     * Apply the peer data to the consumer
     */
    boolean applyPeerData(Bundle data);

    void pushLocalData();

    boolean bundlesEqual(Bundle b1, Bundle b2);

    /**
     * Returns a boolean signifying whether the package corresponding to this
     * channel can be trusted to send data to this application
     *
     * @param context The context to query
     * @return True if the package can be trusted, false otherwise
     */
    boolean isTrustedPackage(Context context, String pkg);

    /**
     * Returns a ComponentName representation of the android service associated
     * with this p2p channel
     *
     * @param context The context to use to get the PackageManager
     * @return ComponentName for this p2p service
     */
    @NonNull
    ComponentName getServiceComponent(@NonNull Context context);

    boolean onPeerDataReceived(ComponentName sender, Bundle data, int version);

    void syncAll();

    @WorkerThread
    Bundle fetchPeerData(int duration, TimeUnit timeUnit, int maximumCount) throws InterruptedException;

    @WorkerThread
    Bundle queryPeers(int duration, TimeUnit timeUnit, int maximumCount, String[] filter) throws InterruptedException;

    void forwardToService(ComponentName sdkDataProvider, ComponentName sender);

}
