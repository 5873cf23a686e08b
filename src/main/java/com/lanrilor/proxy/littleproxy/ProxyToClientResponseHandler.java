/*
 * Rewrites responses going back to the client, but only when NonFqdnUtil reports the workaround
 * applies. handle() passes any Location header through UrlUtils.escapeReplacement. For a response
 * that also carries its body and has an html, javascript, json or xml Content-Type, it decodes the
 * body, rewrites it the same way and builds a new full response. The request is used only for the
 * URI in the log. Every other object comes back unchanged, as the same instance.
 */
package com.lanrilor.proxy.littleproxy;

import android.content.Context;

import com.lanrilor.proxy.utils.NonFqdnUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.HttpContent;
import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.util.CharsetUtil;

import java.nio.charset.Charset;
import app.util.Logger;

import app.util.UrlUtils;

/**
 * produces the response that will be sent back to the client
 */
public class ProxyToClientResponseHandler {

    public HttpObject httpObject;
    public Context context;
    public HttpRequest httpRequest;

    public ProxyToClientResponseHandler(HttpObject httpObject, Context context, HttpRequest httpRequest) {
        this.httpObject = httpObject;
        this.context = context;
        this.httpRequest = httpRequest;
    }

    /**
     * Returns 0 when the header is missing, empty or not a number, and logs the parse failure, so
     * callers cannot tell an absent header from a zero-length body.
     */
    public final long getContentLength(HttpResponse httpResponse) {
        String contentLength = httpResponse.headers().get("Content-Length");
        long length = 0;
        if (contentLength != null && !contentLength.isEmpty())
            try {
                length = Long.parseLong(contentLength);
            } catch (NumberFormatException e) {
                Logger.errorWithThrowable("Proxy", "Number Format Exception ", e);
            }

        return length;
    }

    /**
     * Builds a new DefaultFullHttpResponse rather than editing the old content. The old response's
     * headers, already holding the updated Content-Length, are then copied onto it.
     */
    public final HttpResponse replaceNonFqdnInBody(HttpRequest httpRequest, HttpResponse httpResponse, String strBody) {

        String uri = httpRequest.getUri();
        long lengthBeforeReplacement = strBody.length();
        long start = System.currentTimeMillis();
        String strBodyReplaced = UrlUtils.escapeReplacement(strBody);
        long stop = System.currentTimeMillis();
        Logger.verbose("Proxy","Time taken to replace Non-FQDN in body : "+(stop-start)+" for "+uri);
        // Read only for the log line below; nothing is sized from the header value.
        long headerContentLength = getContentLength(httpResponse);
        Logger.verbose("Proxy","Content-Length from body : "+lengthBeforeReplacement+" : from header : "+headerContentLength);
        // The header value is the byte count of the body exactly as written below.
        byte[] replacedBytes = strBodyReplaced.getBytes(Charset.forName("UTF-8"));
        long updatedContentLength = replacedBytes.length;
        // replaceHeader only swaps a header that already exists, so a response without
        // Content-Length gets none added, and a zero-byte result keeps the old value. Example: a
        // body that becomes 1200 UTF-8 bytes sets Content-Length to 1200.
        if(updatedContentLength > 0)
            replaceHeader(httpResponse, "Content-Length", "" + updatedContentLength);
        ByteBuf newBuffer = io.netty.buffer.Unpooled.copiedBuffer(replacedBytes);
        DefaultFullHttpResponse newHttpResponse = new DefaultFullHttpResponse(httpResponse.getProtocolVersion(), httpResponse.getStatus(), newBuffer);
        // set() replaces all of the new response's headers with the old response's, which is why
        // the Content-Length update has to happen before this line.
        newHttpResponse.headers().set(httpResponse.headers());

        return newHttpResponse;
    }

    /**
     * Removing and then adding collapses any repeated values of the key into the single new one,
     * while a key that is absent stays absent.
     */
    public final void replaceHeader(HttpResponse httpResponse, String headerKey, String headerValue) {
        if (!httpResponse.headers().contains(headerKey))
            return;
        httpResponse.headers().remove(headerKey);
        httpResponse.headers().add(headerKey, headerValue);
    }

    /**
     * The WebView check runs on every call, but NonFqdnUtil caches the version after the first
     * successful lookup.
     */
    public HttpObject handle() {
        if(!NonFqdnUtil.shouldHandleNonFqdnBug(context)) {
            return httpObject;
        }
        if(httpObject instanceof HttpResponse) {
            HttpResponse httpResponse = (HttpResponse) httpObject;
            String redirectUrl = httpResponse.headers().get("Location");
            if(redirectUrl !=  null) {
                Logger.debug("Proxy", "handling non Fqdn redirect response");
                // The Location header is rewritten even when the response carries no body.
                String replacedUrl = UrlUtils.escapeReplacement(redirectUrl);
                httpResponse.headers().remove("Location");
                httpResponse.headers().add("Location", replacedUrl);
            }
            // Only a response that is also HttpContent, with its body attached, gets its body
            // rewritten; a header-only object has just its Location changed.
            if(httpResponse instanceof HttpContent) {
                HttpContent httpContent = (HttpContent) httpResponse;
                String contentType = httpResponse.headers().get("Content-Type");
                // Matching is by substring, so values such as application/json; charset=utf-8 and
                // text/xml both qualify.
                if(contentType != null && (contentType.contains("html") || contentType.contains("javascript") || contentType.contains("json") || contentType.contains("xml"))) {
                    // The body is decoded as UTF-8 whatever charset Content-Type names.
                    String content = httpContent.content().toString(CharsetUtil.UTF_8);
                    if(content != null && !content.isEmpty()) {
                        return replaceNonFqdnInBody(httpRequest, httpResponse, content);
                    }
                }
            }


        }
        return httpObject;
    }


}
