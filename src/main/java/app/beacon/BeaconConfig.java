/*
 * Declares the beacon configuration contract: server URL, host and previous URL, push and device
 * tokens, device identity, enrollment and registration state, security level, certificate profile
 * and secure-channel settings, plus checks on server URLs, profiles and security levels. Because
 * it extends BeaconSession, any implementation must also supply initialization with a Context,
 * security state, and the beacon time, status and server URL setters. The interface holds no state
 * of its own, so how values are stored and when they change is up to the implementation.
 */
package app.beacon;

import com.lanrilor.net.securechannel.SecurityLevel;


import app.network.BaseUrl;
import app.network.ConnectionUrl;

import app.util.CertKeyPair;

public interface BeaconConfig extends BeaconSession {
    /**
     * Interface constants are implicitly public static final, so implementations and callers share
     * these exact string values.
     */
    String C2DM_TOKEN_KEY = "C2dmToken";
    String PREV_SERVER_URL_KEY = "prevServerURL";
    String SERVER_URL_KEY = "serverURL";
    String BEACON_RECEIVED_ON_KEY = "beaconReceivedOn";
    String PACKAGE_IDENTIFIER_KEY = "PackageIdentifier";

    byte[] getPublicKey();

    void setC2dmToken(String token);

    void setPackageIdentifier(String pkg);

    String getAccountId();

    String getPackageIdentifier();

    CertKeyPair getProfile();

    String getBeaconPackageName();

    void setPreviousServerUrl(String prevServerUrl);

    int getConnectionTimeout();

    void setConnectionTimeout(int connectionTimeout);

    /**
     * Marking the parameter final here has no effect on the contract; implementations may declare
     * it either way.
     */
    boolean validateProfile(final CertKeyPair certKeyPair);

    boolean isEnrolled();

    SecurityLevel getSecurityLevel();

    String getHostname();

    boolean isReady();

    ConnectionUrl getSecureChannelConfig();

    /**
     * Declaring the parameter final changes nothing for implementers; only the returned boolean
     * matters to callers.
     */
    boolean isSecurityLevelAllowed(final SecurityLevel requested);

    void setServerHost(String host);

    long getLastBeaconTime();

    String getDeviceName();

    String getDeviceIdentifier();

    String getServerHost();

    void setUserAgent(String userAgent);

    String getAgentVersion();

    String getEnvironmentName();

    boolean isReEnrollmentRequired();

    boolean isRegistered();

    String getDeviceId();

    void setServerUrlValue(String serviceUrl);

    String getEnrollmentToken();

    boolean isBeaconSupported();

    String getPreviousServerUrl();

    boolean isValidServerUrl(final String channelURI);

    BaseUrl getDeviceStatus();

    void setBeaconId(String id);

    boolean isBeaconRegistered();

    ConnectionUrl getSecurityContext();

    /**
     * The stored server entry of the secure channel, handed to SecureChannelConfig as its server
     * certificate.
     */
    String getServerPort();

    ConnectionUrl getCertificateStore();

    String getServerUrl();

    String getServerName();

    String getDeviceAddress();

    String getServerVersion();

    String getUserAgent();

    void setDeviceToken(String deviceToken);

    String getC2dmToken();

    boolean isTrustedServer(final String serverUrl);
}
