package com.lanrilor.net.escrowgateway;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.MapsKt;

import com.lanrilor.net.HttpGetMessage;

import app.network.ConnectionUrl;

import java.util.Map;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.TuplesKt;

/**
 * This class represents an HTTP Get Message request and response.
 */
public final class SMIMECertificateGETMessage extends HttpGetMessage implements KoinComponent {

    @NonNull
    public final String url;

    @NonNull
    public final String correlationId;

    /**
     * Unset until a non-null response arrives; read it through getResponsePayload.
     */
    public byte[] responsePayload;

    /**
     * Creates an instance of the {@link SMIMECertificateGETMessage} message.
     */
    public SMIMECertificateGETMessage(@NonNull String url, @NonNull String correlationId) {
        super("");

        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(correlationId, "correlationId");

        this.url = url;
        this.correlationId = correlationId;
    }

    /**
     * Create custom headers
     *
     * @return A map of custom headers
     */
    @NonNull
    @Override
    public Map<String, String> getCustomHttpHeaders() {
        // Every request carries a fixed version header of 1 and the correlation id given to the
        // constructor, unchanged for the life of the message.
        return MapsKt.mapOf(TuplesKt.to("version", "1"), TuplesKt.to("x-correlation-id", correlationId));
    }

    /**
     * Get SMIME Certificate URL on the server
     *
     * @return server address
     */
    @NonNull
    @Override
    public ConnectionUrl getServerAddress() {
        // The url is parsed again on each call and used as it stands, with no path or query added.
        ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(url, false);
        Intrinsics.checkNotNullExpressionValue(connectionUrl, "parse(url, false)");
        return connectionUrl;
    }

    /**
     * On success response from the server.
     *
     * @param result result from the server in byte array.
     */
    @Override
    public void onResponse(@Nullable byte[] result) {
        // A null body leaves responsePayload unset, so getResponsePayload then throws instead of
        // returning an empty array.
        if (result != null) {
            setResponsePayload(result);
        }
    }

    @NonNull
    public final String getCorrelationId() {
        return correlationId;
    }

    @NonNull
    public final byte[] getResponsePayload() {
        byte[] payload = responsePayload;
        if (payload != null) {
            return payload;
        }
        Intrinsics.throwUninitializedPropertyAccessException("responsePayload");
        return null;
    }

    @NonNull
    public final String getUrl() {
        return url;
    }

    public final void setResponsePayload(@NonNull byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "<set-?>");
        responsePayload = payload;
    }

    @Override
    @NonNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
