// Stand-in for the tunnel common library's NetworkChangeCallback (shared.common.tunnel.net), which
// no registry serves: tells the tunnel SDK when the default network comes or goes.
package shared.common.tunnel.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.lanrilor.tunnelsdk.TunnelSdk;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    private final Context context;

    public NetworkChangeCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAvailable(Network network) {
        notifySdk(true);
    }

    @Override
    public void onLost(Network network) {
        notifySdk(false);
    }

    private void notifySdk(boolean connected) {
        TunnelSdk sdk = TunnelSdk.getInstance();
        if (sdk != null && sdk.isActive()) {
            sdk.networkConnectivityChanged(connected);
        }
    }
}
