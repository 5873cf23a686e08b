/*
 * Checks that network responses from the configured host carry a valid ECDSA signature made with a
 * stored certificate. It also manages that certificate chain and the enabled flag in the SDK
 * context's secure preferences. checkNetworkResponse is the entry point: it skips work when
 * signing is off or the host differs, validates the stored chain, then verifies a signature header
 * against the body or the request path. On any failure it calls refetchAndRevalidate, which
 * refreshes state through updateCertificateState and tries once more. Failures are reported on
 * DefaultTaskQueue to two listener lists, and a signature can only verify after
 * storeCertificateChain has stored a certificate.
 */
package app.rensalia;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.lanrilor.bizlib.rensalia.RensaLiaCheckMessage;
import com.lanrilor.bizlib.rensalia.RensaLiaResult;
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.gateway.ConsoleVersion;
import com.lanrilor.revocationcheck.RevocationCheckResponse;
import com.lanrilor.sdk.AppMetaDataAccessor;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import androidx.annotation.WorkerThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import sdk.prefs.SdkContextHolder;

import app.concurrent.DefaultTaskQueue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.IllegalBlockSizeException;

import app.koin.KoinSetup;
import app.util.Logger;

import app.util.CertChainVerifier;

import org.koin.java.KoinJavaComponent;

/**
 * This class has all the policy signing logic
 **/

public class RensaLiaHelper2 {

    /**
     * Checked first; when it is absent the request-path header is used instead, and the signed
     * data becomes the request path rather than the body.
     */
    public static final String SIGNATURE_HEADER = "x-aw-policy-signature";
    public static final String REQUEST_PATH_SIGNATURE_HEADER = "x-aw-policy-request-path-signature";
    /**
     * Carries the signature algorithm OID; without it validateSignature returns
     * POLICY_SIGNING_OID_HEADER_MISSING before anything else is checked.
     */
    public static final String SIGNATURE_OID_HEADER = "x-aw-policy-signature-oid";

    /**
     * Only this OID maps to ECDSA_ALGORITHM; any other OID value is passed to the verifier as -1.
     */
    public static final String ECDSA_SIGNATURE_OID = "1.2.840.10045.4.3.4";
    /**
     * Compared ignoring case with the stored encoding; getStoredCertificate returns null for any
     * other encoding.
     */
    public static final String BASE64_ENCODING = "Base64";
    /**
     * Value verifyEcdsaSignature returns for a signature that does not match; 1 means it matched.
     */
    public static final int VERIFY_FAILED = 0;
    public static final int ECDSA_ALGORITHM = 0;
    public static final String LOG_TAG = "RensaLiaHelper";

    /**
     * Guarded by synchronizing on the list itself, both in the add and remove methods and while
     * notifyListeners iterates, so registrations from other threads wait until a notification pass
     * ends.
     */
    public final List<RensaLiaCallback> resultListeners = new ArrayList<>();
    /**
     * Its callbacks receive the result plus host, port and request path; the locking works the
     * same way as for resultListeners.
     */
    public final List<RensaLiaResultCallback> failureListeners = new ArrayList<>();

    /**
     * Returns SUCCESS without any check when validation is skipped. Otherwise the stored chain is
     * validated first, because validateSignature needs the stored leaf certificate. A failing
     * chain and a failing signature both go to refetchAndRevalidate, which makes one more attempt
     * after updateCertificateState.
     */
    public RensaLiaResult checkNetworkResponse(byte[] response, Map<String, List<String>> headers, String host, int port, String path, Object baseMsgInstance) {
        if (shouldSkipValidation(host, port, baseMsgInstance)) {
            Logger.debug(LOG_TAG, "checkNetworkResponse: skipping response validation.");
            return RensaLiaResult.SUCCESS;
        }

        // validateCertificateChain clears the stored certificates itself when it fails.
        RensaLiaResult certificateValidationResult = validateCertificateChain();
        if (certificateValidationResult != RensaLiaResult.SUCCESS) {
            return refetchAndRevalidate(response, path, headers, host, port);
        }

        //by this point, stored certificates were validated successfully
        RensaLiaResult validationResult = validateAndNotify(response, path, headers, host, port);
        if (validationResult == RensaLiaResult.SUCCESS) {
            Logger.debug(LOG_TAG, "Validation success.");
            return validationResult;
        }
        return refetchAndRevalidate(response, path, headers, host, port);
    }

    /**
     * Returns true when signing is disabled, for RensaLiaCheckMessage requests, or when the host
     * does not match the stored "host" preference. The stored value is split at ':'. The first
     * part must equal the host ignoring case, and when there is exactly one port part it must also
     * equal the port. Example: stored "h:443" matches host "h" only on port 443, while stored "h"
     * matches "h" on any port.
     */
    public final boolean shouldSkipValidation(String hostWithPort, int port, Object requestMessage) {
        if (!isRensaLiaEnabled()) {
            return true;
        }
        if (requestMessage instanceof RensaLiaCheckMessage) {
            Logger.debug(LOG_TAG, "Skipping validation for RensaLiaCheckMessage");
            return true;
        }

        // only responses from the configured host are validated
        String storedHost = SdkContextHolder.getContext().getSecurePreferences().getString("host", "");
        String[] splitHosts = storedHost.split(":");
        return !(hostWithPort.equalsIgnoreCase(splitHosts[0]) && (splitHosts.length != 2 || splitHosts[1].equalsIgnoreCase(String.valueOf(port))));
    }

    /**
     * checkNetworkResponse passes the request path as the second argument, and it is used as the
     * signed data for request-path signatures. Only failures reach listeners, which receive the
     * host, the port and then this second argument.
     */
    public final RensaLiaResult validateAndNotify(byte[] result, String hostWithPort, Map<String, List<String>> headers, String host, int port) {
        RensaLiaResult validationResult = validateSignature(result, hostWithPort, headers);
        if (validationResult != RensaLiaResult.SUCCESS) {
            notifyListenersAsync(validationResult, host, port, hostWithPort);
        }
        return validationResult;
    }

    /**
     * Runs the callbacks on DefaultTaskQueue, so the caller does not wait for them.
     */
    public final void notifyListenersAsync(@NonNull RensaLiaResult validationResult, String hostWithPort, int port, String host) {
        DefaultTaskQueue.submit(() -> notifyListeners(validationResult, hostWithPort, port, host));
    }

    /**
     * For the same result, resultListeners run before failureListeners; each list's lock is held
     * only during its own loop.
     */
    private void notifyListeners(RensaLiaResult result, String hostWithPort, int port, String host) {
        synchronized (resultListeners) {
            for (RensaLiaCallback listener : resultListeners) {
                listener.onResult(result);
            }
        }
        synchronized (failureListeners) {
            for (RensaLiaResultCallback listener : failureListeners) {
                listener.onResult(result, hostWithPort, port, host);
            }
        }
    }

    /**
     * @param listener add a listener to be notified when a policy signing result is generated
     */
    public void addResultListener(@NonNull RensaLiaCallback listener) {
        synchronized (resultListeners) {
            resultListeners.add(listener);
        }
    }

    /**
     * @param listener listener to remove
     */
    public void removeResultListener(@NonNull RensaLiaCallback listener) {
        synchronized (resultListeners) {
            resultListeners.remove(listener);
        }
    }

    /**
     * @param listener add a listener to be notified when a policy signing result is generated
     */
    public void addFailureListener(@NonNull RensaLiaResultCallback listener) {
        synchronized (failureListeners) {
            failureListeners.add(listener);
        }
    }

    /**
     * @param listener listener to remove
     */
    public void removeFailureListener(@NonNull RensaLiaResultCallback listener) {
        synchronized (failureListeners) {
            failureListeners.remove(listener);
        }
    }

    /**
     * Reads the algorithm OID, loads the stored certificate, picks the signature and the signed
     * data, then verifies. A missing OID entry surfaces as a NullPointerException from the map
     * lookup and is mapped to POLICY_SIGNING_OID_HEADER_MISSING. The certificate is checked before
     * the signature headers, so with no stored certificate the result is POLICY_SIGNING_CERT_EMPTY
     * even when headers are missing.
     */
    public final RensaLiaResult validateSignature(byte[] responseData, String hostWithPort, Map<String, List<String>> signatureValues) {
        String signatureAlgorithm;
        try {
            signatureAlgorithm = signatureValues.get(SIGNATURE_OID_HEADER).get(0);
        } catch (NullPointerException npe) {
            Logger.errorWithThrowable(LOG_TAG, "Policy Signing Signature OID header missing.", npe);
            return RensaLiaResult.POLICY_SIGNING_OID_HEADER_MISSING;
        }
        // The comparison ignores case; any other OID is sent as -1, which leaves the outcome to
        // the verifier.
        int algorithmId = signatureAlgorithm.equalsIgnoreCase(ECDSA_SIGNATURE_OID) ? ECDSA_ALGORITHM : -1;

        String base64Signature;
        byte[] dataToVerify = responseData;

        byte[] certificate = getStoredCertificate();
        if (certificate == null) {
            Logger.error(LOG_TAG, "Certificate is null");
            return RensaLiaResult.POLICY_SIGNING_CERT_EMPTY;
        }

        if (!signatureValues.containsKey(SIGNATURE_HEADER)) {
            // When both headers are present the body signature wins; the path signature is used
            // only when the body signature header is absent.
            if (signatureValues.containsKey(REQUEST_PATH_SIGNATURE_HEADER)) {
                base64Signature = signatureValues.get(REQUEST_PATH_SIGNATURE_HEADER).get(0);
                // The signed data is the path up to the first '?', lowercased with the root locale
                // and encoded with the platform default charset. Example: "/Api/Items?id=3" is
                // verified as "/api/items".
                dataToVerify = hostWithPort.split("\\?", 2)[0].toLowerCase(Locale.ROOT).getBytes();
                Logger.debug(LOG_TAG, "Validating path");
            } else {
                Logger.error(LOG_TAG, "Policy Signing Signature header missing.");
                return RensaLiaResult.POLICY_SIGNING_HEADER_MISSING;
            }
        } else {
            base64Signature = signatureValues.get(SIGNATURE_HEADER).get(0);
            Logger.debug(LOG_TAG, "Validating response");
        }

        // An empty header value gives the same result as a missing one.
        if (TextUtils.isEmpty(base64Signature)) {
            Logger.error(LOG_TAG, "Policy Signing Signature header is empty.");
            return RensaLiaResult.POLICY_SIGNING_HEADER_MISSING;
        }
        byte[] rawSignature = Base64.decode(base64Signature, Base64.DEFAULT);

        // The header holds raw R|S bytes, and the verifier is given the DER form built from them.
        byte[] decodedSignature = toDerSignature(rawSignature);
        OpenSSLCryptUtil cryptUtil = KoinSetup.get(OpenSSLCryptUtil.class);
        int verificationResult = cryptUtil.verifyEcdsaSignature(certificate, dataToVerify, decodedSignature, algorithmId);
        // 1 means success and VERIFY_FAILED (0) a mismatch. -1 (an error) and any other value both
        // end in FAILED.
        if (verificationResult == 1) {
            return RensaLiaResult.SUCCESS;
        } else if (verificationResult == VERIFY_FAILED) {
            Logger.error(LOG_TAG, "Signature validation failed");
            return RensaLiaResult.POLICY_SIGNING_SIGNATURE_VALIDATION_FAILED;
        } else if (verificationResult == -1) {
            Logger.error(LOG_TAG, "Signature validation returned error");
        } else {
            Logger.error(LOG_TAG, "awVerifyEcdsaSignature returned unknown value");
        }
        return RensaLiaResult.FAILED;
    }

    /**
     * Writes tag 0x02, a single short-form DER length byte (short form covers lengths up to 127)
     * and then the integer bytes.
     */
    public final void writeDerInteger(ByteArrayOutputStream os, byte[] data) {
        os.write(0x02);
        os.write((byte) data.length);
        os.write(data, 0, data.length);
    }

    /*
     * Converts a raw R|S signature into an ASN.1 DER-encoded signature.
     */
    public final byte[] toDerSignature(byte[] signature) {
        // R is the first half and S the second; with an odd length the final byte belongs to
        // neither half.
        int halfLength = signature.length >> 1;
        byte[] r = toDerInteger(signature, 0, halfLength);
        byte[] s = toDerInteger(signature, halfLength, halfLength);
        // Content length of the SEQUENCE: a tag byte and a length byte for each integer, plus the
        // integer bytes. Example: two 32-byte halves with their top bits set become 33-byte
        // integers, so len = 2+33+2+33 = 70 and the output starts 0x30 0x46.
        int len = 2 + r.length + 2 + s.length;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(0x30);
        // Above 127 the length needs long form, where 0x81 says one length byte follows. Example:
        // two 66-byte integers give len 136, written as 0x81 0x88.
        if (len > 0x7f) {
            os.write(0x81);
        }
        os.write((byte) len);
        writeDerInteger(os, r);
        writeDerInteger(os, s);
        return os.toByteArray();
    }

    public final byte[] toDerInteger(byte[] signature, int start, int padding) {
        // DER integers are signed, so a half whose top bit is set gets a leading zero byte, or it
        // would read as negative. The new array is zero-filled, so B[0] is that zero and the copy
        // starts at index 1. Example: a 32-byte half starting with 0x9A becomes 33 bytes.
        // Leading zero bytes are skipped first, keeping at least one byte, so the encoding is minimal.
        while (padding > 1 && signature[start] == 0) {
            start++;
            padding--;
        }
        // index is 1 when the first remaining byte has its top bit set, reserving B[0] for the
        // zero prefix. Example: a half of 00 00 shrinks to the single byte 00 with no prefix.
        int index = (signature[start] & 0x80) != 0 ? 1 : 0;
        byte[] B = new byte[padding + index];
        System.arraycopy(signature, start, B, index, padding);
        return B;
    }

    /**
     * Store certificate chain in the preferences
     *
     * @param certChain the certificate chain to be stored
     */
    public void storeCertificateChain(String[] certChain, String x509ContentType, String certStringEncoding) {
        // Stores the first certificate on its own for signature checks and the whole chain for
        // validateCertificateChain. An empty array fails at certChain[0] before anything is
        // written.
        SharedPreferences.Editor editor = SdkContextHolder.getContext().getSecurePreferences().edit();
        editor.putString("policy_signing_certificate", certChain[0]);
        int chainLength = certChain.length;
        StringBuilder certChainString = new StringBuilder();
        // Each entry gets a trailing comma, so ["A","B"] becomes "A,B,", and String.split drops
        // the trailing empty piece when the chain is read back. Standard Base64 text contains no
        // commas, so the separator cannot collide with the data.
        for (String cert : certChain) {
            certChainString.append(cert);
            certChainString.append(",");
        }
        editor.putInt("policy_signing_cert_chain_length", chainLength);
        editor.putString("policy_signing_cert_chain", certChainString.toString());
        editor.putString("policy_signing_cert_type", x509ContentType);
        editor.putString("policy_signing_cert_encoding", certStringEncoding);
        editor.apply();
    }


    /**
     * Returns the decoded leaf certificate, or null when none is stored or the stored encoding is
     * not Base64; validateSignature turns null into POLICY_SIGNING_CERT_EMPTY.
     */
    public final byte[] getStoredCertificate() {
        SharedPreferences prefs = SdkContextHolder.getContext().getSecurePreferences();
        String b64Cert = prefs.getString("policy_signing_certificate", "");
        if (TextUtils.isEmpty(b64Cert)) {
            return null;
        }

        String certEncoding = prefs.getString("policy_signing_cert_encoding", "");
        if (BASE64_ENCODING.equalsIgnoreCase(certEncoding)) {
            return Base64.decode(b64Cert, Base64.DEFAULT);
        }
        return null;
    }


    /**
     * Clears the stored certificates from the preferences
     */
    public void clearStoredCertificates() {
        // Resets every key that storeCertificateChain writes. Afterwards getStoredCertificate
        // returns null and validateCertificateChain returns CERT_CHAIN_EMPTY.
        SharedPreferences.Editor sharedPrefsEditor = SdkContextHolder.getContext().getSecurePreferences().edit();
        sharedPrefsEditor.putString("policy_signing_certificate", "");
        sharedPrefsEditor.putInt("policy_signing_cert_chain_length", 0);
        sharedPrefsEditor.putString("policy_signing_cert_chain", "");
        sharedPrefsEditor.putString("policy_signing_cert_type", "");
        sharedPrefsEditor.putString("policy_signing_cert_encoding", "");
        sharedPrefsEditor.apply();
    }


    /**
     * Returns 1 when the certificate state update succeeds, 0 otherwise
     */
    public int updateCertificateStateAsInt() {
        // Any non-SUCCESS result maps to 0, including FAILED from an unexpected checker value.
        return updateCertificateState() == RensaLiaResult.SUCCESS ? 1 : 0;
    }

    /**
     * Sets the state of certificate validation
     * If the certificate chain is valid, make policy signing enabled
     * If the certificate chain is invalid, clear the stored certificate
     * If policy signing is not applicable, set policy signing state to false
     */
    public RensaLiaResult updateCertificateState() {
        // When signing is not configured, nothing is read or changed and the result is SUCCESS.
        if (!isRensaLiaConfigured()) {
            return RensaLiaResult.SUCCESS;
        }
        // SDKContextException maps to FAILED. Any other exception, including a failing cast or
        // unboxing of the checker's result, is rethrown wrapped in a RuntimeException.
        try {
            SharedPreferences preferences = SdkContextHolder.getContext().getSecurePreferences();
            String consoleVersion = preferences.getString("console_version", "");
            ConsoleVersion requiredConsoleVersion = new ConsoleVersion(consoleVersion);
            // Only consoles at or above EIGHT_DOT_FIVE are asked for the signing state; for older
            // versions signing is switched off.
            if (requiredConsoleVersion.compareTo(ConsoleVersion.EIGHT_DOT_FIVE) >= 0) {
                RensaLiaStateChecker extensionHostContext = (RensaLiaStateChecker) KoinJavaComponent.get(RensaLiaStateChecker.class);
                // The checker's answer selects the branch. 1 validates the stored chain and
                // enables signing on success, 0 disables signing, and any other value gives FAILED
                // with the flag left as it was.
                int response = (Integer) extensionHostContext.call();
                if (response == 1) {
                    // Validate the stored certificate chain
                    RensaLiaResult rensaLiaValidationResult = KoinSetup.get(RensaLiaHelper2.class).validateCertificateChain();
                    if (rensaLiaValidationResult == RensaLiaResult.SUCCESS) {
                        Logger.debug(LOG_TAG, "Policy Signing certificate validation success.");
                        setRensaLiaEnabled(true);
                    } else {
                        Logger.debug(LOG_TAG, "Policy signing certificate validation failed");
                    }
                    return rensaLiaValidationResult;
                } else if (response == 0) {
                    setRensaLiaEnabled(false);
                    return RensaLiaResult.SUCCESS;
                }
                return RensaLiaResult.FAILED;
            } else {
                setRensaLiaEnabled(false);
            }
            return RensaLiaResult.SUCCESS;
        } catch (SDKContextException sdkContextEx) {
            Logger.errorNoTagWithThrowable(LOG_TAG, sdkContextEx);
            return RensaLiaResult.FAILED;
        } catch (Exception ex) {
            Logger.errorNoTagWithThrowable(LOG_TAG, ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * Validates the stored certificate chain and clears it when it is not valid
     *
     * @return RensaLiaResult of the validation
     */
    @WorkerThread
    public RensaLiaResult validateCertificateChain() {
        // result starts as SUCCESS, so the finally block clears the store only when a later step
        // sets a failure code. The early CERT_CHAIN_EMPTY return leaves result at SUCCESS. An
        // unchecked exception, such as a Base64 decoding error, also propagates without clearing
        // anything.
        RensaLiaResult result = RensaLiaResult.SUCCESS;
        try {
            SharedPreferences securePreferences = SdkContextHolder.getContext().getSecurePreferences();
            int chainLength = securePreferences.getInt("policy_signing_cert_chain_length", 0);
            if (chainLength < 1) {
                Logger.error(LOG_TAG, "Certificate chain is empty");
                return RensaLiaResult.CERT_CHAIN_EMPTY;
            }
            String certsString = securePreferences.getString("policy_signing_cert_chain", "");
            @SuppressWarnings("ConstantConditions")
            String[] certs = certsString.split(",");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate[] x509Certs = new X509Certificate[certs.length];
            for (int i = 0; i < certs.length; i++) {
                byte[] data = Base64.decode(certs[i], Base64.DEFAULT);
                // Each entry is Base64 decoded and parsed as X.509. A parse failure raises
                // CertificateException, which becomes PARSING_ERROR.
                x509Certs[i] = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(data));
            }
            result = validateCertificates(x509Certs);
            if (result == RensaLiaResult.SUCCESS) {
                SDKContext sdkContext = SdkContextHolder.getContext();
                // Revocation is checked only after the structural checks pass. A null response
                // means the check is not configured, and the chain is accepted.
                RevocationCheckResponse response = sdkContext.getRevocationChecker().checkRevocation(2, x509Certs);
                if (response != null) {
                    // When the usage policy disallows use, the result becomes
                    // CERT_CHAIN_FAILED_REVOCATION_CHECK and the finally block clears the chain.
                    if (!response.getUsagePolicy().getAllowUsage()) {
                        Logger.error(LOG_TAG, "Policy signing certs are revoked and cannot be used");
                        result = RensaLiaResult.CERT_CHAIN_FAILED_REVOCATION_CHECK;
                    }
                } else {
                    // not enabled in config. do nothing
                    Logger.error(LOG_TAG, "Certificate Revocation Check is not enabled in the config");
                }
                if (result == RensaLiaResult.SUCCESS) {
                    return result;
                }
            } else {
                if (result == RensaLiaResult.SUCCESS) {
                    return result;
                }
            }

        } catch (CertificateException e) {
            Logger.errorWithThrowable(LOG_TAG, "Policy signing certificate is not valid: ", e);
            result = RensaLiaResult.PARSING_ERROR;
        } finally {
            // Runs on every exit path, including the returns inside the try.
            if (result != RensaLiaResult.SUCCESS)
                clearStoredCertificates();
        }
        return result;
    }

    @Keep
    public RensaLiaResult refetchAndRevalidate(byte[] content, String requestPath, Map<String, List<String>> headers, String hostWithPort, int port) {
        Logger.warn(LOG_TAG, "Validation failed, re-fetching certificate.");

        // Re-reads the signing state and revalidates the stored chain. A failure there is reported
        // to listeners and returned without checking the signature again.
        RensaLiaResult certUpdateResult = updateCertificateState();
        if (certUpdateResult != RensaLiaResult.SUCCESS) {
            notifyListenersAsync(certUpdateResult, hostWithPort, port, requestPath);
            return certUpdateResult;
        }

        // If the refreshed state says signing is off, the response is accepted.
        if (!isRensaLiaEnabled()) {
            // we got new certificate state refresh but still signing is not enabled so we can exit the validation now
            return RensaLiaResult.SUCCESS;
        }

        Logger.info(LOG_TAG, "Retrying validation");
        // This is the second and last signature attempt. validateAndNotify reports its failure,
        // which is returned with no further retry.
        return validateAndNotify(content, requestPath, headers, hostWithPort, port);
    }

    /**
     * Validates the chain, the CA flag and path length of each issuer and the key usage of the first certificate.
     *
     * @param certificateChain array of X509Certificate objects that are contained in the certificate chain
     */
    @Keep
    public RensaLiaResult validateCertificates(X509Certificate[] certificateChain) {
        CertChainVerifier certChainVerifier = new CertChainVerifier();
        // Signatures and validity dates are checked before the CA, path-length and key-usage
        // rules.
        RensaLiaResult chainValidity = isChainValid(certificateChain);

        if (chainValidity != RensaLiaResult.SUCCESS) {
            Logger.error(LOG_TAG, "Policy signing certificate validation failed due to invalid chain");
            return chainValidity;
        }

        // Every certificate after the first is an issuer and must count as a CA according to
        // CertChainVerifier.
        for (int i = 1; i <= certificateChain.length - 1; i++) {
            if (!certChainVerifier.isCaCertificate(certificateChain[i])) {
                Logger.error(LOG_TAG, "Policy signing certificate validation failed as one of the certificate in chain is not a valid CA certificate");
                return RensaLiaResult.CERT_CHAIN_CONTAINS_NON_CA_CERTIFICATE;
            }

            // getBasicConstraints gives the path length limit: -1 for a non-CA and
            // Integer.MAX_VALUE when unlimited. The issuer at index i has i-1 CA certificates
            // below it, so it needs a limit of at least i-1. Example: in [leaf, intermediate,
            // root] the intermediate needs at least 0 and the root at least 1.
            if (certificateChain[i].getBasicConstraints() < (i - 1)) {
                Logger.error(LOG_TAG, "Policy signing certificate validation failed as one of the certificate in chain has invalid path length");
                return RensaLiaResult.CERT_CHAIN_CONTAINS_INVALID_PATH_LENGTH;
            }
        }

        // getKeyUsage returns null when the extension is absent, and that fails the check. Index 0
        // is the digitalSignature bit, which the signing certificate must have.
        boolean[] keyUsage = certificateChain[0].getKeyUsage();

        if (!(keyUsage != null && keyUsage[0])) {
            Logger.error(LOG_TAG, "Policy signing certificate validation failed as key usage is not valid");
            return RensaLiaResult.INVALID_KEY_USAGE_FOR_POLICY_SIGNING_CERT;
        }

        return RensaLiaResult.SUCCESS;
    }

    /**
     * Checks each certificate's validity period at the current time and its signature against the
     * next certificate's public key. The last certificate is checked only for its validity period.
     * The expired and not-yet-valid catch must come before the CertificateException catch because
     * those exceptions are subclasses of it.
     */
    public RensaLiaResult isChainValid(X509Certificate[] certChain) {
        String certificateTitle = certChain[0].getSubjectDN().getName();
        Logger.debug(LOG_TAG, "isChainValid called for " + certificateTitle + " with chain length: " + certChain.length);
        try {
            // Verify the certificate chain //
            for (int i = 0; i < certChain.length - 1; i++) {
                certChain[i].checkValidity();
                certChain[i].verify(certChain[i + 1].getPublicKey());
            }

            certChain[certChain.length - 1].checkValidity();
            Logger.debug(LOG_TAG, "Chain for " + certificateTitle + " is valid");
        } catch (CertificateExpiredException | CertificateNotYetValidException e) {
            Logger.error(LOG_TAG, "Cert chain for " + certificateTitle + " has a expired certificate. " + e.getMessage());
            return RensaLiaResult.EXPIRED_CERTIFICATE;
        } catch (CertificateException e) {
            Logger.error(LOG_TAG, "Exception while validating cert chain for " + certificateTitle + e.getMessage());
            return RensaLiaResult.BAD_SIGNATURE;
        } catch (SignatureException | NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException e) {
            Logger.error(LOG_TAG, "Exception while validating cert chain for " + certificateTitle + e.getMessage());
            return RensaLiaResult.CERT_CHAIN_INVALID;
        } catch (Exception e) {
            // IllegalBlockSizeException is treated as a bad signature
            if (e instanceof IllegalBlockSizeException) {
                Logger.error(LOG_TAG, "Exception while validating cert chain for " + certificateTitle + e.getMessage());
                return RensaLiaResult.BAD_SIGNATURE;
            }
            // Any other exception propagates unchanged to the caller.
            throw e;
        }
        return RensaLiaResult.SUCCESS;
    }

    /**
     * Sets the policy signing enabled state
     *
     * @param isEnabled true or false
     */
    public final void setRensaLiaEnabled(boolean isEnabled) {
        // Persists the flag only; isRensaLiaEnabled still reads false while signing is not
        // configured.
        SdkContextHolder.getContext().getSecurePreferences().edit().putBoolean("policy_signing_enabled", isEnabled).apply();
    }

    /**
     * Returns the policy signing enabled state
     *
     * @return true or false depending on whether policy signing is enabled or not
     */
    public boolean isRensaLiaEnabled() {
        // Both conditions are required, so a stored true flag reads as false once the context is
        // IDLE or the metadata flag is off.
        return isRensaLiaConfigured() && SdkContextHolder.getContext().getSecurePreferences().getBoolean("policy_signing_enabled", false);
    }

    /**
     * Returns if the policy signing applicable for the app
     *
     * @return true or false depending on whether policy signing is enabled or not
     */
    public boolean isRensaLiaConfigured() {
        // The metadata comes from AppMetaDataAccessor, resolved through KoinSetup, using the
        // Android context held by the SDK context.
        SDKContext context = SdkContextHolder.getContext();
        // Signing is configured only while the context state is not IDLE and the "rensaLia"
        // flag is true.
        return context.getState() != SDKContext.State.IDLE &&
                KoinSetup.get(AppMetaDataAccessor.class).getAppMetaData(context.getContext()).getBoolean("rensaLia", false);
    }

    /**
     * Store few config related preferences into the preferences
     */
    public void storeServerConfig(String hmac, String userAgent, String deviceUid, String packageName, String consoleVersion, String serverUrl) {
        // The hmac string's bytes, encoded with the platform default charset, become the
        // SDKDataModel key.
        SharedPreferences preferences = SdkContextHolder.getContext().getSecurePreferences();
        ((SDKDataModel) KoinJavaComponent.get(SDKDataModel.class)).setKey(hmac.getBytes());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userAgent", userAgent);
        editor.putString("device_uid", deviceUid);
        editor.putString("package_name", packageName);
        // updateCertificateState compares this value with EIGHT_DOT_FIVE to decide whether signing
        // can be enabled.
        editor.putString("console_version", consoleVersion);
        // shouldSkipValidation matches each response's host and port against this value.
        editor.putString("host", serverUrl);
        editor.apply();
    }

    @Deprecated
    @WorkerThread
    public boolean isCertificateValid() {
        // Also clears the stored certificates when validation fails, because
        // validateCertificateChain does.
        return validateCertificateChain() == RensaLiaResult.SUCCESS;
    }

    @Deprecated
    public boolean isResponseValid(byte[] response, Map<String, List<String>> headers, String host, int port, String path, Object baseMsgInstance) {
        // Every non-SUCCESS result, including one returned after the retry, becomes false.
        return checkNetworkResponse(response, headers, host, port, path, baseMsgInstance) == RensaLiaResult.SUCCESS;
    }

}
