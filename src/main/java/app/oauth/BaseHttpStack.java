/*
 * Turns a Volley Request into an HttpRequest2 and runs it on a client borrowed from an ItemPool.
 * performRequest acquires the client and asks createRequest to build the method-specific request.
 * It then adds fixed settings and both header maps, calls the prepareRequest hook, sets timeouts
 * and executes. The client goes back to the pool in a finally block, whether execution returns or
 * throws. Subclasses change the request's shape by overriding createRequest, and clientPool and
 * context are shared by every call on the instance.
 */
package app.oauth;

import app.http.EnclosingRequest;
import app.http.HttpClient;
import app.http.HttpRequest2;
import app.http.HttpResponse2;
import app.http.PatchRequest;
import app.http.PostRequest;
import app.http.PutRequest;

import app.attachment3.AttachmentFileProvider;

import app.core.UserAgent;

import app.ews.ItemPool;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import stack.HttpStack;

import java.io.IOException;
import java.util.Map;

public class BaseHttpStack implements HttpStack {

    public static final String CONTENT_TYPE_HEADER = "Content-Type";

    /**
     * Source of the HttpClient that each performRequest call borrows and hands back.
     */
    public final ItemPool clientPool;
    /**
     * Passed unchanged to createRequest on every call; JaxbHttpStack's override builds its request
     * entity from it.
     */
    public final AttachmentFileProvider context;

    public BaseHttpStack(ItemPool client, AttachmentFileProvider context) {
        this.clientPool = client;
        this.context = context;
    }

    @Override
    public HttpResponse2 performRequest(
            Request<?> request, Map<String,String> additionalHeaders
    ) throws IOException, AuthFailureError, InterruptedException {
        HttpClient client = null;
        HttpRequest2 httpRequest;
        {
            try {
                // Acquired inside the try so that the finally block returns it to the pool even
                // when building or executing the request throws.
                client = this.clientPool.acquire();

                httpRequest = this.createRequest(client, this.context, request, additionalHeaders);
                httpRequest.setRedirectsEnabled(false);
                httpRequest.addHeader("Connection", "Keep-Alive");
                // Set after the headers from createRequest. The headers from request.getHeaders() are set
                // after these, so order matters when keys collide.
                applyHeaders(httpRequest, additionalHeaders);
                applyHeaders(httpRequest, request.getHeaders());
                prepareRequest(httpRequest);
                // Only the socket timeout follows the request's retry policy, for example 60000 ms
                // on a JaxbRequest's first attempt; connecting is capped at a fixed 5000 ms for
                // every request.
                int timeoutMs = request.getTimeoutMs();
                httpRequest.setConnectionTimeout(5000);
                client.setSoTimeout(timeoutMs);
                final HttpResponse2 response = client.execute(httpRequest);
                return response;
            } catch (IOException e) {
                throw e;
            } finally {
                this.clientPool.release(client);
            }

        }
    }

    /**
     * Picks the HttpClient factory method from Volley's method constant. POST, PUT and PATCH also
     * get a Content-Type from getBodyContentType(), a User-Agent and, when getBody() is non-null,
     * a byte-array entity. GET, DELETE, HEAD, OPTIONS and TRACE are built from the URL alone. Any
     * other method value throws IllegalStateException. getBody() is evaluated here, before any
     * network I/O, so an AuthFailureError from it propagates out of performRequest.
     */
    public HttpRequest2 createRequest(
            HttpClient httpClient, AttachmentFileProvider context, Request<?> request, Map<String,String> additionalHeaders
    ) throws AuthFailureError {
        HttpRequest2 httpRequest = null;
        boolean hasBody;

        switch (request.getMethod()) {

            case Request.Method.GET: {
                httpRequest = httpClient.get(request.getUrl());
                break;
            }

            case Request.Method.POST: {
                PostRequest postRequest = httpClient.post(request.getUrl());
                postRequest.addHeader(CONTENT_TYPE_HEADER, request.getBodyContentType());
                postRequest.addHeader("User-Agent", UserAgent.getUserAgent());
                attachBody(httpClient, postRequest, request);
                httpRequest = postRequest;
                break;
            }

            case Request.Method.PUT: {
                PutRequest putRequest = httpClient.put(request.getUrl());
                putRequest.addHeader(CONTENT_TYPE_HEADER, request.getBodyContentType());
                putRequest.addHeader("User-Agent", UserAgent.getUserAgent());
                attachBody(httpClient, putRequest, request);
                httpRequest = putRequest;
                break;
            }

            case Request.Method.PATCH: {
                final PatchRequest patchRequest = httpClient.patch(request.getUrl());
                patchRequest.addHeader(CONTENT_TYPE_HEADER, request.getBodyContentType());
                patchRequest.addHeader("User-Agent", UserAgent.getUserAgent());
                attachBody(httpClient, patchRequest, request);
                httpRequest = patchRequest;
                break;
            }

            case Request.Method.DELETE: {
                httpRequest = httpClient.delete(request.getUrl());
                break;
            }

            case Request.Method.HEAD: {
                httpRequest = httpClient.head(request.getUrl());
                break;
            }

            case Request.Method.OPTIONS: {
                httpRequest = httpClient.options(request.getUrl());
                break;
            }

            case Request.Method.TRACE: {
                httpRequest = httpClient.trace(request.getUrl());
                break;
            }

            case Request.Method.DEPRECATED_GET_OR_POST: {
                // The body is built once. If it is null the request is sent as GET, otherwise as
                // POST with getPostBodyContentType() as its content type.
                byte[] postBody = request.getBody();
                hasBody = postBody != null;
                if (hasBody) {
                    final PostRequest postRequest = httpClient.post(request.getUrl());
                    postRequest.addHeader(CONTENT_TYPE_HEADER, request.getPostBodyContentType());
                    postRequest.addHeader("User-Agent", UserAgent.getUserAgent());
                    postRequest.setEntity(httpClient.newByteArrayEntity(postBody));
                    httpRequest = postRequest;
                } else {
                    httpRequest = httpClient.get(request.getUrl());
                }
                break;
            }

            default:
                throw new IllegalStateException("Unknown request method.");

        }
        return httpRequest;
    }

    /**
     * Runs after every header is applied and before the timeouts are set, and does nothing here.
     * An override therefore sees the final header set, and if it throws IOException the client is
     * still released.
     */
    public void prepareRequest(HttpRequest2 httpRequest) throws IOException {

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
     * A null body leaves the request with no entity, so a POST, PUT or PATCH is sent empty but
     * keeps its Content-Type header. JaxbRequest.getBody() returns null after a serialization
     * failure, so that failure also produces an empty body.
     */
    public static void attachBody(HttpClient client, final EnclosingRequest enclosingRequest, Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body != null) {
            enclosingRequest.setEntity(client.newByteArrayEntity(body));
        }
    }
}
