/*
 * Abstract SSL socket factory whose subclasses must expose an underlying SSLSocketFactory.
 */
package app.http2;

import javax.net.ssl.SSLSocketFactory;

public abstract class SecureSocketFactoryBase extends SSLSocketFactory {
  public abstract SSLSocketFactory getSocketFactory();
}
