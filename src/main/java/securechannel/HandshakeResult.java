package securechannel;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.net.securechannel.SecurityLevel;
import com.lanrilor.plist.PlistException;

import app.plist.Plist;
import app.support.ByteArrayHolder;
import app.util.Logger;
import app.util.CertKeyPair;

import java.io.File;
import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Values read from a verified handshake reply. EMPTY stands for every failure path;
 * matchesChallenge rejects it because its URL is null.
 */
public class HandshakeResult {

    public final String secureChannelUrl;
    public final SecurityLevel securityLevel;
    public final String challenge;

    public static final HandshakeResult EMPTY = new HandshakeResult(null, null, null);

    public HandshakeResult(final String secureChannelUrl, final SecurityLevel securityLevel, final String challenge) {
        this.secureChannelUrl = secureChannelUrl;
        this.securityLevel = securityLevel;
        this.challenge = challenge;
    }

    /**
     * Parse the handshake response.
     * <p>
     * The handshake response has the following structure outside of the signed
     * plist blob:
     * <pre><code>
     * {@code
     * <plist>
     *     <ack>------ENCRYPTED AND SIGNED CMS------</ack>
     * </plist>
     * }
     * </code></pre>
     * <p>
     * The signed plist blob contains the actual data we care about: the secure channel URL
     * and the security level.
     * <pre><code>
     * {@code
     * <plist>
     *     <challenge>--- CHALLENGE ---</challenge>
     *     <channelUrl>--- SECURE CHANNEL URL --- </channelUrl>
     *     <security>--- SECURITY LEVEL ---</security>
     * </plist>
     * }
     * </code></pre>
     * </p>
     * This method does the following:
     * <ol>
     * <li>
     * The handshake response is parsed into a plist. The "ack" key is
     * pulled from the plist dictionary
     * </li>
     * <li>
     * The bytes in the "ack" key have the enveloped CMS removed; this will result in
     * a signed (but not encrypted) payload being returned.
     * </li>
     * <li>
     * The signed (but not encrypted) payload has the signature and certificate
     * removed; this will result in the plist being returned.
     * </li>
     * <li>
     * This plist is parsed into a Plist object and the contained data is read.
     * </li>
     * </ol>
     * The OpenSSL routines simply return null if there is an error, which is why
     * they are wrapped inside if blocks.
     * </p>
     *
     * @param serverMessage      the XML response to the handshake sent to the server.
     * @param deviceIdentity     the device's CertKeyPair
     * @param serverCertFilePath the path where the server certificate was saved
     * @return a HandshakeResult object representing the handshake result.
     */
    public static HandshakeResult parseHandshakeResponse(String serverMessage, CertKeyPair deviceIdentity, String serverCertFilePath) {

        // Each stage leaves its output null on failure. The next stage is then skipped and the
        // method ends with EMPTY instead of throwing.
        Plist dictionary = new Plist();
        byte[] xml = null;
        // The default text suits the PlistException branch. The SAX branch replaces it with its
        // own message before logging.
        String errorMessage = "Error in pulling the 'ack' key from the handshake response.";
        byte[] dataBeforeEnvelopeVerification;
        try {
            dictionary.writeText(serverMessage);
            // Retrieve the original payload from bytes
            ByteArrayHolder signedPayloadHolder = (ByteArrayHolder)dictionary.get("ack");
            dataBeforeEnvelopeVerification = signedPayloadHolder.getData();
        } catch (SAXException e) {
            errorMessage = "Error in parsing the handshake response from the server to a plist dictionary.";
            Logger.errorNoTagWithThrowable(errorMessage, e);
            dataBeforeEnvelopeVerification = null;

        } catch (PlistException e) {
            Logger.errorNoTagWithThrowable(errorMessage, e);
            dataBeforeEnvelopeVerification = null;
        }

        //dataBeforeEnvelopeVerification is the cms-encrypted byte array inside of the "ack" key.
        //signedPayload is the result of EnvelopeVerification(dataBeforeEnvelopeVerification)
        File deviceCertificate = new File(deviceIdentity.publicKey);
        byte[] signedPayload = null;
        // Decryption needs the identity's publicKey file on disk. Without that file, signedPayload
        // stays null.
        if(dataBeforeEnvelopeVerification != null && deviceCertificate.exists()) {
            signedPayload = OpenSSLCryptUtil.getInstance().decryptEnvelopedCms(dataBeforeEnvelopeVerification, deviceIdentity.publicKey);
        }

        //xml is the result of verifying the signature of signedPayload against the server certificate
        //and the root certificate
        if(signedPayload != null) {
            try {
                File rootCertificate = OpenSSLCryptUtil.getLanriLorRootCertificate();
                File serverCert = new File(serverCertFilePath);
                // The root certificate and the saved server certificate must both exist.
                // Otherwise, as on an IOException, xml stays null and EMPTY is returned.
                if (rootCertificate.exists() && serverCert.exists()) {
                    xml = OpenSSLCryptUtil.getInstance().verifySignatureAndGetMessagePKCS7(signedPayload, serverCertFilePath, rootCertificate.getAbsolutePath());
                }
            } catch (IOException e) {
                // xml stays null, so the empty result is returned
            }
        }
        if(xml != null) {
            Plist dict  = new Plist();
            try {
                // A parse failure is only logged. The lookups below still run against dict as it
                // stands.
                dict.writeText(new String(xml));
            } catch (SAXException e) {
                Logger.errorNoTagWithThrowable("Error in creating plist dictionary from signed bytes.", e);
            }
            try {
                String challenge = (String) dict.get("challenge");
                String secureChannelUrl    = (String) dict.get("channelUrl");
                String securityLevelString = (String)dict.get("security");
                // Logged before conversion, so the raw server value is visible even when
                // conversion fails.
                Logger.debugNoTag("Security level is " + securityLevelString);
                SecurityLevel securityLevel = SecurityLevel.fromString(securityLevelString);
                return new HandshakeResult(secureChannelUrl, securityLevel, challenge);
            } catch (PlistException e) {
                Logger.errorNoTagWithThrowable("Error in pulling values from the response plist dictionary.", e);
            }
        }
        return EMPTY;

    }

    public String getChallenge() {
        return challenge;
    }

    public String getSecureChannelUrl() {
        return secureChannelUrl;
    }

    public SecurityLevel getSecurityLevel() {
        // Never returns null: a missing level, as in EMPTY, reads as UNKNOWN.
        return securityLevel != null ? securityLevel : SecurityLevel.UNKNOWN;
    }

    public boolean matchesChallenge(String challenge) {

        // Needs a non-empty URL, a level other than UNKNOWN and a case-insensitive challenge
        // match. A null argument fails, and EMPTY fails on its null URL.
        return !(secureChannelUrl == null || secureChannelUrl.equals(""))
                && securityLevel != SecurityLevel.UNKNOWN
                && (challenge != null && this.challenge.equalsIgnoreCase(challenge));
    }

}
