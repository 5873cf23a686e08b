package com.lanrilor.proxy.utils.clientverifier;

import java.net.SocketAddress;

/**
 * Tells whether a client connecting to the local proxy belongs to this app.
 */
public interface ClientVerifier {

    boolean isClientValid(SocketAddress clientSocketAddress);
}
