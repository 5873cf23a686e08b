/*
 * Turns the text returned by a PAC script into routing choices. getProxyFromPac maps every entry
 * to an HttpChainedProxy or the direct-connection marker. getProxyPortFromPac returns only the
 * first entry, as "host:port". Both return an empty result when no engine is given, and both log
 * how long the script took.
 */
package com.lanrilor.proxy.littleproxy;

import app.proxy.pac.PacScriptEngine;

import app.util.Logger;

import com.btr.proxy.selector.pac.ProxyEvaluationException;

import org.littleshoot.proxy.ChainedProxy;
import org.littleshoot.proxy.ChainedProxyAdapter;

import java.util.ArrayList;
import java.util.List;

public class PacFileUtil {

    public static List<ChainedProxy> getProxyFromPac(PacScriptEngine pacScriptEngine, String url, String host) {
        List<ChainedProxy> chainedProxies = new ArrayList<ChainedProxy>();
        try {
            if(pacScriptEngine == null){
                return  chainedProxies;
            }
            Long startTime = System.currentTimeMillis();
            String proxyFromPac = pacScriptEngine.findProxyForUrl(url, host);
            Logger.debug("Proxy", "Time taken to evaluate PAC script "+(System.currentTimeMillis() - startTime));
            Logger.verbose("Proxy", "Proxy details from PAC: " + proxyFromPac);
            // Entries are separated by semicolons, e.g. "PROXY gw.example:3128; DIRECT" gives a
            // proxy at gw.example port 3128 followed by a direct fallback, in that order.
            String[] proxyObjects = proxyFromPac.split(";");
            for (String proxy : proxyObjects) {
                proxy = proxy.trim();
                // A blank entry, as after a trailing "; ", names no proxy and is skipped.
                if (proxy.isEmpty()) {
                    continue;
                }
                if (!proxy.equalsIgnoreCase("DIRECT")) {
                    // The first six characters are skipped, which removes a "PROXY " prefix. The
                    // host runs up to the first colon, and the rest is parsed as the port.
                    String proxyHost = proxy.substring(6, proxy.indexOf(":"));
                    Integer proxyPort = Integer.valueOf(proxy.substring(proxy.indexOf(":") + 1));
                    Logger.debug("Proxy", "Proxy from pac : " + proxyHost + ":" + proxyPort + " for host : " + host);
                    chainedProxies.add(new HttpChainedProxy(proxyHost, proxyPort));
                } else {
                    Logger.debug("Proxy", "PAC returned DIRECT for this host: " + host);
                    chainedProxies.add(ChainedProxyAdapter.FALLBACK_TO_DIRECT_CONNECTION);
                }
            }
        } catch (ProxyEvaluationException e) {
            Logger.errorWithThrowable("Proxy", "Error parsing PAC script.", e);
        } catch (RuntimeException e) {
            Logger.errorWithThrowable("Proxy", "Error parsing PAC script.", e);
            chainedProxies.clear();
        }
        return chainedProxies;
    }

    /**
     * Get the proxy servername and the port number of the first entry returned by the Pac script
     * @param pacScriptEngine
     * @param url
     * @param host
     * @return the proxy servername and the port number in the format servername:port_number, or an
     * empty string for DIRECT or on error
     */
    public static String getProxyPortFromPac(PacScriptEngine pacScriptEngine, String url, String host) {
        String result = "";
        try {
            if(pacScriptEngine == null){
                return  result;
            }
            Long startTime = System.currentTimeMillis();
            String proxyFromPac = pacScriptEngine.findProxyForUrl(url, host);
            Logger.debug("Proxy", "Time taken to evaluate PAC script "+(System.currentTimeMillis() - startTime));
            Logger.verbose("Proxy", "Proxy details from PAC: " + proxyFromPac);
            // Only the first entry counts, e.g. "PROXY gw.example:3128; DIRECT" returns
            // "gw.example:3128", while "DIRECT; PROXY gw.example:3128" returns the empty string.
            String[] proxyObjects = proxyFromPac.split(";");
            if(proxyObjects.length > 0) {
                // Unlike getProxyFromPac, a blank first entry is not skipped; substring then
                // throws, and the RuntimeException handler returns an empty result.
                String proxy = proxyObjects[0].trim();
                if (!proxy.equalsIgnoreCase("DIRECT")) {
                    String proxyHost = proxy.substring(6, proxy.indexOf(":"));
                    Integer proxyPort = Integer.valueOf(proxy.substring(proxy.indexOf(":") + 1));
                    Logger.debug("Proxy", "Proxy from pac : " + proxyHost + ":" + proxyPort + " for host : " + host);
                    result = proxyHost+":"+proxyPort;
                }
            }
        } catch (ProxyEvaluationException e) {
            Logger.errorWithThrowable("Proxy", "Error parsing PAC script.", e);
        } catch (RuntimeException e) {
            Logger.errorWithThrowable("Proxy", "Error parsing PAC script.", e);
            // Any parsing failure gives the empty string, the same answer as DIRECT.
            result = "";
        }
        return result;
    }
}
