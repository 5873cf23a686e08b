package com.lanrilor.solleno.service;

import app.pinning.PinConfig;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.lanrilor.solleno.TrustSpecs;
import com.lanrilor.net.HttpGetMessage;

import app.network.ConnectionUrl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.gallevia.GalleVia;
import app.util.Logger;
import app.support.Preconditions;

/**
 * AWMessage to get public key pins from AutoDiscovery.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ADPinnedPublicKeyMessage extends HttpGetMessage {

    public static final String ERROR_MESSAGE = "unexpected error occurred";
    public static final String TAG = "ADPinnedPublicKeyMessage";
    /**
     * Chosen once, at class initialization; the host is appended directly after "URL=".
     */
    public static final String AUTO_DISCOVERY_URL =
            GalleVia.isDebuggable() ? "https://lookup-dev.example/autodiscovery/HostRegistry.aws?URL="
                    : "https://lookup.example/autodiscovery/HostRegistry.aws?URL=";
    @Nullable
    public PinConfig trustInfo;
    /**
     * Stays false until onResponse sees a non-empty body that does not contain ERROR_MESSAGE.
     */
    public boolean responseValid = false;
    public final String hostUrl;

    public ADPinnedPublicKeyMessage(@NonNull String hostUrl) {
        super("");
        // TextUtils.isEmpty is true for null as well as "", so both are rejected.
        if (TextUtils.isEmpty(hostUrl)) {
            throw new IllegalArgumentException("Host URL should not be empty");
        }
        this.hostUrl = hostUrl;
    }

    /**
     * get pinning related information from response
     * @return TrustInfo
     */
    @Nullable
    public PinConfig getTrustInfo() {
        return trustInfo;
    }

    /**
     * check if response from server is valid (an error message or an empty response are treated as invalid.)
     * @return boolean
     */
    public boolean isResponseValid() {
        return responseValid;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        // For example, host "ds.example" yields ".../HostRegistry.aws?URL=ds.example".
        String fullURLWithHost = AUTO_DISCOVERY_URL + hostUrl;
        Logger.debug(TAG, "getServerAddress " + fullURLWithHost);
        return ConnectionUrl.fromConnectionString(fullURLWithHost, true);
    }

    @Override
    public TrustSpecs getTrustSpecs() {
        // Verified against the bundled default assets spec, not the system chain.
        return TrustSpecs.DefaultAssetsSpec.INSTANCE;
    }

    /**
     * Parse response from server.<br/>
     * An empty response or a response containing {@link ADPinnedPublicKeyMessage#ERROR_MESSAGE} is treated as invalid
     * (see {@link ADPinnedPublicKeyMessage#isResponseValid}); otherwise the pinning information is parsed from it
     * (see {@link ADPinnedPublicKeyMessage#getTrustInfo()}).
     *
     * @param response - response from server.
     */
    @Override
    public void onResponse(byte[] response) {
        Preconditions.checkNotNull(response);
        Logger.debug(TAG, "onResponse");
        final String result = new String(response);
        String logMessage;
        // A whitespace-only body counts as empty.
        if (!"".equalsIgnoreCase(result.trim())) {
            // The error text anywhere in the body marks the response invalid, even if the rest is
            // valid JSON.
            responseValid = !result.contains(ERROR_MESSAGE);
            if (responseValid) {
                Logger.info(TAG, TAG + " - Response received successfully");
                Logger.verbose(TAG, TAG + " - Response: " + result);

                // A valid but non-JSON body leaves responseValid true while trustInfo stays null,
                // so callers need to check both.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    trustInfo = new PinConfig(jsonObject);
                } catch (JSONException e) {
                    Logger.errorWithThrowable(TAG, "could not parse trust service response", e);
                }

            } else {
                logMessage = TAG + " - An error occurred during AD pinned cert fetch.";
                Logger.debug(TAG, logMessage);
            }
        } else {
            logMessage = TAG + " - Empty response from server.";
            Logger.debug(TAG, logMessage);
            responseValid = false;
        }
    }
}
