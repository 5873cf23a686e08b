/*
 * Sends one HTTP request through HttpURLConnection and leaves the outcome in fields that callers
 * read afterwards: a status code, the body bytes, the response headers and any caught exception.
 * Subclasses supply the address, method, HMAC body and preconditions. send() checks onPreSend(),
 * sets headers (user agent, language, custom, ETag, HMAC), applies timeouts, sets up TLS for https
 * (client keys, pinning, optional revocation checking) and uploads POST/PUT bodies.
 * responseAction() routes the reply by status code to overridable handlers: 2xx bodies are read,
 * gunzipped if needed, checked by a response verifier and passed to onResponse(), while 301-303
 * restart send() against the Location. Transport failures become codes in the 550-560 block, and
 * cancelRequest() may set a volatile flag from another thread.
 */
package com.lanrilor.net;

import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.os.NetworkOnMainThreadException;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.lanrilor.bizlib.rensalia.RensaLiaResult;
import com.lanrilor.solleno.SSLPinningCertificateException;
import com.lanrilor.solleno.TrustSpecs;
import com.lanrilor.solleno.TrustType;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKStateManager;
import com.lanrilor.sdk.context.state.SDKRunningState;

import app.tls.ClientKeyManagerFactory;
import com.lanrilor.sdk.AppMetaDataReader;
import sdk.prefs.SdkContextHolder;
import app.util.Logger;
import app.network.ETagManager;
import app.network.ConnectionUrl;
import app.network.SystemProxyHelper;
import app.network.SslSocketFactoryWrapper;
import com.lanrilor.solleno.PinningSocketFactory;
import app.rensalia.RensaLiaHelper2;
import com.lanrilor.revocationcheck.RevocationCheckManager;
import app.revocation.RevocationTrustManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Transient fields (wake lock, response headers, target connection) are not serialized and read
 * back as null after deserialization; status, body bytes, exception, HMAC header and user agent
 * are kept.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public abstract class BaseMessage implements Serializable {
    /**
     * Codes in the 550-560 block are stored in mStatusCode by send() and handleOKResponse() for
     * local failures: 560 means onPreSend() refused and 550 means no valid response code was read.
     */
    public static final int AW_PRECONDITION_FAILED = 560;
    public static final int AW_SC_CONNECTION_TIMEOUT = 557;
    public static final int AW_SC_EMPTY_RESPONSE = 550;
    public static final int AW_SC_HTTP_CLIENT_IO_EXCEPTION = 555;
    public static final int AW_SC_HTTP_CLIENT_PROTOCOL_EXCEPTION = 556;
    public static final int AW_SC_RESPONSE_SIGNATURE_CHECK_FAILED = 558;
    public static final int AW_SC_SERVER_LACK_RESOURCES = 551;
    public static final int AW_SC_SSL_ERROR = 552;
    public static final int AW_SC_TIMEOUT = 553;
    public static final int AW_SC_TIMEOUT_SERVER_POOL = 554;
    public static final int AW_SSL_PINNING_ERROR = 559;
    private static final String GZIP_ENCODING = "gzip";
    public static final String HEADER_NAME_ACCEPT = "Accept";
    public static final String HEADER_NAME_ACCEPT_LANGUAGE = "Accept-Language";
    public static final String HEADER_NAME_CONTENT_ENCODING = "Content-Encoding";
    public static final String HEADER_NAME_CONTENT_LENGTH = "Content-Length";
    public static final String HEADER_NAME_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_NAME_DEVICE_TYPE = "deviceType";
    public static final String HEADER_NAME_ETAG = "Etag";
    public static final String HEADER_NAME_HMAC_ERROR_MSG = "x-aw-error-message";
    public static final String HEADER_NAME_HMAC_STATUS = "x-aw-status";
    public static final String HEADER_NAME_IF_MODIFIED_SINCE = "If-Modified-Since";
    public static final String HEADER_NAME_IF_NONE_MATCH = "If-None-Match";
    public static final String HEADER_NAME_LOCATION = "Location";
    public static final String HEADER_NAME_USER_AGENT = "User-Agent";
    public static final String HEADER_NAME_X_AW_VERSION = "x-aw-version";
    public static final String HEADER_VALUE_DEVICE_TYPE = "5";
    public static final String HEADER_VALUE_EPOCH_TIMESTAMP = "Thu, 01 Jan 1970 00:00:01 GMT";
    /**
     * Value of x-aw-status that isHMACInvalid() treats as a rejected signature; that method
     * compares against the same literal.
     */
    public static final String INVALID_HMAC_STATUS_CODE = "1001";
    public static final String INVALID_SYSTEM_TIME_HMAC_MSG = "HMACAuthErrorCode - Incorrect Timestamp";
    /**
     * Block size matching the 512-byte buffers used by the copy loops below.
     */
    private static final int STREAM_BLOCK_SIZE = 512;
    private static final String TAG = "BaseMessage";
    /**
     * Last exception recorded by send() or handleOKResponse(); no shown method clears it, so it
     * can outlive the send that set it.
     */
    private Exception mException;
    /**
     * Body of the last 2xx reply read to the end; null until then, and an empty array after the
     * response check fails.
     */
    private byte[] mResponseBytes;
    private transient PowerManager.WakeLock mWakeLock;
    /**
     * Starts as an empty map so getHeaderValue() works before any send; send() replaces it with
     * the connection's header map once a response code is read.
     */
    public transient Map<String, List<String>> mResponseHeaders = Collections.emptyMap();
    /**
     * 0 until send() runs; afterwards it holds the HTTP code or one of the AW_ codes.
     */
    public int mStatusCode = 0;
    /**
     * Target of the current request; send() fills it lazily from getServerAddress() and a redirect
     * replaces it, so later sends on this object keep going to the redirected address.
     */
    public transient ConnectionUrl mServerConn = null;
    /**
     * Written by cancelRequest(), possibly from another thread, and polled by the upload and
     * download loops, hence volatile; send() clears it when it disconnects.
     */
    private volatile boolean mCancelRequest = false;
    /**
     * Optional signing header; when null, addHMACHeadersToRequest() adds nothing.
     */
    public BaseHMACHeader mHMACHeader = null;
    public String mUserAgent;

    /**
     * A null user agent becomes empty, which send() treats as no User-Agent header.
     */
    public BaseMessage(String str) {
        String str2 = "";
        if (str != null) {
            str2 = str;
        }
        this.mUserAgent = str2;
    }

    /**
     * Stores the reply's ETag under the string form of getServerAddress(), the same key that
     * setETagHeader() and addHMACHeadersToRequest() read, so the next request to that address
     * sends it back as If-None-Match.
     */
    private void cacheEtag(HttpURLConnection httpURLConnection) {
        try {
            String headerField = httpURLConnection.getHeaderField(HEADER_NAME_ETAG);
            if (!TextUtils.isEmpty(headerField)) {
                try {
                    ETagManager.INSTANCE.putEtag(getServerAddress().toString(), headerField);
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * On API 24 and up this returns every default locale as a comma-separated tag list, such as
     * "en-US,fr-FR"; below that it returns only the language, e.g. "de", except for Chinese, which
     * becomes e.g. "zh-TW".
     */
    private String getLanguage() {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                LocaleList localeList = LocaleList.getDefault();
                return localeList.toLanguageTags();
            }
            Locale locale2 = Locale.getDefault();
            String language = locale2.getLanguage();
            // Chinese needs the country to tell the script variants apart
            if (language.equalsIgnoreCase("zh")) {
                try {
                    String str = "-";
                    StringBuilder sb = new StringBuilder();
                    sb.append(language);
                    sb.append(str);
                    sb.append(Locale.getDefault().getCountry());
                    language = sb.toString();
                } catch (Throwable th) {
                    throw th;
                }
            }
            return language;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Reads the body as text for logging and decodes it with the platform default charset. Returns
     * null when there is no stream or reading fails.
     */
    private String getServerResponseAsString(HttpURLConnection httpURLConnection) {
        String str = null;
        InputStream inputStream = null;
        try {
            // For codes 400 and up the body is only available from getErrorStream();
            // getInputStream() throws for them.
            if (this.mStatusCode >= 400) {
                inputStream = httpURLConnection.getErrorStream();
            } else {
                inputStream = httpURLConnection.getInputStream();
            }
            // The error stream is null when the server sent no body
            if (inputStream == null) {
                return null;
            }
            byte[] bArr = new byte[512];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            byteArrayOutputStream.flush();
            str = byteArrayOutputStream.toString();
        } catch (IOException e) {
            Logger.errorNoTagWithThrowable("Exception while reading response", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.errorNoTagWithThrowable("Error in closing the input stream.", e);
                }
            }
        }
        return str;
    }

    /**
     * Called only for https targets, so the cast holds. A null factory leaves the connection's
     * default factory in place, while the hostname verifier is always set.
     */
    private void setSecureProperties(HttpURLConnection httpURLConnection, SSLSocketFactory sSLSocketFactory, HostnameVerifier hostnameVerifier) {
        try {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
            if (sSLSocketFactory != null) {
                // Older platforms need the factory wrapped
                if (Build.VERSION.SDK_INT < 21) {
                    SSLSocketFactory wrappedFactory = new SslSocketFactoryWrapper(sSLSocketFactory);
                    sSLSocketFactory = wrappedFactory;
                }
                httpsURLConnection.setSSLSocketFactory(sSLSocketFactory);
            }
            httpsURLConnection.setHostnameVerifier(hostnameVerifier);
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Signs the request only when an HMAC header is set and it reports that a body is required.
     * The cached ETag, verb, subclass body and canonical resource are stored into the header
     * object before getHeaders() is read, so the copied headers reflect this request. Because this
     * runs after setETagHeader() and setRequestProperty replaces values, a header emitted here
     * with the same name wins.
     */
    public void addHMACHeadersToRequest(HttpURLConnection httpURLConnection) {
        BaseHMACHeader baseHMACHeader = this.mHMACHeader;
        if (baseHMACHeader != null) {
            try {
                if (baseHMACHeader.isBodyRequired()) {
                    String etag = ETagManager.INSTANCE.getEtag(getServerAddress().toString());
                    if (!TextUtils.isEmpty(etag)) {
                        this.mHMACHeader.mIfNoneMatch = etag;
                    }
                    this.mHMACHeader.setVerb(getRequestMethod());
                    try {
                        setHMACRequestBody();
                        this.mHMACHeader.setResource(getCanonicalizedResource());
                        // Written as a literal; it equals HEADER_VALUE_DEVICE_TYPE.
                        httpURLConnection.setRequestProperty(HEADER_NAME_DEVICE_TYPE, "5");
                        for (Map.Entry<String, String> entry : this.mHMACHeader.getHeaders().entrySet()) {
                            httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    /**
     * Creates and acquires a wake lock with no timeout, so each successful call needs a matching
     * releaseWakeLock(). Returns false only when the power service hands back no lock.
     */
    public boolean aquireWakeLock(Context context) {
        try {
            this.mWakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(1, "Examplesoft");
            if (this.mWakeLock == null) {
                Logger.debug("BaseMessage.acquireWakeLock - Failed to acquire wakelock.");
                return false;
            }
            this.mWakeLock.acquire();
            return true;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Only sets the flag. The upload loop, the response step in send() and
     * translateServerResponse() notice it at their next check; a blocking read already in progress
     * is not interrupted.
     */
    public final void cancelRequest() {
        try {
            Logger.infoTagged(TAG, "Cancelling the current network request");
            this.mCancelRequest = true;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Lowercases the path and drops anything from a first '?'; "/API/Devices" becomes
     * "/api/devices".
     */
    public String getCanonicalizedResource() {
        try {
            return getServerAddress().getPath().toLowerCase(Locale.ENGLISH).split("\\?")[0];
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * In milliseconds; setHttpParams() passes it to setConnectTimeout().
     */
    public int getConnectionTimeout() {
        try {
            return 60000;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Empty by default; send() sets it as Content-Type for POST, PUT and DELETE.
     */
    public String getContentType() {
        try {
            return "";
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Extra request headers, set before the ETag and HMAC headers, which replace them on a name
     * clash; send() tolerates null.
     */
    public Map<String, String> getCustomHttpHeaders() {
        try {
            return Collections.emptyMap();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Exact-key lookup in the last response headers; it returns an empty list when nothing
     * matches, so callers can test isEmpty() instead of null.
     */
    public List<String> getHeaderValue(String str) {
        List<String> emptyList;
        try {
            if (this.mResponseHeaders.size() == 0 || !this.mResponseHeaders.containsKey(str)) {
                emptyList = Collections.emptyList();
            } else {
                emptyList = this.mResponseHeaders.get(str);
            }
            return emptyList;
        } catch (Throwable th) {
            throw th;
        }
    }

    @VisibleForTesting
    public TrustManager getPinningTrustManager(HttpURLConnection httpURLConnection, SDKContext sDKContext, String str) {
        try {
            return sDKContext.getPinningPolicy().createTrustManager(str, getTrustSpecs());
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Empty body by default; getPostDataInput() wraps it, so a subclass overrides one or the
     * other.
     */
    @Deprecated
    public byte[] getPostData() {
        try {
            return new byte[0];
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Stream that send() copies to the connection for POST and PUT; send() closes it in its
     * finally block.
     */
    public InputStream getPostDataInput() {
        try {
            return new ByteArrayInputStream(getPostData());
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Built from the system proxy settings; send() opens a direct connection when this is null.
     */
    public Proxy getProxy() {
        try {
            return SystemProxyHelper.resolveProxy(SystemProxyHelper.readSystemProxy());
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Builds the redirect target and carries over the current connection's ignore-SSL-errors flag,
     * or false when there is no current connection.
     */
    public ConnectionUrl getRedirectConnection(String str) {
        try {
            ConnectionUrl serverConnection = this.mServerConn;
            return ConnectionUrl.fromConnectionString(str, serverConnection != null ? serverConnection.isIgnoreSslErrors() : false);
        } catch (Throwable th) {
            throw th;
        }
    }

    public abstract String getRequestMethod();

    public Map<String, List<String>> getResponseHeaders() {
        try {
            return this.mResponseHeaders;
        } catch (Throwable th) {
            throw th;
        }
    }

    public int getResponseStatusCode() {
        try {
            return this.mStatusCode;
        } catch (Throwable th) {
            throw th;
        }
    }

    @VisibleForTesting
    public SDKContext getSDKContext() {
        try {
            return SdkContextHolder.getContext();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Builds the TLS socket factory. Client key managers for the host are always installed. When
     * app metadata disables pinning, the platform default trust applies; otherwise the pinning
     * trust manager is used, wrapped with revocation checking when
     * shouldWrapWithRevocationCheckTrustManager() allows. Any exception is logged and null is
     * returned, which leaves the connection's default factory in place.
     */
    public SSLSocketFactory getSSLSocketFactory(HttpURLConnection httpURLConnection) {
        SSLSocketFactory sSLSocketFactory = null;
        String host = httpURLConnection.getURL().getHost();
        try {
            SSLContext instance;
            KeyManager[] keyManagers = ClientKeyManagerFactory.getSharedInstance().getKeyManagers(host, getSDKContext(), true);
            instance = SSLContext.getInstance("TLS");
            boolean isCertificatePinningDisabled = isCertificatePinningDisabled();
            if (isCertificatePinningDisabled) {
                // Null trust managers let SSLContext fall back to the platform's default trust
                // store.
                instance.init(keyManagers, null, null);
                return instance.getSocketFactory();
            }
            TrustManager pinningTrustManager = getPinningTrustManager(httpURLConnection, getSDKContext(), host);
            RevocationCheckManager revocationChecker = getSDKContext().getRevocationChecker();
            TrustManager trustManager = pinningTrustManager;
            if (shouldWrapWithRevocationCheckTrustManager(revocationChecker)) {
                trustManager = new RevocationTrustManager(revocationChecker, pinningTrustManager);
            }
            // A null trust manager gives init() a null array, which also means the platform
            // default trust managers.
            TrustManager[] trustManagerArr = trustManager != null ? new TrustManager[]{trustManager} : null;
            instance.init(keyManagers, trustManagerArr, null);
            // When the pinning trust manager takes connection callbacks, the factory is wrapped so
            // that it receives them.
            if (pinningTrustManager instanceof PinningSocketFactory.ConnectionListener) {
                sSLSocketFactory = new PinningSocketFactory(instance.getSocketFactory(), (PinningSocketFactory.ConnectionListener) pinningTrustManager);
            } else {
                sSLSocketFactory = instance.getSocketFactory();
            }
            return sSLSocketFactory;
        } catch (Exception e2) {
            Logger.errorTagged(TAG, "Could not create SSL Socket Factory", e2);
            return sSLSocketFactory;
        }
    }

    /**
     * The response in the form the message's caller asks for; null unless a subclass parses one.
     */
    @Nullable
    public <T> T getFormattedResponse() {
        return null;
    }

    public Exception getSendRequestThrownException() {
        try {
            return this.mException;
        } catch (Throwable th) {
            throw th;
        }
    }

    public abstract ConnectionUrl getServerAddress();

    public byte[] getServerResponse() {
        try {
            return this.mResponseBytes;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * First x-aw-version value from the last response, or an empty string when absent.
     */
    public String getServerVersion() {
        String str;
        try {
            List<String> headerValue = getHeaderValue(HEADER_NAME_X_AW_VERSION);
            if (!headerValue.isEmpty()) {
                return headerValue.get(0);
            }
            str = "";
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Read timeout in milliseconds, passed to setReadTimeout().
     */
    public int getSoTimeout() {
        try {
            return 60000;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * PINNED_HOST_KEYS is returned by getTrustType() unless a subclass overrides it, and it falls
     * to DefaultPinSpec together with any unlisted type.
     */
    public TrustSpecs getTrustSpecs() {
        switch (getTrustType()) {
            case TRUST_WITH_AW_ROOT:
                try {
                    return TrustSpecs.AwRootCertSpec.INSTANCE;
                } catch (Throwable th) {
                    throw th;
                }
            case AUTO_DISCOVERY:
                return TrustSpecs.DefaultAssetsSpec.INSTANCE;
            case DEFAULT:
                return TrustSpecs.SystemChainSpec.INSTANCE;
            default:
                return TrustSpecs.DefaultPinSpec.INSTANCE;
        }
    }

    @Deprecated
    public TrustType getTrustType() {
        try {
            return TrustType.PINNED_HOST_KEYS;
        } catch (Throwable th) {
            throw th;
        }
    }

    public void handleConflictResponse(HttpURLConnection httpURLConnection) {
        Logger.info("Http Conflict Status");
    }

    /**
     * A 403 goes to handleInvalidHMAC() when x-aw-status carries the HMAC error code; otherwise it
     * is logged as a TLS client authentication failure.
     */
    public void handleForbiddenResponse(HttpURLConnection httpURLConnection) {
        try {
            if (isHMACInvalid(httpURLConnection)) {
                try {
                    handleInvalidHMAC(httpURLConnection);
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                try {
                    handleTLSClientAuthFailure(httpURLConnection);
                } catch (Throwable th2) {
                    throw th2;
                }
            }
        } catch (Throwable th3) {
            throw th3;
        }
    }

    @VisibleForTesting
    public void handleInvalidHMAC(HttpURLConnection httpURLConnection) {
        SDKStateManager stateManager = SdkContextHolder.getContext().getStateManager();
        String headerField = httpURLConnection.getHeaderField(HEADER_NAME_HMAC_ERROR_MSG);
        if (stateManager.getSdkRunningState() != SDKRunningState.USER_LOGIN) {
            if (TextUtils.isEmpty(headerField) || !INVALID_SYSTEM_TIME_HMAC_MSG.equalsIgnoreCase(headerField)) {
                stateManager.updateSdkRunningState(SDKRunningState.REFRESH_HMAC);
            } else {
                stateManager.updateSdkRunningState(SDKRunningState.INVALID_SYSTEM_TIME);
            }
        }
    }

    /**
     * Does nothing by default; responseAction() still reports a 304 as handled.
     */
    public void handleNotModifiedResponse(HttpURLConnection httpURLConnection) {
        try {
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Logs the code and, when it can be read, the body from the error or input stream.
     */
    public void handleNotOKResponse(HttpURLConnection httpURLConnection) {
        try {
            Logger.info("Http Default Status");
            Logger.info(new StringBuilder().append(this).append(": Response code:").append(this.mStatusCode).toString());
            String serverResponseAsString = getServerResponseAsString(httpURLConnection);
            if (serverResponseAsString == null) {
                return;
            }
            Logger.info("Server Response: " + serverResponseAsString);
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads a 2xx body, gunzipping it when Content-Encoding is gzip in any case, and passes it
     * through translateServerResponse(). An IOException replaces the HTTP code with 555 and
     * records the exception; other throwables are rethrown after the stream is closed.
     */
    public void handleOKResponse(HttpURLConnection httpURLConnection) {
        Logger.debug("Http OK Status");
        InputStream inputStream = null;
        try {
            inputStream = httpURLConnection.getInputStream();
            String headerField = httpURLConnection.getHeaderField(HEADER_NAME_CONTENT_ENCODING);
            if (headerField != null && headerField.equalsIgnoreCase(GZIP_ENCODING)) {
                inputStream = new GZIPInputStream(inputStream);
            }
            translateServerResponse(inputStream);
            // Reached only when the body was read without an IOException.
            cacheEtag(httpURLConnection);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.errorNoTagWithThrowable("Error in closing the input stream.", e);
                }
            }
        } catch (IOException e) {
            Logger.errorNoTagWithThrowable("Exception while handling OK connection ", e);
            this.mStatusCode = AW_SC_HTTP_CLIENT_IO_EXCEPTION;
            this.mException = e;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    Logger.errorNoTagWithThrowable("Error in closing the input stream.", closeException);
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable th2) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    Logger.errorNoTagWithThrowable("Error in closing the input stream.", closeException);
                } catch (Throwable th3) {
                    throw th3;
                }
            }
            throw th2;
        }
    }

    /**
     * Follows a 301-303 by pointing mServerConn at the Location and calling send() again. The
     * whole request runs once more, including onPreSend() and onPostSend(), and its status and
     * body overwrite this one's. Without a Location header nothing happens.
     */
    public void handleRedirectResponse(HttpURLConnection httpURLConnection) throws MalformedURLException {
        String headerField = httpURLConnection.getHeaderField(HEADER_NAME_LOCATION);
        if (headerField != null) {
            try {
                // A relative location is resolved against the current server
                if (!headerField.startsWith("http")) {
                    if (!headerField.startsWith("https")) {
                        // mServerConn is non-null here because send() set it before
                        // responseAction() ran; the location is appended directly to its base URL.
                        StringBuilder sb = new StringBuilder();
                        sb.append(this.mServerConn.getBaseUrl());
                        sb.append(headerField);
                        headerField = sb.toString();
                    }
                }
                // mServerConn must be replaced before send(), because send() falls back to
                // getServerAddress() only when the field is null.
                this.mServerConn = getRedirectConnection(headerField);
                try {
                    // The nested send() disconnects only its own connection; the first connection
                    // is closed when control returns to the outer send()'s finally block.
                    send();
                } catch (Throwable th) {
                    throw th;
                }
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    public void handleTLSClientAuthFailure(HttpURLConnection httpURLConnection) {
        String host = httpURLConnection.getURL().getHost();
        String str = "BaseMessage";
        StringBuilder sb = new StringBuilder();
        sb.append("request to ");
        sb.append(host);
        sb.append(" failed due to TLS client authentication failure");
        Logger.infoTagged(str, sb.toString());
    }

    /**
     * Installs the socket factory from getSSLSocketFactory() and the platform default hostname
     * verifier; send() calls this only for https.
     */
    public void handleTrustValidation(HttpURLConnection httpURLConnection) throws SSLException {
        try {
            try {
                setSecureProperties(httpURLConnection, getSSLSocketFactory(httpURLConnection), HttpsURLConnection.getDefaultHostnameVerifier());
            } catch (Throwable th) {
                throw th;
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }

    public void handleUnauthorizedResponse(HttpURLConnection httpURLConnection) {
        try {
            Logger.info("Http UnAuthorised Status");
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Reads the pinning flag from app metadata and defaults to false, so pinning stays on when the
     * entry is missing.
     */
    @VisibleForTesting
    public boolean isCertificatePinningDisabled() {
        return AppMetaDataReader.getAppMetaData(SdkContextHolder.getContext().getContext()).getBoolean(AppMetaDataReader.CERT_PINNING_DISABLED, false);
    }

    /**
     * When true, send() streams POST/PUT bodies with chunk length 0, which HttpURLConnection
     * treats as its default chunk size.
     */
    public boolean isChunkedStreamingMode() {
        try {
            return false;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * True only when x-aw-status equals "1001" ignoring case; a missing header gives false.
     */
    public boolean isHMACInvalid(HttpURLConnection httpURLConnection) {
        try {
            if (!"1001".equalsIgnoreCase(httpURLConnection.getHeaderField(HEADER_NAME_HMAC_STATUS))) {
                return false;
            }
            Logger.debugTagged("SDKState", "403 with Hmac error header");
            return true;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Called after each block is written, with the running total; a 1300-byte body reports 512,
     * 1024, then 1300.
     */
    public void onDataUpload(long j) {
    }

    /**
     * Runs in send()'s finally block, so it follows every attempt that passed onPreSend(),
     * including failed ones and each redirected send.
     */
    public void onPostSend() {
        try {
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returning false makes send() stop before opening any connection, with status 560.
     */
    public abstract boolean onPreSend();

    /**
     * Receives the body only after the response check returned SUCCESS.
     */
    public void onResponse(byte[] bArr) {
    }

    public void releaseWakeLock() {
        try {
            if (this.mWakeLock != null) {
                this.mWakeLock.release();
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Routes the reply by status code and returns whether it counts as handled. 200-202, 204 and
     * 206 read the body; 301-303 redirect; 304 calls handleNotModifiedResponse(); all of these
     * return true. 401, 403, 409 and any other code go to their handlers and return false, and
     * send() then logs the code and the reason phrase.
     */
    public boolean responseAction(HttpURLConnection httpURLConnection) throws MalformedURLException {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Response code is: ");
            sb.append(this.mStatusCode);
            Logger.verbose(sb.toString());
            int statusCode = this.mStatusCode;
            // 204 and 206 skip the other checks and fall through to handleOKResponse() at the end.
            if (!(statusCode == 204 || statusCode == 206)) {
                if (statusCode == 401) {
                    try {
                        handleUnauthorizedResponse(httpURLConnection);
                        return false;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else if (statusCode == 403) {
                    try {
                        handleForbiddenResponse(httpURLConnection);
                        return false;
                    } catch (Throwable th2) {
                        throw th2;
                    }
                } else if (statusCode == 409) {
                    handleConflictResponse(httpURLConnection);
                    return false;
                } else {
                    switch (statusCode) {
                        case 200:
                        case 201:
                        case 202:
                            // break leaves the switch, and the if chain then ends at
                            // handleOKResponse().
                            break;
                        default:
                            switch (statusCode) {
                                case 301:
                                case 302:
                                case 303:
                                    try {
                                        handleRedirectResponse(httpURLConnection);
                                        return true;
                                    } catch (Throwable th3) {
                                        throw th3;
                                    }
                                case 304:
                                    handleNotModifiedResponse(httpURLConnection);
                                    return true;
                                default:
                                    handleNotOKResponse(httpURLConnection);
                                    return false;
                            }
                    }
                }
            }
            handleOKResponse(httpURLConnection);
            return true;
        } catch (Throwable th4) {
            throw th4;
        }
    }

    /**
     * Performs the request synchronously on the calling thread. Transport failures are not thrown
     * but recorded in mStatusCode and mException; networking on the main thread is rethrown.
     */
    public void send() throws MalformedURLException {
        if (!onPreSend()) {
            this.mStatusCode = 560;
            Logger.infoTagged(TAG, "Not sending " + getClass().getName() + " due to failing preconditions");
            return;
        }
        if (this.mServerConn == null) {
            this.mServerConn = getServerAddress();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Sending ");
        sb2.append(this);
        sb2.append(" to ");
        sb2.append(this.mServerConn.toString());
        Logger.infoTagged(TAG, sb2.toString());
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream2 = null;
        OutputStream outputStream = null;
        try {
            // A malformed address throws MalformedURLException, which is an IOException, so it
            // lands in the 555 branch below.
            URL url = new URL(this.mServerConn.toString());
            if (getProxy() != null) {
                httpURLConnection = (HttpURLConnection) url.openConnection(getProxy());
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection();
            }
            if (this.mUserAgent.length() > 0) {
                httpURLConnection.setRequestProperty("User-Agent", this.mUserAgent);
            }
            String language = getLanguage();
            if (!TextUtils.isEmpty(language)) {
                Logger.debugTagged(TAG, "Current language is " + language);
                httpURLConnection.setRequestProperty(HEADER_NAME_ACCEPT_LANGUAGE, language);
            }
            Map<String, String> customHttpHeaders = getCustomHttpHeaders();
            if (customHttpHeaders != null) {
                for (Map.Entry<String, String> entry : customHttpHeaders.entrySet()) {
                    httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // setRequestProperty replaces earlier values, so the order decides which header wins
            // on a clash: custom headers first, then the ETag, then the HMAC headers.
            setETagHeader(httpURLConnection);
            addHMACHeadersToRequest(httpURLConnection);
            setHttpParams(httpURLConnection);
            httpURLConnection.setDoInput(true);
            // The method is set after the HMAC step, which calls getRequestMethod() itself rather
            // than reading it from the connection.
            httpURLConnection.setRequestMethod(getRequestMethod());
            if (this.mServerConn.isHttps()) {
                // TLS must be configured before getOutputStream() or getResponseCode() opens the
                // connection.
                handleTrustValidation(httpURLConnection);
            }
            // DELETE gets a Content-Type but never a body.
            if ("DELETE".equals(getRequestMethod())) {
                httpURLConnection.setRequestProperty(HEADER_NAME_CONTENT_TYPE, getContentType());
            }
            if ("POST".equals(getRequestMethod()) || "PUT".equals(getRequestMethod())) {
                if (isChunkedStreamingMode()) {
                    httpURLConnection.setChunkedStreamingMode(0);
                }
                httpURLConnection.setDoOutput(true);
                String contentType = getContentType();
                httpURLConnection.setRequestProperty(HEADER_NAME_CONTENT_TYPE, contentType);
                inputStream2 = getPostDataInput();
                outputStream = httpURLConnection.getOutputStream();
                byte[] bArr = new byte[512];
                // Running upload total passed to onDataUpload().
                long j = 0;
                // Upload stops as soon as the request is cancelled
                while (!this.mCancelRequest) {
                    int read = inputStream2.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(bArr, 0, read);
                    j += (long) read;
                    onDataUpload(j);
                }
                // A cancelled upload is not flushed.
                if (!this.mCancelRequest) {
                    outputStream.flush();
                }
            }
            // When cancelled, no response is read and mStatusCode keeps its earlier value.
            if (!this.mCancelRequest) {
                int responseCode = httpURLConnection.getResponseCode();
                // getResponseCode() returns -1 when the reply is not valid HTTP; send() records
                // that as 550.
                if (responseCode != -1) {
                    this.mStatusCode = responseCode;
                    // Headers are stored before responseAction() so that the handlers and the
                    // response check can read them.
                    this.mResponseHeaders = httpURLConnection.getHeaderFields();
                    if (!responseAction(httpURLConnection)) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("HTTP Response Status Code: ");
                        sb3.append(this.mStatusCode);
                        Logger.verbose(sb3.toString());
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("HTTP Response Status Reason Phrase: ");
                        sb4.append(httpURLConnection.getResponseMessage());
                        Logger.verbose(sb4.toString());
                    }
                } else {
                    this.mStatusCode = 550;
                }
            }
        } catch (NetworkOnMainThreadException e) {
            // The finally block still disconnects and calls onPostSend() before this exception
            // propagates.
            Logger.info("Examplesoft is trying to do networking on the main thread");
            throw e;
        } catch (ProtocolException e) {
            this.mStatusCode = 556;
            Logger.errorNoTagWithThrowable("Fatal protocol violation: ", e);
            this.mException = e;
        } catch (SocketTimeoutException e) {
            this.mStatusCode = 553;
            Logger.errorNoTagWithThrowable("Fatal transport error: ", e);
            this.mException = e;
        } catch (ConnectTimeoutException e) {
            this.mStatusCode = 557;
            Logger.errorNoTagWithThrowable("Fatal transport error: ", e);
            this.mException = e;
        } catch (SSLException e) {
            // A pinning failure arrives as an SSLException whose cause is
            // SSLPinningCertificateException; it gets its own code, 559.
            if (e.getCause() instanceof SSLPinningCertificateException) {
                this.mStatusCode = 559;
                Logger.errorTagged(TAG, "SSL pinning failed", e);
            } else {
                this.mStatusCode = 552;
                Logger.errorTagged(TAG, "Fatal transport error: ", e);
            }
            this.mException = e;
        } catch (IOException e) {
            this.mStatusCode = 555;
            Logger.errorNoTagWithThrowable("Fatal transport IO error: ", e);
            this.mException = e;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
                // The cancel flag is reset only when a connection was opened, so a cancel that
                // arrives earlier stays set for the next send.
                this.mCancelRequest = false;
            }
            try {
                if (inputStream2 != null) {
                    inputStream2.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger.errorNoTagWithThrowable("Error in closing the stream", e);
            }
            onPostSend();
        }
    }

    /**
     * Sends the cached ETag for this message's address as If-None-Match, which lets the server
     * answer 304.
     */
    public void setETagHeader(HttpURLConnection httpURLConnection) {
        try {
            String str = ETagManager.INSTANCE.getEtag(getServerAddress().toString());
            if (!TextUtils.isEmpty(str)) {
                try {
                    httpURLConnection.setRequestProperty("If-None-Match", str);
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable th2) {
            throw th2;
        }
    }

    public void setHMACHeader(BaseHMACHeader baseHMACHeader) {
        try {
            this.mHMACHeader = baseHMACHeader;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Called by addHMACHeadersToRequest() after the verb is set and before the resource is set.
     */
    public abstract void setHMACRequestBody();

    /**
     * Applies both timeouts in milliseconds; by default each is 60000, one minute.
     */
    public void setHttpParams(HttpURLConnection httpURLConnection) {
        StringBuilder sb = new StringBuilder();
        sb.append("Setting Timeout Values, Connection:");
        sb.append(getConnectionTimeout());
        sb.append(", SO Timeout:");
        sb.append(getSoTimeout());
        Logger.verbose(sb.toString());
        httpURLConnection.setConnectTimeout(getConnectionTimeout());
        httpURLConnection.setReadTimeout(getSoTimeout());
    }

    @VisibleForTesting
    public boolean shouldWrapWithRevocationCheckTrustManager(RevocationCheckManager revocationChecker) {
        try {
            boolean z = false;
            if (getTrustSpecs() == TrustSpecs.DefaultPinSpec.INSTANCE || getTrustSpecs() == TrustSpecs.SystemChainSpec.INSTANCE) {
                if (revocationChecker != null && revocationChecker.isOcspEnabled(1)) {
                    z = true;
                }
                return z;
            }
            return z;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Simple class name, used in the send and response log lines.
     */
    @Override
    public String toString() {
        try {
            return getClass().getSimpleName();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Buffers the whole body in 512-byte blocks. If the request is cancelled mid-read, it returns
     * without setting mResponseBytes or calling onResponse(). Otherwise the verifier receives the
     * bytes, the headers and the current host, port and path. A result other than SUCCESS empties
     * the body, sets 558 and skips onResponse().
     */
    public void translateServerResponse(InputStream inputStream) throws IOException {
        try {
            byte[] bArr = new byte[512];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
            while (true) {
                // When a cancel is noticed after a block was read, that block is dropped and the
                // method returns.
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                } else if (!this.mCancelRequest) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    return;
                }
            }
            byteArrayOutputStream.flush();
            this.mResponseBytes = byteArrayOutputStream.toByteArray();
            // Fetched from the Koin container on each call, so a RensaLiaHelper2 definition has to
            // be registered before any 2xx reply is read.
            RensaLiaHelper2 verifier = org.koin.java.KoinJavaComponent.get(RensaLiaHelper2.class);
            // Host, port and path come from mServerConn, so after a redirect the check uses the
            // redirected target.
            if (!verifier.checkNetworkResponse(this.mResponseBytes, this.mResponseHeaders, this.mServerConn.getHost(), this.mServerConn.getPort(), this.mServerConn.getPath(), this).equals(RensaLiaResult.SUCCESS)) {
                Logger.debugTagged(TAG, "Setting response to empty.");
                this.mResponseBytes = "".getBytes();
                this.mStatusCode = 558;
                return;
            }
            onResponse(this.mResponseBytes);
        } catch (Throwable th) {
            throw th;
        }
    }
}
