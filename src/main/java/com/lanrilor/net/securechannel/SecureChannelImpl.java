/*
 * Wraps outgoing content in a plist envelope and unwraps signed, encrypted replies for the secure
 * channel, using the device identity files and the server certificate named in
 * SecureChannelConfig. envelope signs content with the device certificate and the key file at
 * publicKey, then encrypts it for the server certificate. decodeMessage decrypts with the device
 * key and checks the server signature against the root certificate, in an order chosen by the
 * reply version. Both envelope and decodeMessage return empty arrays when
 * config.canUseSecureChannel() is false.
 */
package com.lanrilor.net.securechannel;

import android.text.TextUtils;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.storage.PreferenceErrorListener;

import app.support.ByteArrayHolder;

import securechannel.SecureChannelConfig;

import androidx.annotation.Keep;

import sdk.prefs.SdkContextHolder;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import app.util.Logger;
import app.util.ByteUtils;
import app.util.ReportAdapterUtil;

import app.plist.Plist;

public class SecureChannelImpl implements ISecureChannel {

    public final String logTag = SecureChannelImpl.class.getSimpleName();
    public SecureChannelConfig config;

    public SecureChannelImpl(SecureChannelConfig config) {
        this.config = config;
        // A null config is replaced by a default one, so later calls never dereference null.
        if (this.config == null) {
            this.config = new SecureChannelConfig();
        }
    }

    @Override
    public boolean isEnabled() {
        return config.canUseSecureChannel();
    }

    @Override
    public byte[] envelope(final String contentTag, final byte[] httpMessageContent) {
        // Without a tag there is no key to store the content under, so nothing is produced.
        if ((contentTag == null) || (contentTag.length() == 0)) {
            return new byte[0];
        }

        if (!config.canUseSecureChannel()) {
            return new byte[0];
        }

        Plist plist = new Plist();
        plist.put("bundleId", config.getPackageId());
        plist.put("uid", config.getDeviceUid());
        plist.put("deviceType", String.valueOf(5));

        if (!TextUtils.isEmpty(config.getConfigVersion())) {
            plist.put("version", config.getConfigVersion());
        }

        // Unlike version, configtypeid gets only a length check, so getConfigTypeId must not
        // return null.
        if (config.getConfigTypeId().length() > 0) {
            Logger.debug(logTag, "configType " + config.getConfigTypeId());
            plist.put("configtypeid", config.getConfigTypeId());
        }

        byte[] signer = null;
        // Empty or missing content is sent as an empty string under the tag, without signing.
        if ((httpMessageContent != null) && (httpMessageContent.length > 0)) {
            File certificate = new File(config.getDeviceIdentity().certificate);
            File certKey = new File(config.getDeviceIdentity().publicKey);

            // Signing happens only when both identity files exist on disk; otherwise signer stays
            // null and the tag gets an empty string below.
            if (certificate.exists() && certKey.exists()) {
                signer = OpenSSLCryptUtil.getInstance().createSignedCms(httpMessageContent,
                        config.getDeviceIdentity().certificate,
                        config.getDeviceIdentity().publicKey);
            }

            File serverCert = new File(config.getServerCertificate());
            // Content is included only as signed-then-encrypted bytes; no path sends it signed but
            // unencrypted.
            if ((signer != null) && serverCert.exists()) {
                byte[] enveloper = OpenSSLCryptUtil.getInstance().createEnvelopedCms(signer, config
                        .getServerCertificate());
                plist.put(contentTag, new ByteArrayHolder(enveloper));
            } else {
                plist.put(contentTag, "");
            }
        } else {
            plist.put(contentTag, "");
        }

        // The plist's tag text is wrapped in plist tags and encoded with the platform default
        // charset.
        return ("<plist>" + plist.getTagName() + "</plist>").getBytes();
    }

    @Override
    public byte[] decodeMessage(byte[] data, Version version) {
        if (!config.canUseSecureChannel()) {
            return new byte[0];
        }
        Logger.debug(logTag, "Secure Channel Response Version " + version);
        // V3 replies carry the signature outside the encryption, so the signature is verified
        // first and its message then decrypted; other versions are decrypted first and verified
        // afterwards.
        if (version == Version.V3) {
            return decryptMessage(verifySignature(data));
        }
        return verifySignature(decryptMessage(data));
    }

    @Override
    public byte[] decodeLegacy(byte[] data) {
        // Legacy replies follow the V2 order: decrypt, then verify.
        return decodeMessage(data, Version.V2);
    }

    @Keep
    public byte[] decryptMessage(byte[] data) {
        File certificate = new File(config.getDeviceIdentity().publicKey);

        // Returns the input unchanged rather than null when there is nothing to decrypt or the key
        // file is missing, so the next step still sees the original bytes.
        if ((ByteUtils.isEmpty(data)) || !certificate.exists()) {
            Logger.error(logTag, "Can't decrypt. Either the payload is empty or the key " +
                    "to decrypt is not found");
            return data;
        }

        byte[] decrypted = OpenSSLCryptUtil.getInstance().decryptEnvelopedCms(data, config
                .getDeviceIdentity().publicKey);

        // On failure, the warning report carries the device certificate's modification time and
        // SHA-256 thumbprint, and null is returned.
        if (decrypted == null) {
            Logger.error(logTag, "Decryption failed");
            File deviceCert = new File(config.getDeviceIdentity().certificate);
            String thumbprint = ByteUtils.toHexString(OpenSSLCryptUtil.sha256Hash(deviceCert));

            ReportAdapterUtil.reportWarnings(SdkContextHolder.getContext().getContext(),
                    PreferenceErrorListener.PreferenceErrorCode.DECRYPTION_FAIL,
                    String.format("%s Decryption failed. Certificate timestamp: %s, thumbprint: %s",
                            logTag, new Date(deviceCert.lastModified()), thumbprint));
        } else {
            Logger.debug(logTag, "Message decrypted.");
        }

        return decrypted;
    }

    @Keep
    public byte[] verifySignature(byte[] data) {
        byte[] verifyData = null;
        try {
            File rootCert = OpenSSLCryptUtil.getLanriLorRootCertificate();
            File serverCert = new File(config.getServerCertificate());
            // Empty data or a missing root or server certificate file yields null instead of an
            // exception.
            if (ByteUtils.isEmpty(data) || !rootCert.exists() || !serverCert.exists()) {
                Logger.error(logTag, "Signature verification failed.");
            } else {
                verifyData = OpenSSLCryptUtil.getInstance().verifySignatureAndGetMessagePKCS7(
                        data, config.getServerCertificate(), rootCert.getAbsolutePath());
                Logger.debug(logTag, "Signature verification done");
            }
        } catch (IOException e) {
            Logger.errorWithThrowable(logTag, "Error fetching acme root certificate", e);
        }

        return verifyData;
    }
}
