package securechannel;

import android.util.Xml;

import app.plist.Plist;
import app.support.ByteArrayHolder;
import app.util.Logger;
import app.util.CertKeyPair;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.UUID;

import org.xmlpull.v1.XmlSerializer;

public final class CheckInPayload {
    public Plist plistDict;
    /**
     * A new random UUID per instance. create() copies it into the plist under "challenge".
     */
    public final String challenge = UUID.randomUUID().toString();

    public static CheckInPayload create(String bundleId, CertKeyPair deviceIdentity) {

        CheckInPayload payload = new CheckInPayload();
        payload.plistDict = new Plist();
        // A failure reading the certificate is only logged. The payload is still returned, just
        // without a "certificate" entry.
        try {
            RandomAccessFile file = new RandomAccessFile(deviceIdentity.certificate, "r");
            byte[] rawBytes = new byte[(int) file.length()];
            file.read(rawBytes);
            ByteArrayHolder data = new ByteArrayHolder(rawBytes);
            payload.plistDict.put("certificate", data);
            file.close();
        } catch (Exception anyException) {
            Logger.error("Exception while generating CheckInPayload", anyException.getMessage());
        }
        payload.plistDict.put("version", "1.0");
        payload.plistDict.put("bundleId", bundleId);
        payload.plistDict.put("challenge", payload.challenge);

        return payload;
    }

    public String getChallenge() {
        return challenge;
    }

    /**
     * <p>
     * This method builds the check-in request using the following algorithm:
     * 1. Create an xml serializer.
     * 2. Create an inner plist containing the device uid and device type.
     * 3. Create a CMS enveloped payload from this check-in plist and add it under the "payload" key.
     * 4. Serialize the inner plist into the xml serializer.
     * </p>
     *
     * @param deviceUid the device uid to check in, must not be null or empty.
     * @param secureChannelCertPath the cert to use for the CMS. If null then the payload will be a 0 length byte array.
     * @return a byte array of the full xml payload.
     */
    public byte[] buildPayload(String deviceUid, String secureChannelCertPath) {
        // A missing uid or cert path gives an empty array instead of an exception, so callers must
        // check the length.
        if (deviceUid == null || deviceUid.length() == 0) {
            return new byte[0];
        }
        if (secureChannelCertPath == null) {
            return new byte[0];
        }

        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "plist");

            Plist payloadDict = new Plist();
            payloadDict.put("uid", deviceUid);
            payloadDict.put("deviceType", String.valueOf(5));


            byte[] cms = null;
            // The enveloped text is toString(), built from the plist made in create(), wrapped in
            // plist tags; payloadDict is not part of it.
            final String xml = "<plist>" + toString() + "</plist>";
            File secureChannelCert = new File(secureChannelCertPath);
            // No CMS is attempted when the certificate file is absent. The result then carries
            // only uid and deviceType.
            if (xml != null && xml.length() > 0 && secureChannelCert.exists()) {
                cms = OpenSSLCryptUtil.getInstance().createEnvelopedCms(xml.getBytes(), secureChannelCertPath);
            }

            // A null or empty CMS result leaves the "payload" key out rather than adding an empty
            // entry.
            if (cms != null && cms.length != 0) {
                payloadDict.put("payload", new ByteArrayHolder(cms));
            }

            payloadDict.serialize(serializer);

            serializer.endTag("", "plist");
            serializer.endDocument();
        } catch (IOException e) {
            // Only logged: whatever XML was written before the failure is still returned, possibly
            // incomplete.
            Logger.errorNoTagWithThrowable("There was a problem serializing the XML.", e);
        }

        // getBytes() uses the platform default charset, which is UTF-8 on Android and matches the
        // encoding declared above.
        return writer.toString().getBytes();
    }

    @Override
    public String toString() {
        return plistDict.getTagName();
    }
}
