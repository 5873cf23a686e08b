/*
 * Checks a host against a list of site patterns and remembers the answer for each host. The port
 * is removed, each pattern is tried through HostMatcher until one matches, and the result is
 * stored so that later calls for the same host skip matching.
 */
package app.landerel;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.util.Logger;

public class LandeRelHelper {
    public static final String LOG_TAG = "LandeRelHelper";
    /**
     * Keyed by the host only, so an answer computed with one domain list is returned for later
     * calls with any list. Entries are never removed.
     */
    public Map<String, Boolean> hostCache;

    public LandeRelHelper() {
        hostCache = new HashMap<>();
    }

    /**
     * Synchronized because the HashMap cache is not thread-safe.
     */
    public synchronized boolean matchesAnyDomain(String host, String[] domains) {
        if (TextUtils.isEmpty(host))
            return false;
        else if (host.contains(":"))
            host = host.substring(0, host.lastIndexOf(':'));

        if (hostCache.containsKey(host))
            return hostCache.get(host);

        for (final String domain : domains) {
            final HostMatcher matcher = new HostMatcher(domain);
            if (matcher.matchesHost(host)) {
                Logger.debug(LOG_TAG,
                        String.format(
                                "Host '%s' matches integrated authentication enabled domain : " + "'%s'", host, domain));
                hostCache.put(host, true);
                return true;
            }
        }
        hostCache.put(host, false);
        Logger.debug(
                LOG_TAG,
                String.format(
                        "Host '%s' does not match any of the integrated authentication " + "enabled domains",
                        host));
        return false;
    }
}
