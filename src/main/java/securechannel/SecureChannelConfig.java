/*
 * Holds the strings, security level and device identity needed to talk over the secure channel,
 * and decides whether that channel may be used. The string setters turn null into empty text, and
 * the package id gets a built-in default, while the certificate, version, level and identity are
 * stored as given. Both full constructors run every setter and then have OpenSSLCryptUtil rewrite
 * the device certificate, so they need a non-null identity. canUseSecureChannel combines the URL,
 * certificate checks and security level into one decision, and setUp asks SettingsHelper to build
 * the channel again.
 */
package securechannel;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.net.securechannel.SecureChannelUtility;
import com.lanrilor.net.securechannel.SecurityLevel;

import app.util.Logger;
import app.util.SettingsHelper;
import app.util.CertKeyPair;
import app.util.StringHelpers;
import sdk.prefs.SdkContextHolder;

/**
 * Holds the settings needed to communicate over the secure channel.
 */

public class SecureChannelConfig {
    public String deviceUid, userAgent, packageId;
    public String secureChannelUrl, configTypeId, configVersion;
    public SecurityLevel securityLevel;
    public CertKeyPair deviceIdentity;
    public String serverCertificate;


    /**
     * Starts with empty strings and SecurityLevel.NONE, and leaves the identity and certificate
     * null. isSecureChannelAvailable is therefore false until both are set.
     */
    public SecureChannelConfig() {
        super();

        this.userAgent = "";
        this.packageId = "";
        this.deviceUid = "";
        this.secureChannelUrl = "";
        this.configTypeId = "";
        this.serverCertificate = null;
        this.securityLevel = SecurityLevel.NONE;
        this.configVersion = null;
    }

    /**
     * Same as the newer constructor but without a config version, which stays null.
     */
    @Deprecated
    public SecureChannelConfig(String userAgent, String packageId, String deviceUid,
                               String configTypeId, String secureChannelUrl, SecurityLevel securityLevel,
                               CertKeyPair deviceIdentity, String serverCertificate) {
        super();

        setUserAgent(userAgent);
        setPackageId(packageId);
        setDeviceUid(deviceUid);
        setConfigTypeId(configTypeId);
        setSecureChannelUrl(secureChannelUrl);
        setSecurityLevel(securityLevel);
        setDeviceIdentity(deviceIdentity);
        setServerCertificate(serverCertificate);

        // Reads deviceIdentity's fields directly, so a null identity throws here. It is given the
        // raw deviceUid argument, not the field after the null-to-empty default.
        OpenSSLCryptUtil.getInstance().rewriteDeviceCertificate(
                deviceIdentity.certificate,
                deviceUid,
                deviceIdentity.publicKey);
    }

    public SecureChannelConfig(String userAgent, String packageId, String deviceUid,
                               String configTypeId, String configVersion, String secureChannelUrl, SecurityLevel securityLevel,
                               CertKeyPair deviceIdentity, String serverCertificate) {
        super();

        setUserAgent(userAgent);
        setPackageId(packageId);
        setDeviceUid(deviceUid);
        setConfigTypeId(configTypeId);
        setSecureChannelUrl(secureChannelUrl);
        setSecurityLevel(securityLevel);
        setDeviceIdentity(deviceIdentity);
        setServerCertificate(serverCertificate);
        // The version is stored as given, so null stays null, unlike the other strings.
        setConfigVersion(configVersion);

        // Runs after all setters, so the fields are already filled if this call throws.
        OpenSSLCryptUtil.getInstance().rewriteDeviceCertificate(
                deviceIdentity.certificate,
                deviceUid,
                deviceIdentity.publicKey);
    }

    public String getPackageId() {
        return packageId;
    }

    public String getSecureChannelUrl() {
        return secureChannelUrl;
    }

    public SecurityLevel getSecurityLevel() {
        return securityLevel;
    }

    public String getServerCertificate() {
        return serverCertificate;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getConfigTypeId() {
        return configTypeId;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public CertKeyPair getDeviceIdentity() {
        return deviceIdentity;
    }

    public void setDeviceIdentity(CertKeyPair deviceIdentity) {
        this.deviceIdentity = deviceIdentity;
    }


    public void setConfigTypeId(String configTypeId) {
        this.configTypeId = configTypeId != null ? configTypeId : "";
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid != null ? deviceUid : "";
    }

    public void setPackageId(String packageId) {
        // A null or empty id falls back to the built-in default package name, so packageId is
        // never empty after this setter.
        this.packageId = packageId != null && packageId.length() != 0 ? packageId : "com.lanrilor.androidagent";
    }

    public void setSecureChannelUrl(String secureChannelUrl) {
        this.secureChannelUrl = secureChannelUrl != null ? secureChannelUrl : "";
    }

    public void setSecurityLevel(SecurityLevel securityLevel) {
        // Stored without a null check; a null level can never equal SIGN_AND_ENCRYPT, so
        // canUseSecureChannel then returns false.
        this.securityLevel = securityLevel;
    }

    public void setServerCertificate(String serverCertificate) {
        this.serverCertificate = serverCertificate;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent != null ? userAgent : "";
    }

    /**
     * Returns a boxed Boolean. The checks short-circuit, so SecureChannelUtility.isCertificateValid is reached only
     * with an identity and a non-empty server certificate.
     */
    public Boolean isSecureChannelAvailable() {
        // We need to ensure that we have a deviceIdentity, serverCertificate and that Certificate is valid.
        return getDeviceIdentity() != null && !StringHelpers.isEmpty(getServerCertificate()) &&
                (SecureChannelUtility.isCertificateValid(this));
    }

    /** Sets the secure channel of this app up anew; true when the new channel can be used. */
    public boolean setUp() {
        // Needs SdkContextHolder to already hold a context; the result is just the success flag of
        // the setup SettingsHelper reports.
        return new SettingsHelper().setupSecureChannel(SdkContextHolder.getContext().getContext()).isSuccess();
    }

    public boolean canUseSecureChannel() {
        // The checks run in order: a non-empty URL, then availability (which may call
        // isCertificateValid), then the level. For example, a valid channel whose level is NONE
        // falls through to the log and returns false.
        if (!StringHelpers.isEmpty(getSecureChannelUrl()) && isSecureChannelAvailable()) {
            if (getSecurityLevel() == SecurityLevel.SIGN_AND_ENCRYPT) {
                return true;
            }
        }
        // Each flag reads true when that part is lacking. That includes the last one, which
        // negates SecureChannelUtility.isCertificateValid.
        Logger.debugNoTag("securechannel is  " + StringHelpers.isEmpty(getSecureChannelUrl()) + " deviceIdentity " + (getDeviceIdentity() == null) +
                " servCert " + StringHelpers.isEmpty(getServerCertificate())
                + " Cert valid" + !SecureChannelUtility.isCertificateValid(this));
        // Any failed condition ends here, including a usable channel whose level is not
        // SIGN_AND_ENCRYPT.
        return false;
    }

}
