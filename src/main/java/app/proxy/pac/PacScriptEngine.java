package app.proxy.pac;

import com.btr.proxy.selector.pac.ProxyEvaluationException;

/**
 * A PAC engine provides an abstraction for executing Javascript Proxy Auto Configuration URLs.
 */
public interface PacScriptEngine {
    /**
     * This function will return the location of the proxy to use
     * when connecting to the remote URL.
     *
     * @param location The URL to connect to
     * @param host     The hostname part of the URL
     * @return The proxy to use to connect
     * @throws ProxyEvaluationException if the JS cannot be evaluated for
     *                                  some reason
     */
    public String findProxyForUrl(String location, String host)
    throws ProxyEvaluationException;

    /**
     * @return The source that fetched the PAC file JS being evaluated
     */
    public PacScriptSource getSource();
}
