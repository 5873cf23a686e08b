/*
 * Private key that can also report a key alias string.
 */
package com.bradaria.credentialext.spi;

import java.security.PrivateKey;

public interface RSAPrivateKey extends PrivateKey {
   String getKeyAlias();
}
