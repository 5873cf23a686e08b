// Stand-in for the monitored socket implementation of the Crittercism agent 6.x
// (com.crittercism.internal; served by no public registry). Socket monitoring is not available:
// the constructor throws, so a factory that tries one first is never installed and sockets keep
// the platform implementation.
package com.crittercism.internal;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketImpl;

public final class f1_2 extends SocketImpl {

    public f1_2(s0_2 config, Object reporter) {
        throw new UnsupportedOperationException("Socket monitoring is not available");
    }

    @Override
    protected void create(boolean stream) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void connect(String host, int port) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void connect(InetAddress address, int port) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void connect(SocketAddress address, int timeout) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void bind(InetAddress host, int port) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void listen(int backlog) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void accept(SocketImpl s) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected InputStream getInputStream() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected OutputStream getOutputStream() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected int available() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void sendUrgentData(int data) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setOption(int optID, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getOption(int optID) {
        throw new UnsupportedOperationException();
    }
}
