package com.lanrilor.sdk.certificate.scep.network;

import androidx.annotation.Keep;
import androidx.annotation.VisibleForTesting;

import com.lanrilor.sdk.certificate.scep.logging.SCEPLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/** Class making web requests */
@Keep
public class SCEPDataRequest {

    private static final String TAG = "SCEPDataRequest";
    /**
     * Created lazily by getInstance. It holds the useDirectConnection setting that sendRequest
     * reads.
     */
    private static SCEPDataRequest instance;

    private URL url;
    private boolean useDirectConnection = false;

    private SCEPDataRequest() {
    }

    public static SCEPDataRequest getInstance() {
        if (instance == null) {
            instance = new SCEPDataRequest();
        }
        return instance;
    }

    /** Sends a request to the server
     * @param urlString url for the request
     * @param contentType content type of the request
     * @param useDirectConnection whether to bypass any proxy
     */
    public SCEPDataResponse send(String urlString, String contentType, boolean useDirectConnection) {

        SCEPLog.d(TAG, "Sending SCEP request to: " + urlString);

        SCEPDataResponse response = new SCEPDataResponse();
        InputStream inputStream = null;

        try {
            // Plain http URLs are rewritten to https before connecting.
            if (urlString.startsWith("http://")) {
                urlString = urlString.replace("http://", "https://");
            }
            // The URL is built for each call unless one was set with setURL, which then decides
            // the target and urlString is ignored.
            URL target = url != null ? url : new URL(urlString);

            URLConnection connection = null;
            if (useDirectConnection) {
                connection = target.openConnection(Proxy.NO_PROXY);
            } else {
                connection = target.openConnection();
            }
            if (contentType != null && contentType.length() > 0) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            inputStream = connection.getInputStream();
            // available() is only a size hint; the loop below reads until end of stream (-1).
            ByteArrayOutputStream baos = new ByteArrayOutputStream(inputStream.available());

            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            for (;;) {
                bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                baos.write(buffer, 0, bytesRead);
            }
            response.content = baos.toByteArray();
            response.contentType = connection.getContentType();
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            SCEPLog.e(TAG, errorMessage, e);
            // Every IOException reports error code 1, and content stays unset.
            response.errorCode = 1;
            response.errorDescription = errorMessage;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    /** Sends a request to the server
     * @param urlString url for the request
     * @param contentType content type of the request
     */
    public static SCEPDataResponse sendRequest(String urlString, String contentType) {
        // A fresh instance is used for each call, so no URL is cached from before. Only the
        // direct-connection flag is taken from the singleton.
        SCEPDataResponse response = new SCEPDataRequest().send(
                urlString, contentType, getInstance().useDirectConnection);
        return response;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setURL(URL url) {
        this.url = url;
    }
    public void setUseDirectConnection(boolean use) {
        this.useDirectConnection = use;
    }
}
