/*
 * readSystemProxy turns the JVM's http.proxyHost and http.proxyPort properties into an HTTP Proxy.
 * resolveProxy uses three static flags, which callers set through the setters, to decide which
 * proxy a connection should move to. The flags are shared process-wide state.
 */
package app.network;

import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class SystemProxyHelper {

    public static boolean originalProxySet = false;
    public static boolean running = false;
    public static Proxy wifiProxy = null;

    public static Proxy readSystemProxy() {
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost == null) {
            return null;
        }

        String proxyPort = System.getProperty("http.proxyPort");
        if (TextUtils.isEmpty(proxyPort)) {
            return null;
        }

        try {
            int port = Integer.parseInt(proxyPort);
            // Only ports 1 to 65535 produce a proxy; "0", "70000" or non-numeric text all end in
            // null. The address is created unresolved, so no lookup happens here.
            if (port > 0 && port <= 65535) {
                return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(proxyHost, port));
            }
        } catch (NumberFormatException e) {
            // an unparsable port means no proxy
        }
        return null;
    }

    /**
     * Returns null while running is set or before originalProxySet is set. With no Wi-Fi proxy, it
     * returns NO_PROXY when a current proxy exists and null otherwise.
     */
    public static Proxy resolveProxy(Proxy current) {
        if (running) {
            return null;
        }

        if (!originalProxySet) {
            return null;
        }
        if (wifiProxy == null){
            return (current == null) ? null : Proxy.NO_PROXY;
        }
        // Null is returned when the current proxy already has the Wi-Fi proxy's address, for
        // example both at proxy:8080. A null or different current proxy gets wifiProxy.
        return (current != null && current.address() != null
                && current.address().equals(wifiProxy.address())) ? null : wifiProxy;
    }

    public static void setOriginalProxySet(boolean update) {
        SystemProxyHelper.originalProxySet = update;
    }

    public static void setRunning(boolean update) {
        SystemProxyHelper.running = update;
    }

    public static void setWifiProxy(Proxy proxy) {
        SystemProxyHelper.wifiProxy = proxy;
    }
}
