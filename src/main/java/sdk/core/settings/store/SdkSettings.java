package sdk.core.settings.store;

import app.network.ConnectionUrl;

/**
 * The console connection settings a device services message is sent with.
 */
public interface SdkSettings {

    String getUserAgent();

    /** A fresh address of the device services server; callers may set its path. */
    ConnectionUrl getServerAddress();

    /** The HMAC key the message is signed with. */
    byte[] getHmacToken();

    /** The group the HMAC signature is made for. */
    String getHmacIdentity();
}
