/*
 * Checks PublicKeyPinVerifier: the SHA-256 public-key hash it computes for a fixed certificate,
 * and verifyPinnedKey against a pin set built by pinned. A second test talks to a ConsoleRule
 * console. The trust service message yields a URI, TSPinnedPublicKeyMessage reads the console's
 * pin from it, and the verifier must accept the console's served certificate with that pin. The DS
 * pinning message signed through HMACHeader returns the same pin only when its key matches the one
 * registered for the app's package; a different key gets 403 and no trust info.
 */
package com.lanrilor.solleno;

// Certificates and trust: a server key is trusted only when its SHA-256 pin is in the pinned set;
// the console's trust service and pinning endpoint hand out the pin of the console's own key (the
// pinning endpoint only to a request signed with the app's key).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.velnefen.PinMatcher;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.solleno.service.DSPinnedPublicKeyMessage;
import com.lanrilor.solleno.service.TSPinnedPublicKeyMessage;
import com.lanrilor.solleno.service.TrustServiceDSMessage;

import console.server.ConsoleRule;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PublicKeyPinTest {

    /** Self-signed EC certificate for CN=uem.example, valid for a century from 2026-12-15. */
    static final String CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBhDCCASmgAwIBAgIUWyl5n1txIcQbSVMLDbDEFCYq7mUwCgYIKoZIzj0EAwIw\n"
            + "FjEUMBIGA1UEAwwLdWVtLmV4YW1wbGUwIBcNMjYxMjE1MDg0NzI1WhgPMjEyNjEx\n"
            + "MjEwODQ3MjVaMBYxFDASBgNVBAMMC3VlbS5leGFtcGxlMFkwEwYHKoZIzj0CAQYI\n"
            + "KoZIzj0DAQcDQgAEg4Pe8zEyFJ0B5hhIik5FIUVbu37mYOMRNxO0IjckIS/3lwqB\n"
            + "GWNUIdszOMnQK/74JH547y6WOW86lvbR21vf56NTMFEwHQYDVR0OBBYEFEJDE55R\n"
            + "XeFev+bbPEmhHb0EOS5/MB8GA1UdIwQYMBaAFEJDE55RXeFev+bbPEmhHb0EOS5/\n"
            + "MA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDSQAwRgIhAK9YgtbUoCQQn5f4\n"
            + "JL4zDRdNTuGqovfiGfRGZN7CeoQhAiEArGDARqijIrr1jAMk2QMvhMYu0+/QuPew\n"
            + "kLFox0d+ggU=\n"
            + "-----END CERTIFICATE-----\n";
    /** openssl x509 -pubkey | openssl pkey -pubin -outform der | openssl dgst -sha256 -binary | base64 */
    private static final String PIN = "HyiRFUaTozcTHICt1oidj5OAwhopX8tAZ6i4W+3R+hA=";

    /**
     * Builds an AssetBundleSpec at Depth.LEAF whose matcher accepts a candidate only when its
     * bytes equal the pin's ASCII bytes. Candidates are therefore compared as base64 text, not as
     * raw digests.
     */
    private static TrustSpecs pinned(String pin) {
        return new TrustSpecs.AssetBundleSpec(new PinMatcher() {
            @Override
            public boolean matches(byte[] candidate) {
                return Arrays.equals(pin.getBytes(StandardCharsets.US_ASCII), candidate);
            }
        }, TrustSpecs.Depth.LEAF, false);
    }

    @Rule
    public final ConsoleRule console = new ConsoleRule();

    /**
     * Sends a DS pinned-key request whose HMAC header is keyed by the given string, grouped by the
     * app's package name and carrying the device UID. It returns the message after send so the
     * caller can read the status and the body.
     */
    private DSPinnedPublicKeyMessage pinningEndpoint(String key) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DSPinnedPublicKeyMessage message = new DSPinnedPublicKeyMessage(console.url(), new HMACHeader.Builder()
                .setKey(key.getBytes(StandardCharsets.UTF_8)).setGroup(app.getPackageName())
                .setDeviceUID(LanriLorDevice.getAwDeviceUid(app)).build());
        message.send();
        return message;
    }

    @Test
    public void consoleHandsOutThePinOfItsOwnKey() throws Exception {
        X509Certificate served = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(console.console.certificate()));
        TrustServiceDSMessage trustService = new TrustServiceDSMessage(console.url());
        trustService.send();
        assertTrue(trustService.isSuccess());
        TSPinnedPublicKeyMessage settings = new TSPinnedPublicKeyMessage(trustService.getUri(), "localhost");
        settings.send();
        // Takes the first pin of the first group, which assumes the console serves at least one of
        // each.
        String pin = settings.getSettings().getGroups().get(0).pins.get(0);
        assertTrue(new PublicKeyPinVerifier().verifyPinnedKey(new X509Certificate[]{served}, pinned(pin)));

        // Registers app-key as the HMAC key for this package on the console before the pinning
        // endpoint is called.
        console.console.hmacKey(RuntimeEnvironment.getApplication().getPackageName(), "app-key".getBytes(StandardCharsets.UTF_8));
        assertEquals(pin, pinningEndpoint("app-key").getTrustInfo().getGroups().get(0).pins.get(0));
        // The same request signed with a key the console does not hold for this package.
        DSPinnedPublicKeyMessage forged = pinningEndpoint("forged");
        assertEquals(403, forged.getResponseStatusCode());
        assertNull(forged.getTrustInfo());
    }

    @Test
    public void onlyThePinnedKeyIsTrusted() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERT.getBytes(StandardCharsets.US_ASCII)));
        PublicKeyPinVerifier verifier = new PublicKeyPinVerifier();
        // computePublicKeyHash returns base64 text as bytes, so it is turned into a US-ASCII
        // String before comparing it with the openssl result.
        assertEquals(PIN, new String(verifier.computePublicKeyHash(cert), StandardCharsets.US_ASCII));

        assertTrue(verifier.verifyPinnedKey(new X509Certificate[]{cert}, pinned(PIN)));
        // Replacing the first four base64 characters gives a different pin. A mismatch throws
        // SSLPinningCertificateException rather than returning false.
        assertThrows(SSLPinningCertificateException.class,
                () -> verifier.verifyPinnedKey(new X509Certificate[]{cert}, pinned("AAAA" + PIN.substring(4))));
        // An empty chain has no key to match and throws the same exception.
        assertThrows(SSLPinningCertificateException.class,
                () -> verifier.verifyPinnedKey(new X509Certificate[0], pinned(PIN)));
        // DefaultPinSpec is refused here with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> verifier.verifyPinnedKey(new X509Certificate[]{cert}, TrustSpecs.DefaultPinSpec.INSTANCE));
    }
}
