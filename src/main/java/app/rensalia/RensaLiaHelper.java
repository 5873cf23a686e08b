package app.rensalia;

import com.lanrilor.bizlib.rensalia.RensaLiaResult;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

import app.koin.KoinSetup;

/**
 *
 * This utility class supports key verification of policy signing. In turn it will also determine
 * the supporting status of the console with regards to policy signing.
 */
@Deprecated
public class RensaLiaHelper {

    /**
     * Always throws, so no instance can exist and only the static methods are usable.
     */
    public RensaLiaHelper() {
        throw new IllegalStateException("RensaLiaHelper is a Utility class");
    }

    public static final int STATE_UNSUPPORTED = 0;
    public static final int STATE_SUPPORTED = 1;

    /**
     * Every method resolves the shared RensaLiaHelper2 through KoinSetup at call time.
     * Nothing is cached here, so all calls act on the same state manager.
     */
    public static void addListener(@NonNull RensaLiaCallback listener) {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        stateManager.addResultListener(listener);
    }

    public static void removeListener(@NonNull RensaLiaCallback listener) {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        stateManager.removeResultListener(listener);
    }

    public static int getStatus() {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        return stateManager.updateCertificateStateAsInt();
    }

    @WorkerThread
    public static RensaLiaResult getLastResult() {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        // The returned result comes from validateCertificateChain on the state manager, not from a
        // field held in this class.
        return stateManager.validateCertificateChain();
    }

    /**
     * Stores all the policy signing server values in one place.
     *
     * @param hmac - the HMAC value
     * @param userAgent - the user agent used in requests
     * @param deviceUid - the device UID
     * @param packageName - the application package
     * @param consoleVersion - the console version
     * @param serverUrl - complete URL of the server
     */
    public static void setCredentials(String hmac, String userAgent,
                                     String deviceUid, String packageName,
                                     String consoleVersion, String serverUrl) {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        // Arguments are passed through unchanged and in the same order, so the parameter order
        // here must keep matching storeServerConfig.
        stateManager.storeServerConfig(hmac, userAgent, deviceUid, packageName, consoleVersion, serverUrl);
    }

    /**
     * Save the certificate that will be used to verify the incoming response
     * @param certChain x509 certificate chain
     * @param x509ContentType The content type of the certChain such as "Pfx" and "Cert"
     * @param certStringEncoding The encoding type that used to decode the certChain
     */
    public static void setCertChain(String[] certChain, String x509ContentType, String certStringEncoding) {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        // This is the same store call RensaLiaStateChecker makes when the server's payload
        // contains a certificate.
        stateManager.storeCertificateChain(certChain, x509ContentType, certStringEncoding);
    }

    public static void clear() {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        // Removes the stored certificates kept by the state manager.
        stateManager.clearStoredCertificates();
    }

    /**
     * Returns whether Policy Signing is supported by the server.
     */
    public static boolean isSupported() {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        // This reads isRensaLiaEnabled, while isEnabled reads isRensaLiaConfigured. Keep
        // the two checks separate when changing either.
        return stateManager.isRensaLiaEnabled();
    }

    /**
     * Checks if the Policy Signing state was initialized and if it is enabled.
     */
    public static boolean isEnabled() {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        return stateManager.isRensaLiaConfigured();
    }

    @Deprecated
    @WorkerThread
    public static boolean isRequired() {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        return stateManager.isCertificateValid();
    }

    /**
     * Returns only a boolean. verifyResponse takes the same arguments but returns the full
     * RensaLiaResult.
     */
    @Deprecated
    public static boolean verifyResponseLegacy(byte[] response, Map<String, List<String>> headers,
                                                    String host, int port,
                                                    String path, Object baseMsgInstance) {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        return stateManager.isResponseValid(response, headers, host,
                port, path, baseMsgInstance);
    }

    public static RensaLiaResult verifyResponse(byte[] response, Map<String, List<String>> headers,
                                  String host, int port,
                                  String path, Object baseMsgInstance) {
        RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
        return stateManager.checkNetworkResponse(response, headers, host,
                port, path, baseMsgInstance);
    }

}
