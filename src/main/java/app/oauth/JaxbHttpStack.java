/*
 * An HttpStack that sends every request as a POST whose body comes from a file-backed entity. It
 * reuses BaseHttpStack.performRequest and replaces only createRequest, which ignores the request's
 * method and builds the body from the request and the AttachmentFileProvider.
 */
package app.oauth;

import app.http.EnclosingRequest;
import app.http.HttpClient;
import app.http.HttpRequest2;
import app.http.PostRequest;

import app.attachment3.AttachmentFileProvider;

import app.core.UserAgent;

import app.ews.ItemPool;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.util.Map;

public class JaxbHttpStack extends BaseHttpStack {
    public JaxbHttpStack(ItemPool client, AttachmentFileProvider context) {
        super(client, context);
    }

    /**
     * The Content-Type comes from the request's providerType, and getBody() is never called, so a
     * JaxbRequest's composer is bypassed here.
     */
    @Override
    public HttpRequest2 createRequest(
            HttpClient httpClient, AttachmentFileProvider context, Request<?> request, Map<String,String> additionalHeaders
    ) throws AuthFailureError {
        final PostRequest enclosingRequest = httpClient.post(request.getUrl());
        enclosingRequest.addHeader(CONTENT_TYPE_HEADER, request.getBodyContentType());
        enclosingRequest.addHeader("User-Agent", UserAgent.getUserAgent());
        attachRequestEntity(enclosingRequest, request, context);
        return enclosingRequest;
    }

    @SuppressWarnings("deprecation")
    public static void applyHeaders(HttpRequest2 httpRequest, Map<String, String> headers) {
        String value;
        for (String key : headers.keySet()) {
            value = headers.get(key);
            httpRequest.setHeader(key, value);
        }
    }

    /**
     * The unchecked cast requires every request given to this stack to be a FileJaxbRequest; any
     * other Request type throws ClassCastException.
     */
    public static void attachRequestEntity(final EnclosingRequest enclosingRequest, Request<?> request, AttachmentFileProvider context) throws AuthFailureError {
        enclosingRequest.setEntity(new ExtensionHostContext((FileJaxbRequest) request, context));
    }
}
