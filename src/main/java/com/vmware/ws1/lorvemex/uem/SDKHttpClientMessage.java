/*
 * Adapts a transport-neutral ApiMessage onto the SDK's BaseMessage HTTP machinery so it can travel
 * as a HubMessage. The ApiMessage supplies the method, path, content type, body and response
 * parsing. The environment supplies the base URL, and extra headers come from the attached
 * SDKHttpClientRequest. send() runs the base request and then publishes a HubResponse whose
 * methods read this message's parsed data, error and status at call time, so getResponse() is null
 * until send() has returned.
 */
package com.vmware.ws1.lorvemex.uem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.network.ConnectionUrl;

import com.lanrilor.solleno.TrustSpecs;
import com.lanrilor.net.BaseMessage;
import com.vmware.ws1.lorvemex.model.HttpStatusCode;

import hub.client.HubMessage;

import lorvemex.config.EnvironmentInfo;

import lorvemex.api.ApiMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SDKHttpClientMessage extends BaseMessage implements HubMessage {

    private final EnvironmentInfo environmentInfo;
    private final ApiMessage apiMessage;
    private final @NotNull
    SDKHttpClientRequest request = new SDKHttpClientRequest();

    /**
     * Parsed response body, written by translateServerResponse or onResponse and read through the
     * HubResponse built in send.
     */
    @Nullable
    private Object data;


    @Nullable
    private Throwable error;

    /**
     * Null until send() returns; each send replaces it.
     */
    @Nullable
    private HubResponse response;


    public SDKHttpClientMessage(EnvironmentInfo environmentInfo, ApiMessage apiMessage) {
        super("android-mx-client");
        this.environmentInfo = environmentInfo;
        this.apiMessage = apiMessage;
    }

    @NotNull
    @Override
    public String getRequestMethod() {
        // Uses the enum constant's name, so Method.POST becomes "POST".
        return apiMessage.method().name();
    }

    @Override
    public void setHMACRequestBody() {
    }

    @NotNull
    @Override
    public TrustSpecs getTrustSpecs() {
        // Always uses the system-chain trust spec, whatever the environment.
        return TrustSpecs.SystemChainSpec.INSTANCE;
    }

    @NotNull
    @Override
    public ConnectionUrl getServerAddress() {
        // Rebuilt on each call from the environment URL, with its path set to the message's path,
        // so the same ApiMessage can target any environment.
        final ConnectionUrl connection = ConnectionUrl.fromConnectionString(environmentInfo.getUrl(), false);
        connection.setPath(apiMessage.path());
        return connection;
    }

    @Override
    public String getContentType() {
        String content = apiMessage.contentType();
        // A null content type from the ApiMessage falls back to the base class's value; the body
        // below uses the same fallback.
        return content != null ? content : super.getContentType();
    }

    @NotNull
    @Override
    public InputStream getPostDataInput() {
        final InputStream body = apiMessage.body();
        return body != null ? body : super.getPostDataInput();
    }

    @Override
    public boolean onPreSend() {
        return true;
    }

    @NotNull
    @Override
    public Map<String, String> getCustomHttpHeaders() {
        // Request headers are added after the base headers, so a request header with the same name
        // overrides the base value. Within the request set, the later of two pairs with the same
        // name wins when the pairs are turned into a map.
        final Map<String, String> map = new LinkedHashMap<>();
        Map<String, String> httpHeaders = super.getCustomHttpHeaders();
        map.putAll(httpHeaders);
        map.putAll(MapsKt.toMap(getRequest().getHeaders()));
        return map;
    }

    @Override
    public void setETagHeader(@Nullable HttpURLConnection urlConnection) {
        // Only messages that opt in get the base ETag handling; the others skip it.
        if (apiMessage.setETag()) {
            super.setETagHeader(urlConnection);
        }
    }

    @Override
    public void translateServerResponse(@Nullable InputStream inputStream) throws IOException {
        // The ApiMessage gets the raw stream first; the base class reads the stream only when the
        // ApiMessage returns null.
        data = apiMessage.processResponse(inputStream);
        if (data != null) return;
        super.translateServerResponse(inputStream);
    }

    @Override
    public void onResponse(@Nullable byte[] responseData) {
        // Base handling runs first, then data is set to the ApiMessage's parse of the bytes,
        // replacing any value from translateServerResponse, even with null.
        super.onResponse(responseData);

        data = apiMessage.processResponse(responseData);
    }

    @NotNull
    @Override
    public SDKHttpClientRequest getRequest() {
        return request;
    }

    @Nullable
    @Override
    public HubResponse getResponse() {
        return response;
    }

    @Override
    public void setResponse(@Nullable HubResponse statusCode) {
        this.response = statusCode;
    }

    @Override
    public void send() throws MalformedURLException {
        // The response object is built only after the base send returns; if super.send() throws,
        // response keeps its previous value.
        super.send();
        setResponse(new HubResponse() {
            @Nullable
            @Override
            public Object data() {
                return data;
            }

            @Nullable
            @Override
            public Throwable error() {
                return error;
            }

            @NotNull
            @Override
            public HttpStatusCode statusCode() {
                // Read on each call from the base response code and mapped through fromCode.
                return HttpStatusCode.Companion.fromCode(getResponseStatusCode());
            }

            @NotNull
            @Override
            public Set<Pair<String, Set<String>>> getHeaders() {
                // Each header name and its value list become a pair of the name and a set of
                // values, so repeated values collapse: "Set-Cookie" with ["a","a","b"] becomes
                // ("Set-Cookie", {"a","b"}).
                Map<String, List<String>> responseHeaders = SDKHttpClientMessage.this.getResponseHeaders();
                Collection collection = new ArrayList<>(responseHeaders.size());
                for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
                    String key = entry.getKey();
                    List<String> value = entry.getValue();
                    collection.add(TuplesKt.to(key, CollectionsKt.toSet(value)));
                }
                return CollectionsKt.toSet(collection);
            }
        });
    }

}
