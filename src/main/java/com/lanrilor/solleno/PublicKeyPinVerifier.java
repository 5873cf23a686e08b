/*
 * Checks a server's leaf certificate against pinned public key hashes. The key is hashed with
 * SHA-256, Base64-encoded and matched against the assets of an AssetBundleSpec.
 */
package com.lanrilor.solleno;

import android.util.Base64;

import kotlin.collections.ArraysKt;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import app.util.Logger;

public final class PublicKeyPinVerifier {

  public final byte[] computePublicKeyHash(X509Certificate certificate) {
    // Hashes the encoded public key. The 32-byte SHA-256 digest becomes 44 Base64 bytes without
    // line breaks, and those bytes are what matches receives.
    byte[] hash = OpenSSLCryptUtil.sha256Hash(certificate.getPublicKey().getEncoded());
    byte[] encode = Base64.encode(hash, Base64.NO_WRAP);
    return encode;
  }

  /**
   * Never returns false: a match returns true, while an expired or not-yet-valid leaf, a mismatch
   * or an empty chain throws. Only the first certificate is checked, and specs of any other type
   * throw IllegalArgumentException.
   */
  public final boolean verifyPinnedKey(X509Certificate[] chain, TrustSpecs trustSpecs)
      throws SSLPinningCertificateException, CertificateExpiredException, CertificateNotYetValidException {
    if (!(trustSpecs instanceof TrustSpecs.AssetBundleSpec)) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }
    X509Certificate certificate = ArraysKt.firstOrNull(chain);
    if (certificate != null) {
      certificate.checkValidity();
      byte[] publicKeyHash = computePublicKeyHash(certificate);
      if (((TrustSpecs.AssetBundleSpec) trustSpecs).getAssets().matches(publicKeyHash)) {
        Logger.debugOptional("ADPublicKeyManager", "key matched", null, 4, null);
        return true;
      }
    }

    Logger.errorOptional("ADPublicKeyManager", "Key mismatch or no leaf cert exists.", null, 4, null);
    throw new SSLPinningCertificateException("Key mismatch or no leaf cert exists");
  }

  public PublicKeyPinVerifier() {
  }
}
