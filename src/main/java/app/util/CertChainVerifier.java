package app.util;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Parses X.509 certificates and checks certificate chains. A chain runs leaf first, each
 * certificate followed by its issuer; a trust chain ends in one of the trusted certificates.
 */
public class CertChainVerifier {
    public static final String TAG = "CertChainVerifier";

    /** The certificate in DER or PEM form, or null when the data holds none. */
    public static X509Certificate parseCertificate(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(data));
        } catch (CertificateException | ClassCastException e) {
            Logger.errorWithThrowable(TAG, "Unable to parse certificate", e);
            return null;
        }
    }

    public static X509Certificate createCertificate(byte[] data) {
        return parseCertificate(data);
    }

    /** Every certificate in the data, in order; empty when it holds none. */
    @SuppressWarnings("unchecked")
    public static Collection<X509Certificate> parseCertificates(byte[] data) {
        if (data == null || data.length == 0) {
            return Collections.emptyList();
        }
        try {
            return (Collection<X509Certificate>) CertificateFactory.getInstance("X.509")
                    .generateCertificates(new ByteArrayInputStream(data));
        } catch (CertificateException e) {
            Logger.errorWithThrowable(TAG, "Unable to parse certificates", e);
            return Collections.emptyList();
        }
    }

    /** Whether the certificate is within its validity period now. */
    public static boolean isValid(X509Certificate certificate) {
        if (certificate == null) {
            return false;
        }
        try {
            certificate.checkValidity();
            return true;
        } catch (CertificateException e) {
            return false;
        }
    }

    /** A CA certificate carries the basic constraints CA flag and, when key usage is set, may sign certificates. */
    public boolean isCaCertificate(X509Certificate certificate) {
        if (certificate == null || certificate.getBasicConstraints() == -1) {
            return false;
        }
        boolean[] keyUsage = certificate.getKeyUsage();
        return keyUsage == null || (keyUsage.length > 5 && keyUsage[5]);
    }

    /** Every certificate is valid now and, but the last, signed by the one after it, which is a CA certificate. */
    public boolean isValidChain(X509Certificate[] chain) {
        if (chain == null || chain.length == 0) {
            return false;
        }
        for (int i = 0; i < chain.length; i++) {
            if (!isValid(chain[i])) {
                return false;
            }
            if (i + 1 < chain.length && (!isCaCertificate(chain[i + 1]) || !isIssuedBy(chain[i], chain[i + 1]))) {
                return false;
            }
        }
        return true;
    }

    /** The chain is valid and a trust chain can be built for it. */
    public boolean isChainValid(X509Certificate[] chain, List<X509Certificate> trusted) {
        return isValidChain(chain) && getTrustChain(chain, trusted) != null;
    }

    public boolean isChainTrusted(X509Certificate[] chain, List<X509Certificate> trusted) {
        return isChainValid(chain, trusted);
    }

    /**
     * The chain up to its first trusted certificate, or followed by the trusted certificate that
     * issued its last one; null when neither is found.
     */
    public List<X509Certificate> getTrustChain(X509Certificate[] chain, List<X509Certificate> trusted) {
        if (chain == null || chain.length == 0 || trusted == null) {
            return null;
        }
        List<X509Certificate> result = new ArrayList<>();
        for (X509Certificate certificate : chain) {
            result.add(certificate);
            if (trusted.contains(certificate)) {
                return result;
            }
        }
        X509Certificate anchor = findIssuer(chain[chain.length - 1], trusted);
        if (anchor == null) {
            return null;
        }
        result.add(anchor);
        return result;
    }

    /** The leaf and the trusted certificate that issued it (the leaf alone when it is trusted itself); null when none did. */
    public List<X509Certificate> getTrustChainForLeaf(X509Certificate leaf, List<X509Certificate> trusted) {
        return getTrustChain(new X509Certificate[]{leaf}, trusted);
    }

    /** The SHA-256 digest of the encoded certificate, as lower case hex. */
    public String getSHA256Alias(X509Certificate certificate) {
        try {
            return ByteConverter.bytesToHex(MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded()));
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private X509Certificate findIssuer(X509Certificate certificate, List<X509Certificate> candidates) {
        for (X509Certificate candidate : candidates) {
            if (isIssuedBy(certificate, candidate)) {
                return candidate;
            }
        }
        return null;
    }

    private static boolean isIssuedBy(X509Certificate certificate, X509Certificate issuer) {
        if (!certificate.getIssuerX500Principal().equals(issuer.getSubjectX500Principal())) {
            return false;
        }
        try {
            certificate.verify(issuer.getPublicKey());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
