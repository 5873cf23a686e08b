package com.lanrilor.proxy.littleproxy;

// Job 54: app tunnel / local proxy: the PAC answer becomes the chain of upstream proxies, and the PAC helper rules.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.proxy.pac.DefaultPacFunctions;
import app.proxy.pac.PacScriptEngine;
import app.proxy.pac.PacScriptSource;

import com.btr.proxy.selector.pac.ProxyEvaluationException;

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

    private static PacScriptEngine pac(String answer) {
        return new PacScriptEngine() {
            @Override
            public String findProxyForUrl(String location, String host) throws ProxyEvaluationException {
                if (answer == null) throw new ProxyEvaluationException("bad script");
                return answer;
            }

            @Override
            public PacScriptSource getSource() {
                return null;
            }
        };
    }

    @Test
    public void pacAnswerBecomesProxyChain() {
        String url = "https://intranet.corp.example/";
        List<ChainedProxy> chain = PacFileUtil.getProxyFromPac(pac("PROXY gw.corp.example:3128; DIRECT"), url, "intranet.corp.example");
        assertEquals(2, chain.size());
        HttpChainedProxy first = (HttpChainedProxy) chain.get(0);
        assertEquals("gw.corp.example", first.host);
        assertEquals(3128, first.port);
        assertSame(ChainedProxyAdapter.FALLBACK_TO_DIRECT_CONNECTION, chain.get(1));
        assertEquals("gw.corp.example:3128", PacFileUtil.getProxyPortFromPac(pac("PROXY gw.corp.example:3128; DIRECT"), url, "h"));

        assertEquals("", PacFileUtil.getProxyPortFromPac(pac("direct; PROXY gw:1"), url, "h"));
        assertTrue(PacFileUtil.getProxyFromPac(pac(null), url, "h").isEmpty());
        assertEquals("", PacFileUtil.getProxyPortFromPac(pac(null), url, "h"));
        assertTrue(PacFileUtil.getProxyFromPac(null, url, "h").isEmpty());
    }

    @Test
    public void pacHelperRules() {
        DefaultPacFunctions pac = new DefaultPacFunctions();
        assertTrue(pac.shExpMatch("https://intranet.corp.example/a", "*.corp.example/*"));
        assertFalse(pac.shExpMatch("https://www.example.com/", "*.corp.*"));
        assertTrue(pac.isInNet("10.1.2.3", "10.1.0.0", "255.255.0.0"));
        assertFalse(pac.isInNet("10.2.2.3", "10.1.0.0", "255.255.0.0"));
        assertTrue(pac.dnsDomainIs("intranet.corp.example", ".corp.example"));
        assertFalse(pac.dnsDomainIs("intranet.corp.example", ".other.example"));
        assertTrue(pac.isPlainHostName("intranet"));
        assertFalse(pac.isPlainHostName("intranet.corp"));
        assertEquals(2, pac.dnsDomainLevels("intranet.corp.example"));
    }
}
