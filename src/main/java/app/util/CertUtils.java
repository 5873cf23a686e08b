/*
 * Decides whether an X.509 chain is trusted against a list of trusted certificates. isTrusted
 * first requires the chain to pass CertChainVerifier. It then accepts the chain if any chain
 * certificate has the same signature bytes as a trusted one. Otherwise it accepts it if a trusted
 * certificate whose subject equals the last chain certificate's issuer verifies that certificate
 * through verifyIssuer. The shared INSTANCE lets the static check call verifyIssuer.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;

import androidx.annotation.VisibleForTesting;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

public final class CertUtils {

    @NotNull
    public static final String ISSUER_MISMATCH_MESSAGE = "Issuer name matched, but not signature. Continuing to check for right issuer";

    @NotNull
    public static final CertUtils INSTANCE = new CertUtils();

    @NotNull
    public static final String TAG = "CertUtils";

    @JvmStatic
    public static final boolean isTrusted(@NotNull X509Certificate[] chain, @NotNull List<? extends X509Certificate> trustedCerts) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, CertificateException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(trustedCerts, "trustedCerts");
        // chain must hold at least one certificate, and chain[0]'s subject is used only in log
        // messages.
        String name = chain[0].getSubjectX500Principal().getName();
        Logger.debugWithOptionalThrowable(TAG, "isTrusted called for " + name + " with chain length: " + chain.length, null);
        if (new CertChainVerifier().isValidChain(chain)) {
            // Walk the chain from the root end looking for a cert already in the trust store
            int length = chain.length - 1;
            if (length >= 0) {
                int i = length;
                while (true) {
                    int i2 = i - 1;
                    X509Certificate certificate = chain[i];
                    for (X509Certificate trustedCert : trustedCerts) {
                        if (Arrays.equals(certificate.getSignature(), trustedCert.getSignature())) {
                            Logger.debugWithOptionalThrowable(TAG, "Cert in provided chain found in trust store. Cert chain is valid.", null);
                            return true;
                        }
                    }
                    if (i2 < 0) {
                        break;
                    }
                    i = i2;
                }
            }
            // Reached only when no certificate matched directly. Only the last certificate is
            // checked for a trusted issuer, and an issuer name match alone is not enough because
            // the signature must also verify.
            X509Certificate lastCertificate = chain[chain.length - 1];
            for (X509Certificate trustedCert : trustedCerts) {
                if (Intrinsics.areEqual(lastCertificate.getIssuerX500Principal(), trustedCert.getSubjectX500Principal())) {
                    Intrinsics.checkNotNullExpressionValue(name, "certSubject");
                    if (INSTANCE.verifyIssuer(trustedCert, lastCertificate, name)) {
                        return true;
                    }
                }
            }
        }
        Logger.debugWithOptionalThrowable(TAG, name + " is not trusted", null);
        return false;
    }

    @VisibleForTesting
    public final boolean verifyIssuer(@NotNull X509Certificate cert, @NotNull X509Certificate intermediate, @NotNull String certSubject) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, CertificateException {
        Intrinsics.checkNotNullParameter(cert, "cert");
        Intrinsics.checkNotNullParameter(intermediate, "intermediate");
        Intrinsics.checkNotNullParameter(certSubject, "certSubject");
        try {
            // Checks the intermediate's signature with the trusted certificate's public key, which
            // succeeds only if that key's owner signed it.
            intermediate.verify(cert.getPublicKey());
            Logger.debugWithOptionalThrowable(TAG, "Issuer found for: " + certSubject + " in trust store. Cert chain is trusted.", null);
            return true;
        } catch (Exception e) {
            // Signature, certificate, algorithm, key and provider failures mean this issuer did
            // not sign the certificate, so returning false lets the caller try the next trusted
            // certificate with the same subject. IllegalBlockSizeException is also treated as a
            // failed match, and any other exception propagates.
            if (!((((e instanceof SignatureException) || (e instanceof CertificateException)) || (e instanceof NoSuchAlgorithmException)) || (e instanceof InvalidKeyException)) && !(e instanceof NoSuchProviderException)) {
                if (e instanceof IllegalBlockSizeException) {
                    Logger.debugWithOptionalThrowable(TAG, "Issuer found, but signature verification failed", null);
                } else {
                    throw e;
                }
            } else {
                Logger.debugWithOptionalThrowable(TAG, ISSUER_MISMATCH_MESSAGE, null);
            }
            return false;
        }
    }
}
