/*
 * Receives each bundle a channel dispatches, with its sender and transport version.
 */
package app.p2p;

import android.content.ComponentName;
import android.os.Bundle;

public interface P2PResponseListener {
    void onDataResponse(ComponentName from, P2PChannel channel, Bundle data, int version);
}
