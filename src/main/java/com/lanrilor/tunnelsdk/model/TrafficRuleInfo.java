package com.lanrilor.tunnelsdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One traffic rule of the tunnel configuration: the domains it matches, what to do with their
 * traffic, and for proxy actions the proxy to use. The sequence number orders the rules.
 */
public class TrafficRuleInfo {

    /**
     * How the proxy of a rule asks for credentials.
     */
    public enum ProxyType {
        BASIC,
        NTLM
    }

    private final List<String> domains = new ArrayList<>();
    private int action;
    private ProxyType proxyType;
    private String proxyHost;
    private int proxyPort;
    private int sequenceNumber;

    public void addDomain(String domain) {
        domains.add(domain);
    }

    public List<String> getDomains() {
        return domains;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public ProxyType getProxyType() {
        return proxyType;
    }

    public void setProxyType(ProxyType proxyType) {
        this.proxyType = proxyType;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
