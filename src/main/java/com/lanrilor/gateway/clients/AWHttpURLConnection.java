package com.lanrilor.gateway.clients;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.landerel.AuthDataModel;
import app.landerel.AuthDataModelImpl;

/**
 * An HttpURLConnection that wraps another one and answers the server's authentication challenge
 * before the response is read: the first call that needs the response runs handleAuthResponse,
 * which by default runs authenticateNtlm. Subclasses implement the schemes. A body written to the
 * output stream is kept in requestBody, for the scheme to send with its authenticated request.
 * Credentials are the enrollment credentials of the credential store.
 */
public class AWHttpURLConnection extends HttpURLConnection {

    public static final String TAG = "AWHttpURLConnection";

    public HttpURLConnection httpConnection;
    @Nullable
    public Context activityContext;
    public final boolean isHttps;
    public ByteArrayOutputStream requestBody;
    // NTLM handshake passes made with prompted credentials.
    public int ntlmAuthCount = 0;
    // Headers of the last 401 or 407 response, read by readAuthHeaders.
    @Nullable
    public Map<String, List<String>> authRequestResponse;
    public AuthDataModel credentialStore = new AuthDataModelImpl();

    // Request properties set through this connection, applied again to a reset connection.
    private final Map<String, List<String>> requestProperties = new LinkedHashMap<>();
    private boolean authHandled;

    public AWHttpURLConnection(HttpURLConnection connection, boolean isHttps) {
        super(connection.getURL());
        this.httpConnection = connection;
        this.isHttps = isHttps;
    }

    public AWHttpURLConnection(Context context, HttpURLConnection connection, boolean isHttps) {
        this(connection, isHttps);
        this.activityContext = context;
    }

    public Context getContext() {
        return activityContext;
    }

    public String getUsername() {
        return credentialStore.getFullUsername();
    }

    public char[] getPassword() {
        return credentialStore.getPasswordChars();
    }

    /**
     * Answers the authentication challenge of the response, if any. Runs once per connection.
     */
    public void handleAuthResponse() throws IOException {
        authenticateNtlm();
    }

    /**
     * Runs the NTLM handshake; nothing here, NtlmHttpURLConnection implements it.
     */
    public void authenticateNtlm() throws IOException {
    }

    private void ensureAuthenticated() throws IOException {
        if (!authHandled) {
            authHandled = true;
            handleAuthResponse();
        }
    }

    private void ensureAuthenticatedQuietly() {
        try {
            ensureAuthenticated();
        } catch (IOException e) {
            // The response is read as it stands.
        }
    }

    public void readAuthHeaders(HttpURLConnection connection) {
        authRequestResponse = connection.getHeaderFields();
    }

    /**
     * The challenge of a 401 (WWW-Authenticate) or 407 (Proxy-Authenticate) response: its first
     * value, or null when the response carries none.
     */
    @Nullable
    public AuthRequestResponseModel getAuthRequestModel(int statusCode) {
        if (authRequestResponse == null) {
            readAuthHeaders(httpConnection);
        }
        boolean proxy = statusCode == HTTP_PROXY_AUTH;
        String challengeHeader = proxy ? "Proxy-Authenticate" : "WWW-Authenticate";
        for (Map.Entry<String, List<String>> header : authRequestResponse.entrySet()) {
            if (challengeHeader.equalsIgnoreCase(header.getKey()) && header.getValue() != null && !header.getValue().isEmpty()) {
                return AuthRequestResponseModel.parse(proxy ? "Proxy-Authorization" : "Authorization", header.getValue().get(0));
            }
        }
        return null;
    }

    /**
     * Replaces the used connection with a new one to the same URL, with the same method, settings
     * and request properties. The old response is drained so that its socket can be reused, as
     * connection-based schemes like NTLM need.
     */
    public void resetConnection() throws IOException {
        HttpURLConnection old = httpConnection;
        HttpURLConnection fresh = (HttpURLConnection) old.getURL().openConnection();
        fresh.setRequestMethod(old.getRequestMethod());
        fresh.setConnectTimeout(old.getConnectTimeout());
        fresh.setReadTimeout(old.getReadTimeout());
        fresh.setInstanceFollowRedirects(old.getInstanceFollowRedirects());
        fresh.setUseCaches(old.getUseCaches());
        fresh.setDoInput(old.getDoInput());
        fresh.setDoOutput(old.getDoOutput());
        for (Map.Entry<String, List<String>> property : requestProperties.entrySet()) {
            for (String value : property.getValue()) {
                fresh.addRequestProperty(property.getKey(), value);
            }
        }
        releaseConnection(old);
        httpConnection = fresh;
        authRequestResponse = null;
    }

    /**
     * Reads what is left of the connection's response and closes it, without closing the socket.
     */
    public void releaseConnection(HttpURLConnection connection) {
        try {
            InputStream stream = connection.getErrorStream();
            if (stream == null) {
                stream = connection.getInputStream();
            }
            byte[] buffer = new byte[1024];
            while (stream.read(buffer) >= 0) {
                // drained
            }
            stream.close();
        } catch (IOException e) {
            // Nothing left to read.
        }
    }

    @Override
    public void connect() throws IOException {
        httpConnection.connect();
        connected = true;
    }

    @Override
    public void disconnect() {
        httpConnection.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return httpConnection.usingProxy();
    }

    @Override
    public int getResponseCode() throws IOException {
        ensureAuthenticated();
        return httpConnection.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        ensureAuthenticated();
        return httpConnection.getResponseMessage();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        ensureAuthenticated();
        return httpConnection.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        ensureAuthenticatedQuietly();
        return httpConnection.getErrorStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        if (requestBody == null) {
            requestBody = new ByteArrayOutputStream();
        }
        return requestBody;
    }

    @Override
    public String getHeaderField(String name) {
        ensureAuthenticatedQuietly();
        return httpConnection.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        ensureAuthenticatedQuietly();
        return httpConnection.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        ensureAuthenticatedQuietly();
        return httpConnection.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        ensureAuthenticatedQuietly();
        return httpConnection.getHeaderFields();
    }

    @Override
    public String getContentType() {
        ensureAuthenticatedQuietly();
        return httpConnection.getContentType();
    }

    @Override
    public int getContentLength() {
        ensureAuthenticatedQuietly();
        return httpConnection.getContentLength();
    }

    @Override
    public String getContentEncoding() {
        ensureAuthenticatedQuietly();
        return httpConnection.getContentEncoding();
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        super.setRequestMethod(method);
        httpConnection.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return httpConnection.getRequestMethod();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        httpConnection.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return httpConnection.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        httpConnection.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return httpConnection.getReadTimeout();
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        super.setDoOutput(doOutput);
        httpConnection.setDoOutput(doOutput);
    }

    @Override
    public void setDoInput(boolean doInput) {
        super.setDoInput(doInput);
        httpConnection.setDoInput(doInput);
    }

    @Override
    public void setUseCaches(boolean useCaches) {
        super.setUseCaches(useCaches);
        httpConnection.setUseCaches(useCaches);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        super.setInstanceFollowRedirects(followRedirects);
        httpConnection.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        requestProperties.put(key, values);
        httpConnection.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        List<String> values = requestProperties.get(key);
        if (values == null) {
            values = new ArrayList<>();
            requestProperties.put(key, values);
        }
        values.add(value);
        httpConnection.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
        List<String> values = requestProperties.get(key);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }
}
