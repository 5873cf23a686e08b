// Stand-in for the tunnel common library's DnsServerUtil (com.lanrilor.tunnelcommon), which no
// registry serves: the DNS servers of the active network.
package com.lanrilor.tunnelcommon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class DnsServerUtil {
    private DnsServerUtil() {
    }

    /**
     * The host addresses of the active network's DNS servers; empty when there is no active
     * network.
     */
    public static List<String> getDnsServers(Context context) {
        List<String> servers = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        if (properties != null) {
            for (InetAddress address : properties.getDnsServers()) {
                servers.add(address.getHostAddress());
            }
        }
        return servers;
    }
}
