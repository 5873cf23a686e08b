/*
 * Callbacks and data a host app supplies to the pinning code: where the device service lives, how
 * to react to failures, a repository and an HMAC value.
 */
package com.lanrilor.solleno;

import androidx.annotation.Keep;

import app.network.ConnectionUrl;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quavalix.QuavaLixRepository;

import java.security.cert.X509Certificate;

@Keep
public interface SSLPinningContext {

    @Nullable ConnectionUrl getDeviceServiceUri();

    /**
     * May be called on any thread, so implementations must synchronise their own state; leafCert
     * can be null.
     */
    @AnyThread void onSSLPinningValidationFailure(@NonNull String serverUrl, @Nullable X509Certificate leafCert);

    @AnyThread void onSSLPinningRequestFailure(@NonNull String serverUrl, @Nullable X509Certificate leafCert);

    @NonNull QuavaLixRepository getRepository();

    @NonNull byte[] getAppHmac();
}
