/*
 * Describes one POST exchange with an escrow gateway for an S/MIME certificate, built from a
 * target URL, a correlation id and a version that the constructor checks for null. It overrides
 * HttpPostMessage hooks for the address, headers, content type and body, and stores the reply in
 * onResponse. The body comes from getPostDataInput, which looks up the escrowGateway entry of the
 * key store through Koin and sends its first certificate as Base64 inside a JSON object, while
 * getPostData yields an empty array. responsePayload is set only by a non-null reply, so
 * getResponsePayload may be called only after one has arrived.
 */
package com.lanrilor.net.escrowgateway;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.Base64;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;

import com.lanrilor.net.HttpPostMessage;
import com.lanrilor.storage.DefaultSDKKeyStore;
import com.lanrilor.storage.SDKKeyStore;

import app.network.ConnectionUrl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.koin.core.Koin;

import kotlin.text.Charsets;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;

import kotlin.TuplesKt;

/**
 * This class represents an HTTP PostMessage for S/MIME certificate.
 */
@SourceDebugExtension({"SMAP\nSMIMECertificatePostMessage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SMIMECertificatePostMessage.kt\ncom/lanrilor/net/escrowgateway/SMIMECertificatePostMessage\n+ 2 KoinComponent.kt\norg/koin/core/component/KoinComponentKt\n+ 3 Scope.kt\norg/koin/core/scope/Scope\n+ 4 Koin.kt\norg/koin/core/Koin\n*L\n1#1,64:1\n41#2,6:65\n47#2:72\n133#3:71\n107#4:73\n*S KotlinDebug\n*F\n+ 1 SMIMECertificatePostMessage.kt\ncom/lanrilor/net/escrowgateway/SMIMECertificatePostMessage\n*L\n33#1:65,6\n33#1:72\n33#1:71\n33#1:73\n*E\n"})
public final class SMIMECertificatePostMessage extends HttpPostMessage implements KoinComponent {

    // Connection string that getServerAddress parses on every call; it is not validated at
    // construction.
    @NonNull
    public final String url;

    // Sent unchanged as the x-correlation-id header so the request can be matched up on the server
    // side.
    @NonNull
    public final String correlationId;

    // Its getValue() text becomes part of the Accept media type built in getCustomHttpHeaders.
    @NonNull
    public final SMIMECertRequestViaEscrowGateway.Version version;

    // Null until onResponse receives non-null bytes; getResponsePayload throws rather than
    // returning that null.
    public byte[] responsePayload;

    /**
     * Creates an instance of the {@link SMIMECertificatePostMessage} message.
     */
    public SMIMECertificatePostMessage(
            @NonNull String url,
            @NonNull String correlationId,
            @NonNull SMIMECertRequestViaEscrowGateway.Version version) {

        // The superclass gets an empty string because this message has no value of its own to
        // pass.
        super("");
        // These checks throw before any field is assigned, so a half-built message never exists.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(correlationId, "correlationId");
        Intrinsics.checkNotNullParameter(version, "version");

        this.url = url;
        this.correlationId = correlationId;
        this.version = version;
    }

    /**
     * Create custom headers
     *
     * @return A map of custom headers
     */
    @NonNull
    @Override
    public Map<String, String> getCustomHttpHeaders() {
        // For example, a version whose getValue() is "3" yields the header Accept:
        // application/json;version=3.
        return MapsKt.mapOf(TuplesKt.to("Accept", "application/json;version=" + version.getValue()),
                TuplesKt.to("x-correlation-id", correlationId));
    }

    /**
     * Get SMIME Certificate URL on the server
     *
     * @return server address
     */
    @NonNull
    @Override
    public ConnectionUrl getServerAddress() {
        // The false flag is passed as is; the null check makes a failed parse fail here rather
        // than inside the HTTP call.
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
        // A null reply leaves any earlier payload in place instead of clearing it.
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
        // The thrown exception names the field, so reading before a reply fails loudly; the return
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("responsePayload");
        return null;
    }

    @NonNull
    public final String getUrl() {
        return url;
    }

    @NonNull
    public final SMIMECertRequestViaEscrowGateway.Version getVersion() {
        return version;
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

    @NonNull
    @Override
    public String getContentType() {
        // Matches the JSON object that getPostDataInput streams.
        return "application/json";
    }

    @NonNull
    @Override
    public byte[] getPostData() {
        //      The post data is streamed by getPostDataInput as JSON that should look like.
        //      {
        //                  "encryption_certificate": "YmFzZTY0IGVuY3J5cHRpb24gY2VydGlmaWNhdGUgc3RyaW5n",
        //                  "encryption_algorithm": "2.16.840.1.101.3.4.1.42"
        //      }
        return new byte[0];
    }

    @NonNull
    @Override
    public InputStream getPostDataInput() {
        // Any failure, such as no key store binding or a certificate that cannot be encoded, is
        // passed up unchanged through rethrow instead of being wrapped.
        try {
            JSONObject postDataJson = new JSONObject();

            // The key store is taken from the component's own scope if it has one, else from the root scope
            KoinComponent koinComponent = (KoinComponent) this;
            // Reads every entry stored under the escrowGateway alias from the DefaultSDKKeyStore
            // resolved through Koin.
            List<SDKKeyStore.Entry> keyGatewayEntry =
                    ((DefaultSDKKeyStore) (koinComponent instanceof KoinScopeComponent
                            ? ((KoinScopeComponent) koinComponent).getScope()
                            : koinComponent.getKoin().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(DefaultSDKKeyStore.class), null, null))
                            .getEntries("escrowGateway");

            // Only the first entry is used; a null list leaves entry null, and the body is then an
            // empty JSON object.
            SDKKeyStore.Entry entry = keyGatewayEntry != null ? keyGatewayEntry.get(0) : null;

            // Entries that are not KeyEntry instances are skipped in the same way, still producing
            // an empty object.
            SDKKeyStore.Entry.KeyEntry keyEntry = (SDKKeyStore.Entry.KeyEntry) (entry instanceof SDKKeyStore.Entry.KeyEntry ? entry : null);
            if (keyEntry != null) {
                Certificate[] certificates = keyEntry.getCertificateChain();
                if (certificates != null) {
                    // getOrNull returns null for an empty chain instead of throwing, so an empty
                    // chain also sends {}.
                    Certificate certificateChain = ArraysKt.getOrNull(certificates, 0);
                    if (certificateChain != null) {
                        // The first certificate's encoded form is Base64 text with flag 0, which
                        // is Base64.DEFAULT and inserts line breaks that JSONObject escapes in the
                        // string.
                        postDataJson.put("encryption_certificate", Base64.encodeToString(certificateChain.getEncoded(), 0));
                        // Both keys are written together and only when a certificate exists, so
                        // the server gets both or neither.
                        postDataJson.put("encryption_algorithm", "2.16.840.1.101.3.4.1.42");
                    }
                }
            }

            String postDataProperties = postDataJson.toString();
            Intrinsics.checkNotNullExpressionValue(postDataProperties, "postDataJson.toString()");
            // Encoded as UTF-8 so the byte stream matches the JSON content type.
            byte[] bytes = postDataProperties.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            return new ByteArrayInputStream(bytes);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, leave the method undeclared;
        // callers write throw rethrow(...) so their code still ends in a throw.
        throw (T) thrown;
    }
}
