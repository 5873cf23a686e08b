/*
 * Wraps an SSLSocketFactory so that each SSL socket it hands out starts with every supported
 * protocol except SSLv3 enabled. Each createSocket overload delegates to the wrapped factory and
 * passes the result through wrapSocket. wrapSocket wraps SSL sockets in ProtocolFilteringSslSocket
 * and returns other sockets unchanged. That wrapper extends DelegatingSslSocket, which forwards
 * each SSLSocket method it overrides to the wrapped socket. Callers therefore work with the real
 * connection, while protocol changes pass through the filter first. Cipher suite queries go
 * straight to the wrapped factory.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SslSocketFactoryWrapper extends SSLSocketFactory {
   /**
    * The factory that actually creates sockets; this class only adjusts what it returns.
    */
   public final SSLSocketFactory delegate;

   public SslSocketFactoryWrapper(SSLSocketFactory delegate) {
      this.delegate = delegate;
   }

   /**
    * Every createSocket overload funnels its result through here, so the protocol filter is
    * applied in exactly one place.
    */
   public final Socket wrapSocket(Socket socket) {
      Object wrapped = socket;
      // A plain Socket from the wrapped factory is returned as is, with no protocol changes.
      if (socket instanceof SSLSocket) {
         wrapped = new SslSocketFactoryWrapper.ProtocolFilteringSslSocket((SSLSocket)socket);
      }

      return (Socket)wrapped;
   }

   /**
    * Socket creation, connection and any IOException are left to the wrapped factory; only the
    * returned socket is changed.
    */
   public Socket createSocket(String host, int port) throws IOException {
      return this.wrapSocket(this.delegate.createSocket(host, port));
   }

   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      return this.wrapSocket(this.delegate.createSocket(host, port, localHost, localPort));
   }

   public Socket createSocket(InetAddress host, int port) throws IOException {
      return this.wrapSocket(this.delegate.createSocket(host, port));
   }

   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      return this.wrapSocket(this.delegate.createSocket(address, port, localAddress, localPort));
   }

   /**
    * Layers SSL over an existing socket s; autoClose is passed on, so whether closing the result
    * also closes s is up to the wrapped factory.
    */
   public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      return this.wrapSocket(this.delegate.createSocket(s, host, port, autoClose));
   }

   /**
    * Factory-level cipher suites are not filtered; only protocols are.
    */
   public String[] getDefaultCipherSuites() {
      return this.delegate.getDefaultCipherSuites();
   }

   public String[] getSupportedCipherSuites() {
      return this.delegate.getSupportedCipherSuites();
   }

   /**
    * Forwards each overridden SSLSocket method to the wrapped socket. This object's own inherited
    * socket state is never connected, so any method not overridden here acts on that unconnected
    * state rather than the wrapped socket.
    */
   public class DelegatingSslSocket extends SSLSocket {
      public final SSLSocket delegate;

      /**
       * The implicit no-argument superclass constructor opens nothing, so all I/O goes through
       * delegate.
       */
      public DelegatingSslSocket(SSLSocket socket) {
         this.delegate = socket;
      }

      public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
         this.delegate.addHandshakeCompletedListener(listener);
      }

      public void bind(SocketAddress localAddr) throws IOException {
         this.delegate.bind(localAddr);
      }

      /**
       * Closing the wrapper closes the wrapped socket; the lock taken is on the wrapper, not on
       * the wrapped socket.
       */
      public synchronized void close() throws IOException {
         this.delegate.close();
      }

      public void connect(SocketAddress remoteAddr) throws IOException {
         this.delegate.connect(remoteAddr);
      }

      public void connect(SocketAddress remoteAddr, int timeout) throws IOException {
         this.delegate.connect(remoteAddr, timeout);
      }

      /**
       * Two wrappers are equal when they are the same runtime class and wrap equal sockets. A
       * wrapper never equals a bare SSLSocket, even the one it wraps, or a wrapper of another
       * subclass.
       */
      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other != null && this.getClass() == other.getClass()) {
            SslSocketFactoryWrapper.DelegatingSslSocket otherSocket = (SslSocketFactoryWrapper.DelegatingSslSocket)other;
            return this.delegate.equals(otherSocket.delegate);
         } else {
            return false;
         }
      }

      public SocketChannel getChannel() {
         return this.delegate.getChannel();
      }

      public boolean getEnableSessionCreation() {
         return this.delegate.getEnableSessionCreation();
      }

      public String[] getEnabledCipherSuites() {
         return this.delegate.getEnabledCipherSuites();
      }

      /**
       * After construction this reports the list set by ProtocolFilteringSslSocket, since both
       * read and write go to the same wrapped socket.
       */
      public String[] getEnabledProtocols() {
         return this.delegate.getEnabledProtocols();
      }

      public InetAddress getInetAddress() {
         return this.delegate.getInetAddress();
      }

      /**
       * Streams come from the wrapped socket, so the first read or write there starts its
       * handshake if none has run.
       */
      public InputStream getInputStream() throws IOException {
         return this.delegate.getInputStream();
      }

      public boolean getKeepAlive() throws SocketException {
         return this.delegate.getKeepAlive();
      }

      public InetAddress getLocalAddress() {
         return this.delegate.getLocalAddress();
      }

      public int getLocalPort() {
         return this.delegate.getLocalPort();
      }

      public SocketAddress getLocalSocketAddress() {
         return this.delegate.getLocalSocketAddress();
      }

      public boolean getNeedClientAuth() {
         return this.delegate.getNeedClientAuth();
      }

      public boolean getOOBInline() throws SocketException {
         return this.delegate.getOOBInline();
      }

      /**
       * Writes made through this stream bypass the wrapper, so nothing here can alter the bytes
       * sent.
       */
      public OutputStream getOutputStream() throws IOException {
         return this.delegate.getOutputStream();
      }

      public int getPort() {
         return this.delegate.getPort();
      }

      public synchronized int getReceiveBufferSize() throws SocketException {
         return this.delegate.getReceiveBufferSize();
      }

      public SocketAddress getRemoteSocketAddress() {
         return this.delegate.getRemoteSocketAddress();
      }

      public boolean getReuseAddress() throws SocketException {
         return this.delegate.getReuseAddress();
      }

      public synchronized int getSendBufferSize() throws SocketException {
         return this.delegate.getSendBufferSize();
      }

      /**
       * Per SSLSocket's contract this may run the handshake on the wrapped socket; if the
       * handshake fails, an invalid session is returned instead of an exception.
       */
      public SSLSession getSession() {
         return this.delegate.getSession();
      }

      public int getSoLinger() throws SocketException {
         return this.delegate.getSoLinger();
      }

      public synchronized int getSoTimeout() throws SocketException {
         return this.delegate.getSoTimeout();
      }

      public String[] getSupportedCipherSuites() {
         return this.delegate.getSupportedCipherSuites();
      }

      public String[] getSupportedProtocols() {
         return this.delegate.getSupportedProtocols();
      }

      public boolean getTcpNoDelay() throws SocketException {
         return this.delegate.getTcpNoDelay();
      }

      public int getTrafficClass() throws SocketException {
         return this.delegate.getTrafficClass();
      }

      public boolean getUseClientMode() {
         return this.delegate.getUseClientMode();
      }

      public boolean getWantClientAuth() {
         return this.delegate.getWantClientAuth();
      }

      /**
       * Hashes the wrapped socket, which agrees with equals comparing wrapped sockets.
       */
      @Override
      public int hashCode() {
         return this.delegate.hashCode();
      }

      public boolean isBound() {
         return this.delegate.isBound();
      }

      public boolean isClosed() {
         return this.delegate.isClosed();
      }

      public boolean isConnected() {
         return this.delegate.isConnected();
      }

      public boolean isInputShutdown() {
         return this.delegate.isInputShutdown();
      }

      public boolean isOutputShutdown() {
         return this.delegate.isOutputShutdown();
      }

      /**
       * Listeners are registered on the wrapped socket, so the event they receive names that
       * socket, not this wrapper.
       */
      public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
         this.delegate.removeHandshakeCompletedListener(listener);
      }

      public void sendUrgentData(int value) throws IOException {
         this.delegate.sendUrgentData(value);
      }

      public void setEnableSessionCreation(boolean flag) {
         this.delegate.setEnableSessionCreation(flag);
      }

      public void setEnabledCipherSuites(String[] suites) {
         this.delegate.setEnabledCipherSuites(suites);
      }

      /**
       * ProtocolFilteringSslSocket overrides this, and its super calls land here, which is the one
       * place protocols reach the wrapped socket.
       */
      public void setEnabledProtocols(String[] protocols) {
         this.delegate.setEnabledProtocols(protocols);
      }

      public void setKeepAlive(boolean keepAlive) throws SocketException {
         this.delegate.setKeepAlive(keepAlive);
      }

      public void setNeedClientAuth(boolean need) {
         this.delegate.setNeedClientAuth(need);
      }

      public void setOOBInline(boolean oobinline) throws SocketException {
         this.delegate.setOOBInline(oobinline);
      }

      public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
         this.delegate.setPerformancePreferences(connectionTime, latency, bandwidth);
      }

      public synchronized void setReceiveBufferSize(int size) throws SocketException {
         this.delegate.setReceiveBufferSize(size);
      }

      public void setReuseAddress(boolean reuse) throws SocketException {
         this.delegate.setReuseAddress(reuse);
      }

      public synchronized void setSendBufferSize(int size) throws SocketException {
         this.delegate.setSendBufferSize(size);
      }

      public void setSoLinger(boolean on, int timeout) throws SocketException {
         this.delegate.setSoLinger(on, timeout);
      }

      public synchronized void setSoTimeout(int timeout) throws SocketException {
         this.delegate.setSoTimeout(timeout);
      }

      public void setTcpNoDelay(boolean on) throws SocketException {
         this.delegate.setTcpNoDelay(on);
      }

      public void setTrafficClass(int value) throws SocketException {
         this.delegate.setTrafficClass(value);
      }

      public void setUseClientMode(boolean mode) {
         this.delegate.setUseClientMode(mode);
      }

      public void setWantClientAuth(boolean want) {
         this.delegate.setWantClientAuth(want);
      }

      public void shutdownInput() throws IOException {
         this.delegate.shutdownInput();
      }

      public void shutdownOutput() throws IOException {
         this.delegate.shutdownOutput();
      }

      /**
       * Handshake uses whatever protocols were last set on the wrapped socket, so the filtering
       * must have run before this is called.
       */
      public void startHandshake() throws IOException {
         this.delegate.startHandshake();
      }

      /**
       * Shows the wrapped socket's text, so logs do not reveal the wrapper.
       */
      @Override
      public String toString() {
         return this.delegate.toString();
      }
   }

   /**
    * Enables every protocol the socket supports except SSLv3 as soon as it is built. Later, a
    * request for SSLv3 alone cannot narrow that set.
    */
   public class ProtocolFilteringSslSocket extends SslSocketFactoryWrapper.DelegatingSslSocket {
      /**
       * Calls the DelegatingSslSocket constructor first, so delegate is set before the protocol
       * list is applied.
       */
      public ProtocolFilteringSslSocket(SSLSocket socket) {
         super(socket);
         // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
         // cannot remove. For example, supported [SSLv3, TLSv1, TLSv1.2] becomes [TLSv1, TLSv1.2];
         // a list without SSLv3 is left unchanged.
         List protocols = new ArrayList(Arrays.asList(socket.getSupportedProtocols()));
         protocols.remove("SSLv3");
         String[] protocolArray = new String[protocols.size()];
         // Calls the superclass directly, so this first set skips the override below and is the
         // full supported list without SSLv3.
         super.setEnabledProtocols((String[])protocols.toArray(protocolArray));
      }

      /**
       * Only a one-element array holding exactly SSLv3 is rewritten. A null array, or a longer
       * list that includes SSLv3, passes to the wrapped socket unchanged, and SSLSocket rejects
       * null with IllegalArgumentException.
       */
      public void setEnabledProtocols(String[] protocols) {
         // a request for SSLv3 only is widened to every protocol the socket supports
         if (protocols != null && protocols.length == 1 && "SSLv3".equals(protocols[0])) {
            // The replacement is the wrapped socket's raw supported list, with nothing removed;
            // for example, [SSLv3, TLSv1.2] when the socket supports both.
            List supported = new ArrayList(Arrays.asList(this.delegate.getSupportedProtocols()));
            String[] supportedArray = new String[supported.size()];
            protocols = (String[])supported.toArray(supportedArray);
         }

         super.setEnabledProtocols(protocols);
      }
   }
}
