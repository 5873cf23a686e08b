/*
 * Builds a PEM certificate block as ASCII bytes: the BEGIN line, the Base64 of the DER encoding,
 * then the END line.
 */
package app.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateEncodingException;
import java.security.cert.Certificate;

/**
 * Writes certificates in PEM form: the DER encoding as Base64 between the BEGIN and END lines.
 */
public final class PemUtil {

    private PemUtil() {
    }

    public static byte[] certificateToPem(Certificate certificate) throws CertificateEncodingException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("-----BEGIN CERTIFICATE-----\n".getBytes(StandardCharsets.US_ASCII));
        // Base64.DEFAULT wraps the output into lines and ends it with a newline, so the END line
        // starts on a line of its own.
        out.write(Base64.encode(certificate.getEncoded(), Base64.DEFAULT));
        out.write("-----END CERTIFICATE-----\n".getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
