/*
 * Describes one plain HTTP upstream proxy for LittleProxy: a fixed host and port reached over TCP
 * without TLS. It adds nothing to requests and only logs failed connections.
 */
package com.lanrilor.proxy.littleproxy;

import io.netty.handler.codec.http.HttpObject;

import org.littleshoot.proxy.ChainedProxy;

import java.net.InetSocketAddress;

import javax.net.ssl.SSLEngine;

import org.littleshoot.proxy.TransportProtocol;

import app.util.Logger;

/**
 * A chained proxy for connections to be chained to a standard HTTP Proxy server.
 */
public class HttpChainedProxy implements ChainedProxy {

    public String host;
    public int port;

    public HttpChainedProxy(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public InetSocketAddress getChainedProxyAddress() {
        // A new address is built on every call, and the InetSocketAddress constructor resolves the
        // host name each time.
        return new InetSocketAddress(host, port);
    }

    @Override
    public InetSocketAddress getLocalAddress() {
        return null;
    }

    @Override
    public void filterRequest(HttpObject httpObject) {

    }

    @Override
    public TransportProtocol getTransportProtocol() {
        return TransportProtocol.TCP;
    }

    @Override
    public boolean requiresEncryption() {
        // No TLS is used, so both newSslEngine methods return null.
        return false;
    }

    @Override
    public SSLEngine newSslEngine() {
        return null;
    }

    @Override
    public SSLEngine newSslEngine(String peerHost, int peerPort) {
        return newSslEngine();
    }

    @Override
    public void connectionSucceeded() {
    }

    @Override
    public void connectionFailed(Throwable cause) {
        // The log names the proxy host and port, which may come from PAC output or from
        // configuration.
        Logger.errorWithThrowable("Proxy", "Error connecting to proxy at " + host + ":" + port, cause);
    }

    @Override
    public void disconnected() {

    }
}
