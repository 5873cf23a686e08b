/*
 * Gson maps the certificate-check JSON reply onto these public fields by their @SerializedName
 * keys, and RensaLiaStateChecker reads them through the getters to decide support and to store the
 * chain.
 */
package app.rensalia;

import com.google.gson.annotations.SerializedName;

public class RensaLiaPayload {

    /**
     * Known values for x509ContentType, matching the "Pfx" and "Cert" examples in
     * RensaLiaHelper.setCertChain.
     */
    public static final String CONTENT_TYPE_CERT = "Cert";
    public static final String CONTENT_TYPE_PFX = "Pfx";

    @SerializedName("Certificate")
    public String certificate;

    /**
     * When this stays false, RensaLiaStateChecker reports not supported and stores no chain.
     */
    @SerializedName("ContainsCertificate")
    public boolean containsCertificate = false;

    @SerializedName("CertificateStringEncoding")
    public String certStringEncoding;

    /**
     * Handed to storeCertificateChain together with x509ContentType and certStringEncoding; the
     * getter returns this same array, not a copy.
     */
    @SerializedName("X509Chain")
    public String[] x509Chain;

    @SerializedName("X509ContentType")
    public String x509ContentType;

    public String getCertificate() {
        return certificate;
    }

    public String getCertStringEncoding() {
        return certStringEncoding;
    }

    public boolean isContainsCertificate() {
        return containsCertificate;
    }

    public String[] getX509Chain() {
        return x509Chain;
    }

    public String getX509ContentType() {
        return x509ContentType;
    }

}
