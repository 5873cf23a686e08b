/*
 * Wraps another SSLSocketFactory so that every TLS socket it creates reports its remote address
 * and port to a ConnectionListener before the handshake. Each createSocket overload asks the
 * delegate for a socket, casts it to SSLSocket and wraps it in a PinningSocket that shares the
 * factory's one listener. PinningSocket passes every call to the wrapped socket unchanged, except
 * startHandshake, which calls onConnect first. The delegate answers the factory's cipher suite
 * queries.
 */
package com.lanrilor.solleno;

import android.annotation.TargetApi;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The delegate and listener are fixed at construction and shared by all sockets this factory
 * produces, so one listener receives onConnect for every connection made through it.
 */
public class PinningSocketFactory extends SSLSocketFactory {

    @NonNull
    public final SSLSocketFactory delegate;

    @NonNull
    public final ConnectionListener listener;

    public PinningSocketFactory(@NonNull final SSLSocketFactory delegate,
                                @NonNull ConnectionListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * Returns the delegate's suites, so the wrapper advertises exactly what the underlying factory
     * supports.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an existing socket. The delegate's result is cast to SSLSocket, so a
     * delegate returning any other socket type makes this throw ClassCastException.
     */
    @Override
    public Socket createSocket(final Socket s, final String host, final int port,
                               final boolean autoClose) throws IOException {
        return new PinningSocket((SSLSocket) delegate.createSocket(s, host,
                                                                   port,
                                                                   autoClose),
                                 listener);
    }

    /**
     * Returns an unconnected wrapper, which the caller must connect before startHandshake.
     * Otherwise the listener receives the wrapped socket's null address and port 0.
     */
    @Override
    public Socket createSocket() throws IOException {
        return new PinningSocket((SSLSocket) delegate.createSocket(), listener);
    }

    /**
     * The delegate resolves and connects to the host name, so the socket is already connected when
     * it is wrapped.
     */
    @Override
    public Socket createSocket(final String host,
                               final int port) throws IOException {
        return new PinningSocket((SSLSocket) delegate.createSocket(host, port),
                                 listener);
    }

    /**
     * Same as the two-argument host form, and also binds the local end to the given address and
     * port.
     */
    @Override
    public Socket createSocket(final String host,
                               final int port,
                               final InetAddress localHost,
                               final int localPort) throws IOException {
        return new PinningSocket((SSLSocket) delegate.createSocket(host,
                                                                   port,
                                                                   localHost,
                                                                   localPort),
                                 listener);
    }

    /**
     * Connects to an address that is already resolved, so no name lookup happens.
     */
    @Override
    public Socket createSocket(final InetAddress host,
                               final int port) throws IOException {
        return new PinningSocket((SSLSocket) delegate.createSocket(host, port),
                                 listener);
    }

    /**
     * Connects from a chosen local address and port to an already resolved remote address.
     */
    @Override
    public Socket createSocket(final InetAddress address,
                               final int port,
                               final InetAddress localAddress,
                               final int localPort) throws IOException {
        return new PinningSocket((SSLSocket) delegate.createSocket(address,
                                                                   port,
                                                                   localAddress,
                                                                   localPort),
                                 listener);
    }

    /**
     * Callback that receives the remote address and port a TLS handshake is about to start with.
     * It runs on the thread that calls startHandshake, before any handshake bytes are sent.
     */
    public interface ConnectionListener {
        void onConnect(final InetAddress host, final int port);
    }

    /**
     * SSLSocket that holds the real socket and passes every operation to it, so connection state,
     * options and session all live in the wrapped socket.
     */
    @VisibleForTesting
    public static class PinningSocket extends SSLSocket {

        @NonNull public final SSLSocket socket;
        @NonNull public final ConnectionListener listener;

        public PinningSocket(@NonNull SSLSocket socket, @NonNull ConnectionListener listener) {
            this.socket = socket;
            this.listener = listener;
        }

        /**
         * Handshake listeners are registered on the wrapped socket, so they fire for the handshake
         * that socket performs.
         */
        @Override
        public void addHandshakeCompletedListener(final HandshakeCompletedListener listener) {
            socket.addHandshakeCompletedListener(listener);
        }

        @Override
        public void bind(final SocketAddress bindpoint) throws IOException {
            socket.bind(bindpoint);
        }

        /**
         * Closing closes the wrapped socket, which also closes the socket it was layered over when
         * autoClose was true.
         */
        @Override
        public void close() throws IOException {
            socket.close();
        }

        /**
         * Connect calls pass straight through. Connecting does not notify the listener; only
         * startHandshake does.
         */
        @Override
        public void connect(final SocketAddress endpoint) throws IOException {
            socket.connect(endpoint);
        }

        @Override
        public void connect(final SocketAddress endpoint,
                            final int timeout) throws IOException {
            socket.connect(endpoint, timeout);
        }

        @Override
        public SocketChannel getChannel() {
            return socket.getChannel();
        }

        @Override
        public boolean getEnableSessionCreation() {
            return socket.getEnableSessionCreation();
        }

        @Override
        public String[] getEnabledCipherSuites() {
            return socket.getEnabledCipherSuites();
        }

        @Override
        public String[] getEnabledProtocols() {
            return socket.getEnabledProtocols();
        }

        /**
         * Annotated for API 24 because the platform added getHandshakeSession at that level.
         */
        @TargetApi(24)
        @Override
        public SSLSession getHandshakeSession() {
            return socket.getHandshakeSession();
        }

        @Override
        public InetAddress getInetAddress() {
            return socket.getInetAddress();
        }

        /**
         * The streams come straight from the wrapped socket, so reads and writes bypass this
         * wrapper. A handshake that the wrapped socket starts by itself on first I/O therefore
         * never reaches onConnect.
         */
        @Override
        public InputStream getInputStream() throws IOException {
            return socket.getInputStream();
        }

        @Override
        public boolean getKeepAlive() throws SocketException {
            return socket.getKeepAlive();
        }

        @Override
        public InetAddress getLocalAddress() {
            return socket.getLocalAddress();
        }

        @Override
        public int getLocalPort() {
            return socket.getLocalPort();
        }

        @Override
        public SocketAddress getLocalSocketAddress() {
            return socket.getLocalSocketAddress();
        }

        @Override
        public boolean getNeedClientAuth() {
            return socket.getNeedClientAuth();
        }

        @Override
        public boolean getOOBInline() throws SocketException {
            return socket.getOOBInline();
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return socket.getOutputStream();
        }

        @Override
        public int getPort() {
            return socket.getPort();
        }

        @Override
        public int getReceiveBufferSize() throws SocketException {
            return socket.getReceiveBufferSize();
        }

        @Override
        public SocketAddress getRemoteSocketAddress() {
            return socket.getRemoteSocketAddress();
        }

        @Override
        public boolean getReuseAddress() throws SocketException {
            return socket.getReuseAddress();
        }

        /**
         * SSL parameters are read from and written to the wrapped socket, so a change made through
         * either object is seen by both.
         */
        @Override
        public SSLParameters getSSLParameters() {
            return socket.getSSLParameters();
        }

        @Override
        public int getSendBufferSize() throws SocketException {
            return socket.getSendBufferSize();
        }

        /**
         * On an SSLSocket, getSession starts the handshake if none has happened yet. Because the
         * call is passed on, that handshake runs on the wrapped socket without calling the
         * listener.
         */
        @Override
        public SSLSession getSession() {
            return socket.getSession();
        }

        @Override
        public int getSoLinger() throws SocketException {
            return socket.getSoLinger();
        }

        @Override
        public int getSoTimeout() throws SocketException {
            return socket.getSoTimeout();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return socket.getSupportedCipherSuites();
        }

        @Override
        public String[] getSupportedProtocols() {
            return socket.getSupportedProtocols();
        }

        @Override
        public boolean getTcpNoDelay() throws SocketException {
            return socket.getTcpNoDelay();
        }

        @Override
        public int getTrafficClass() throws SocketException {
            return socket.getTrafficClass();
        }

        @Override
        public boolean getUseClientMode() {
            return socket.getUseClientMode();
        }

        @Override
        public boolean getWantClientAuth() {
            return socket.getWantClientAuth();
        }

        /**
         * State queries such as isConnected and isClosed report on the wrapped socket, so they
         * reflect the real connection.
         */
        @Override
        public boolean isBound() {
            return socket.isBound();
        }

        @Override
        public boolean isClosed() {
            return socket.isClosed();
        }

        @Override
        public boolean isConnected() {
            return socket.isConnected();
        }

        @Override
        public boolean isInputShutdown() {
            return socket.isInputShutdown();
        }

        @Override
        public boolean isOutputShutdown() {
            return socket.isOutputShutdown();
        }

        @Override
        public void removeHandshakeCompletedListener(final HandshakeCompletedListener listener) {
            socket.removeHandshakeCompletedListener(listener);
        }

        @Override
        public void sendUrgentData(final int data) throws IOException {
            socket.sendUrgentData(data);
        }

        @Override
        public void setEnableSessionCreation(final boolean flag) {
            socket.setEnableSessionCreation(flag);
        }

        @Override
        public void setEnabledCipherSuites(final String[] suites) {
            socket.setEnabledCipherSuites(suites);
        }

        @Override
        public void setEnabledProtocols(final String[] protocols) {
            socket.setEnabledProtocols(protocols);
        }

        /**
         * Option setters act on the wrapped socket, so an option set here is what getKeepAlive and
         * the other getters report.
         */
        @Override
        public void setKeepAlive(final boolean on) throws SocketException {
            socket.setKeepAlive(on);
        }

        @Override
        public void setNeedClientAuth(final boolean need) {
            socket.setNeedClientAuth(need);
        }

        @Override
        public void setOOBInline(final boolean on) throws SocketException {
            socket.setOOBInline(on);
        }

        @Override
        public void setPerformancePreferences(final int connectionTime, final int latency, final int bandwidth) {
            socket.setPerformancePreferences(connectionTime, latency, bandwidth);
        }

        @Override
        public void setReceiveBufferSize(final int size) throws SocketException {
            socket.setReceiveBufferSize(size);
        }

        @Override
        public void setReuseAddress(final boolean on) throws SocketException {
            socket.setReuseAddress(on);
        }

        @Override
        public void setSSLParameters(final SSLParameters params) {
            socket.setSSLParameters(params);
        }

        @Override
        public void setSendBufferSize(final int size) throws SocketException {
            socket.setSendBufferSize(size);
        }

        @Override
        public void setSoLinger(final boolean on, final int linger) throws SocketException {
            socket.setSoLinger(on, linger);
        }

        @Override
        public void setSoTimeout(final int timeout) throws SocketException {
            socket.setSoTimeout(timeout);
        }

        @Override
        public void setTcpNoDelay(final boolean on) throws SocketException {
            socket.setTcpNoDelay(on);
        }

        @Override
        public void setTrafficClass(final int tc) throws SocketException {
            socket.setTrafficClass(tc);
        }

        /**
         * As with any SSLSocket, client mode must be set before the handshake begins; this call
         * only passes the value on.
         */
        @Override
        public void setUseClientMode(final boolean mode) {
            socket.setUseClientMode(mode);
        }

        @Override
        public void setWantClientAuth(final boolean want) {
            socket.setWantClientAuth(want);
        }

        @Override
        public void shutdownInput() throws IOException {
            socket.shutdownInput();
        }

        @Override
        public void shutdownOutput() throws IOException {
            socket.shutdownOutput();
        }

        /**
         * This is the only method with added behaviour: onConnect receives the wrapped socket's
         * remote address and port first, then the handshake runs. If the listener throws, the
         * handshake never starts and the exception reaches the caller.
         */
        @Override
        public void startHandshake() throws IOException {
            listener.onConnect(socket.getInetAddress(), socket.getPort());
            socket.startHandshake();
        }

        /**
         * Describes the wrapped socket, so logs show the real connection rather than the wrapper.
         */
        @Override
        public String toString() {
            return socket.toString();
        }
    }
}
