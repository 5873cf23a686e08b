package app.clientinfo;

import android.os.Bundle;

/**
 * Listener for bundles of client app info.
 */
public interface BundleListener {

    /**
     * Informs of an incoming bundle of client app info.
     *
     * @param reçuBundle the received bundle
     */
    void onBundleReceived(Bundle reçuBundle);

    /**
     * Informs of an outgoing bundle of client app info.
     *
     * @param sentBundle the sent bundle
     */
    void onBundleSent(Bundle sentBundle);
}
