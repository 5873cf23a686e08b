/*
 * Generates a throwaway EC key pair and self-signed certificate for the given host with the JDK's
 * keytool, and deletes the keystore file once it is loaded. From that key pair it builds a server
 * SSL context and a client context that trusts that single certificate only.
 */
package console.server;

// Stands in for the device-management console's TLS identity: a fresh key pair and self-signed
// certificate for this machine's name (made with the JDK's keytool at each start), the server's
// SSL context, and a client context that trusts only that certificate, as a device that installed
// the console's certificate does.

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class ConsoleTls {

    private final SSLContext server;
    private final SSLContext client;
    private final Certificate certificate;

    private ConsoleTls(SSLContext server, SSLContext client, Certificate certificate) {
        this.server = server;
        this.client = client;
        this.certificate = certificate;
    }

    static ConsoleTls create(String host) throws IOException {
        File dir = Files.createTempDirectory("console-tls").toFile();
        File store = new File(dir, "console.p12");
        byte[] secret = new byte[18];
        new SecureRandom().nextBytes(secret);
        String password = Base64.getEncoder().encodeToString(secret);
        String keytool = new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "console", "-keyalg", "EC",
                "-groupname", "secp256r1", "-dname", "CN=" + host, "-ext", "SAN=dns:" + host + ",ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).start();
        try {
            process.getInputStream().readAllBytes();
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                throw new IOException("keytool could not make the console's key pair");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password.toCharArray());
            SSLContext server = SSLContext.getInstance("TLS");
            server.init(keyManagers.getKeyManagers(), null, null);

            Certificate certificate = keys.getCertificate("console");
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("console", certificate);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trusted);
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, trustManagers.getTrustManagers(), null);
            return new ConsoleTls(server, client, certificate);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            store.delete();
            dir.delete();
        }
    }

    SSLContext serverContext() {
        return server;
    }

    SSLContext clientContext() {
        return client;
    }

    byte[] certificateDer() {
        try {
            return certificate.getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the SHA-256 of the public key's encoding, the form a pinned key takes. */
    String publicKeyPin() {
        return Base64.getEncoder().encodeToString(ConsoleServer.sha256(certificate.getPublicKey().getEncoded()));
    }
}
