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

    /** Self-signed EC certificate for CN=uem.example, valid for a century from 2026-12-15. */
    private static final String CERT = "-----BEGIN CERTIFICATE-----\n"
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

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void matchedPinKeepsItsCertificate() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERT.getBytes(StandardCharsets.US_ASCII)));
        String pin = HexUtilsKt.toHexString(cert.getPublicKey().getEncoded()).toUpperCase();
        QuavaLixRepository pins = KoinJavaComponent.get(QuavaLixRepository.class);
        long hostId = pins.insertHost(new HostRecord("uem.example", PinSource.DS, PinVersion.V1));
        pins.insertPin(new CertificateRecord(hostId, pin));

        InetAddress host = InetAddress.getByAddress("uem.example", new byte[]{127, 0, 0, 1});
        PinBasedTrustManager manager = new PinBasedTrustManager("uem.example", TrustSpecs.DefaultPinSpec.INSTANCE);
        manager.onConnect(host, 443);
        manager.validateChain(host, new X509Certificate[]{cert}, "ECDHE_ECDSA");

        assertArrayEquals(cert.getEncoded(), pins.getPinsByHashes(pin).get(0).certificate);
    }
}
