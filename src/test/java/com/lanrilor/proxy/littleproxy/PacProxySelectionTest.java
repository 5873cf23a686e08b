/*
 * Checks that the answer of a PAC script's FindProxyForURL becomes the ordered list of upstream
 * proxies a request is chained through. Each test turns on auto-config for the shared
 * StdProxyConfiguration and installs a script. It then compares, through chain, the entries
 * PacFileUtil.getProxyFromPac builds, followed by the single proxy string getProxyPortFromPac
 * picks for the tunnel.
 */
package com.lanrilor.proxy.littleproxy;

// App tunnel / local proxy: the PAC script's answer becomes the chain of upstream proxies.

import static org.junit.Assert.assertEquals;

import com.lanrilor.gateway.config.StdProxyConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.littleshoot.proxy.ChainedProxy;
import org.littleshoot.proxy.ChainedProxyAdapter;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PacProxySelectionTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * configuration and a script set in one test does not carry into another.
     */
    private final StdProxyConfiguration proxy = new StdProxyConfiguration(null, 0);

    /** The chain the proxy manager builds for a request, as "host:port" or DIRECT, then the first proxy the tunnel takes. */
    private List<String> chain(String url, String host) {
        List<String> out = new ArrayList<>();
        // DIRECT entries are recognised by identity with the FALLBACK_TO_DIRECT_CONNECTION
        // adapter. Every other entry is cast to HttpChainedProxy to read its host and port, so any
        // other ChainedProxy type here would throw ClassCastException.
        for (ChainedProxy chained : PacFileUtil.getProxyFromPac(proxy.getPacScriptParser(), url, host)) {
            out.add(chained == ChainedProxyAdapter.FALLBACK_TO_DIRECT_CONNECTION ? "DIRECT"
                    : ((HttpChainedProxy) chained).host + ":" + ((HttpChainedProxy) chained).port);
        }
        // The last element is what getProxyPortFromPac returns for the same request. In the
        // expectations below it is the first entry's host:port, or empty when the answer starts
        // with DIRECT or the script throws.
        out.add(PacFileUtil.getProxyPortFromPac(proxy.getPacScriptParser(), url, host));
        return out;
    }

    @Test
    public void pacAnswerBecomesProxyChain() {
        proxy.setAutoConfig(true);
        proxy.setPacScript("function FindProxyForURL(url, host) {\n"
                + "  if (shExpMatch(url, '*.corp.example/*')) return 'PROXY gw.corp.example:3128; DIRECT';\n"
                + "  if (host == 'broken.example') throw 'no answer';\n"
                + "  if (isPlainHostName(host) || dnsDomainIs(host, '.local.example') || isInNet(host, '10.1.0.0', '255.255.0.0')) return 'DIRECT';\n"
                + "  return 'direct; PROXY gw.other.example:8080';\n}");
        assertEquals(List.of("gw.corp.example:3128", "DIRECT", "gw.corp.example:3128"), chain("https://intranet.corp.example/a", "intranet.corp.example"));
        assertEquals(List.of("DIRECT", ""), chain("http://intranet/", "intranet"));
        assertEquals(List.of("DIRECT", ""), chain("http://a.local.example/", "a.local.example"));
        assertEquals(List.of("DIRECT", ""), chain("http://10.1.2.3/", "10.1.2.3"));
        assertEquals(List.of("DIRECT", "gw.other.example:8080", ""), chain("http://10.2.2.3/", "10.2.2.3"));
        // a script that fails gives no chain: the request goes out as configured without PAC
        assertEquals(List.of(""), chain("http://broken.example/", "broken.example"));
    }

    @Test
    public void trailingSeparatorKeepsTheProxy() {
        proxy.setAutoConfig(true);
        proxy.setPacScript("function FindProxyForURL(url, host) { return 'PROXY gw.corp.example:3128; '; }");
        // The empty entry after the trailing '; ' adds nothing to the chain, and the proxy before
        // it is kept both in the chain and as the tunnel proxy.
        assertEquals(List.of("gw.corp.example:3128", "gw.corp.example:3128"), chain("http://intranet/", "intranet"));
    }

    @Test
    public void scriptSortsAnAddressList() {
        proxy.setAutoConfig(true);
        proxy.setPacScript("function FindProxyForURL(url, host) {\n"
                + "  if (sortIpAddressList('10.2.0.1;10.1.0.9;10.1.0.10') == '10.1.0.9;10.1.0.10;10.2.0.1') return 'PROXY gw.corp.example:3128';\n"
                + "  return 'DIRECT';\n}");
        assertEquals(List.of("gw.corp.example:3128", "gw.corp.example:3128"), chain("http://intranet/", "intranet"));
    }
}
