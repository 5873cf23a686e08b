/*
 * Builds the value of the MAG proxy authentication header: an identifier naming the signing mode,
 * device uid and package, joined to a base64 CMS signature of the destination.
 * getMagProxyAuthHeader calls buildAuthParts, which calls signMessage. signMessage checks
 * SignatureCache and only on a miss signs through signCms with the PKCS#12 client certificate from
 * the MAG configuration. The shared instance is created lazily, and signCms is synchronized on it.
 */
package com.lanrilor.proxy;

import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.gateway.config.MagConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import app.util.Logger;

/** Builds signed MAG proxy authentication headers. */
public class SignerUtility {

	public static SignerUtility sharedInstance;

	/** Singleton instance accessor */
	public static synchronized SignerUtility getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new SignerUtility();
		}
		return sharedInstance;
	}

	/** Create a CMS signature of the data using the MAG client certificate */
	public final synchronized byte[] signCms(byte[] data) throws GatewayException {
		// The proxy config is cast to MagConfiguration on every call, so calling this while
		// another config type is active throws ClassCastException.
		MagConfiguration magConfiguration = (MagConfiguration)GatewayConfigManager.getInstance().getProxyConfig();
        String p12 = magConfiguration.getCertUtil().getMagClientCertPkcs12Data();
		// The certificate is held as base64 text and decoded with flag 0 (Base64.DEFAULT) before
		// signing.
		return OpenSSLCryptUtil.getInstance().createSignedCmsWithPKC12Data(data, Base64.decode(p12, 0), magConfiguration.getCertUtil().getKeyStorePassword(), true);
	}

	/** Given a destination address generate the identifier and signature parts of the MAG header */
    public final String[] buildAuthParts(String urlOrHost, boolean useCms) {
        if (!useCms) {
            // Use the host part of the URL in the signature string
            if (urlOrHost.startsWith("http")) {
                try {
                    urlOrHost = new URL(urlOrHost).getHost();
                } catch (MalformedURLException ignored) {
                }
            }
        }

        String[] authParts = new String[2];
        String packageName = GatewayConfigManager.getInstance().getPackageName();

        StringBuilder authIdentifier = new StringBuilder();
        // The result looks like "alg:cms1;uid:<device uid>;bundleid:<package>", with cms2 when
        // useCms is set.
        if (useCms) {
            authIdentifier.append("alg:cms2");
        } else {
            authIdentifier.append("alg:cms1");
        }
        authIdentifier.append(";uid:").append(GatewayConfigManager.getInstance().getDeviceUid());
        authIdentifier.append(";bundleid:").append(packageName);

        authParts[0] = authIdentifier.toString();

        String signature = "";
        String message = urlOrHost + "\n";

        // A signing failure is logged, not thrown, so the header is still built with an empty
        // signature part.
        try {
            signature = signMessage(message);
        } catch (Exception e) {
            Logger.errorWithThrowable("Proxy", "Error signing message: " + e.getMessage(), e);
        }

        authParts[1] = signature;
        return authParts;
    }

    public final String signMessage(String message) throws UnsupportedEncodingException, GatewayException {
        Logger.verbose("Proxy", "Signing - '" + message + "' EOM");
        // The cache key is the exact message including its trailing newline; a hit returns the
        // stored base64 text without signing again.
        String cached = SignatureCache.getInstance().get(message);
        if (cached != null) {
            return cached;
        }

        byte[] cmsData = signCms(message.getBytes("UTF-8"));
        // NO_WRAP keeps the base64 text on one line so it can sit inside a single header value.
        String signature = Base64.encodeToString(cmsData, Base64.NO_WRAP);
        SignatureCache.getInstance().put(message, signature);
        return signature;
    }

    public String getMagProxyAuthHeader(String urlOrHost, boolean useCms) {
        String[] authParts = buildAuthParts(urlOrHost, useCms);
        // Base64 text never contains a colon, so after decoding, the signature is everything after
        // the last colon, e.g. "alg:cms1;uid:U;bundleid:P:SIG". The whole string is then base64
        // encoded again.
        String emb = authParts[0] + ":" + authParts[1];
        String headersValue = "";
        try {
            headersValue = Base64.encodeToString(emb.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            Logger.error("Proxy", "Error creating MAG proxy auth header using UTF-8. Using default charset. Error : " + e.getMessage());
            headersValue = Base64.encodeToString(emb.getBytes(), Base64.NO_WRAP);
        }

        return headersValue;
    }
}
