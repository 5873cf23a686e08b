/*
 * Checks a client connection by handing its remote port, this process's uid and the IPv4 and IPv6
 * proc TCP table paths to the shared RemotePortUidVerifier. It then logs the result and how long
 * the check took.
 */
package com.lanrilor.proxy.utils.clientverifier;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import app.util.Logger;


public class ClientVerifierImpl implements ClientVerifier {

    public static final String TAG = "ClientVerifierImpl";
    public static final String TCP_IPV4_PATH = "/proc/net/tcp";
    public static final String TCP_IPV6_PATH = "/proc/net/tcp6";

    public static RemotePortUidVerifier verifier = new RemotePortUidVerifier();

    @Override
    public boolean isClientValid(SocketAddress clientSocketAddress) {
        long t1 = System.currentTimeMillis();
        // The cast requires an InetSocketAddress; any other SocketAddress type throws
        // ClassCastException.
        int remotePort = ((InetSocketAddress) clientSocketAddress).getPort();
        int currentUid = android.os.Process.myUid();
        boolean isValid = verifier.verifyRemotePortUid(remotePort, currentUid, TCP_IPV4_PATH, TCP_IPV6_PATH);
        long t2 = System.currentTimeMillis();
        Logger.verbose(TAG, "Validation for remote port " + remotePort + ": " + isValid + "  time taken: " + (t2 - t1));
        return isValid;
    }
}
