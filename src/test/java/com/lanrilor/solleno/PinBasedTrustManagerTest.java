/*
 * Stores a host, and a pin for that host, in the QuavaLixRepository taken from Koin. It then runs
 * PinBasedTrustManager over a one-certificate chain for that host and checks that the stored pin
 * record now holds the encoded certificate. The pin is the upper-case hex of the certificate's
 * encoded public key.
 */
package com.lanrilor.solleno;

// Pinning against stored pins: a chain whose key matches a host's stored pin passes, and the pin keeps the
// certificate it matched.

import static org.junit.Assert.assertArrayEquals;

import app.intentjson.HexUtilsKt;

import cert.pinning.CertificateRecord;
import cert.pinning.HostRecord;

import com.lanrilor.storage.entity.PinSource;
import com.lanrilor.storage.entity.PinVersion;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import quavalix.QuavaLixRepository;
import testing.AppGraph;
import testing.SdkApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = SdkApp.class)
public class PinBasedTrustManagerTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void matchedPinKeepsItsCertificate() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(PublicKeyPinTest.CERT.getBytes(StandardCharsets.US_ASCII)));
        // Upper-casing matters here: the pin is stored and later looked up by this exact string.
        String pin = HexUtilsKt.toHexString(cert.getPublicKey().getEncoded()).toUpperCase();
        QuavaLixRepository pins = KoinJavaComponent.get(QuavaLixRepository.class);
        long hostId = pins.insertHost(new HostRecord("uem.example", PinSource.DS, PinVersion.V1));
        pins.insertPin(new CertificateRecord(hostId, pin));

        // getByAddress pairs the name with the loopback bytes without any DNS lookup.
        InetAddress host = InetAddress.getByAddress("uem.example", new byte[]{127, 0, 0, 1});
        PinBasedTrustManager manager = new PinBasedTrustManager("uem.example", TrustSpecs.DefaultPinSpec.INSTANCE);
        // onConnect is called with the same address, on port 443, before validateChain checks the
        // chain.
        manager.onConnect(host, 443);
        manager.validateChain(host, new X509Certificate[]{cert}, "ECDHE_ECDSA");

        // Only the first record returned for the pin is compared, byte for byte, with the DER
        // encoding of the certificate.
        assertArrayEquals(cert.getEncoded(), pins.getPinsByHashes(pin).get(0).certificate);
    }
}
