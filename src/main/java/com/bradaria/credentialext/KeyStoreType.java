/*
 * Enumerates the derived-credential key store kinds, each pairing a service name with a display
 * label.
 */
package com.bradaria.credentialext;

public enum KeyStoreType {

    AUTHENTICATION("BradaRiaDerivedCredentialAuthentication", "Authentication"),

    SIGNATURE("BradaRiaDerivedCredentialSignature", "Signature"),

    ENCRYPTION("BradaRiaDerivedCredentialEncryption", "Encryption"),

    UNKNOWN("", "Unknown");
    /**
     * Non-UNKNOWN service names equal the suffixes DerivedCredentialsKeyStoreProvider registers
     * after "KeyStore.", for example SIGNATURE and SIGNATURE_NAME; getValue returns displayName.
     */
    public String serviceName;
    public String displayName;

    KeyStoreType(String serviceName, String displayName) {
        this.serviceName = serviceName;
        this.displayName = displayName;
    }

    public String getServiceName() { return serviceName; }

    public String getValue() { return displayName; }
}
