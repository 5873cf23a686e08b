/*
 * Pairs server certificate bytes with a check-in URL; isValid requires the bytes and a non-empty
 * URL.
 */
package securechannel;

public class ServerCertConfig {
    public final String checkInUrl;
    public byte[] certificate;

    /**
     * Built from two nulls, so its isValid is always false.
     */
    public static final ServerCertConfig DEFAULT = new ServerCertConfig(null, null);

    public ServerCertConfig(final byte[] certificate, final String checkInUrl) {
        this.certificate = certificate;
        this.checkInUrl = checkInUrl;
    }

    public String getCheckInUrl() {
        return checkInUrl;
    }

    public byte[] getCertificate() {
        return certificate;
    }

    public boolean isValid() {
        return this.certificate != null && this.checkInUrl != null && this.checkInUrl.length() > 0;
    }
}
