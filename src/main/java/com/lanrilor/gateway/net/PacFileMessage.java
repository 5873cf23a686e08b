/*
 * Downloads a proxy auto-config script from a URL over HTTP and returns its text, or an empty
 * string when anything goes wrong. send builds a fresh client for each call and issues one GET. It
 * then checks the status code and the script content with isPacScriptValid, and closes whichever
 * of the response and client were created before returning.
 */
package com.lanrilor.gateway.net;

import android.text.TextUtils;
import app.util.Logger;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

import androidx.annotation.Keep;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class PacFileMessage {

    public String url;

    public PacFileMessage(String url) {
        this.url = url;
    }

    public String send() {
        CloseableHttpClient httpclient = null;
        CloseableHttpResponse response = null;
        HttpGet httpget;
        // Starts empty, so every caught exception path falls through to return an empty string.
        String responseData = "";
        try {
            HttpClientBuilder builder = HttpClients.custom();
            URL pacUrl = new URL(url);
            Logger.debug("Proxy", "PAC url source: " + pacUrl);
            if (TextUtils.isEmpty(pacUrl.toString())) {
                return "";
            }

            httpget = new HttpGet(pacUrl.toString());
            // Asks for the PAC MIME type first while still accepting any other type at lower
            // preference.
            httpget.addHeader("accept", "application/x-ns-proxy-autoconfig, */*;q=0.8");

            httpclient = builder.build();
            response = httpclient.execute(httpget);
            // Only an exact 200 counts; 204, 206 or any error status gives an empty result.
            if (response.getStatusLine().getStatusCode() != 200) {
                Logger.error("Proxy","Error fetching PAC file from server.");
                return "";
            }

            // Reads the whole body with the entity's declared charset, or the library default when
            // none is given.
            responseData =  EntityUtils.toString(response.getEntity());
            if (!isPacScriptValid(responseData)){
                Logger.error("Proxy","Error in PAC file..");
                return "";
            }
        } catch (MalformedURLException e) {
            Logger.errorWithThrowable("Proxy","PAC URL is malformed.", e);
        } catch (ClientProtocolException e) {
            Logger.errorWithThrowable("Proxy","Protocol error while getting PAC file.", e);
        } catch (IOException e) {
            Logger.errorWithThrowable("Proxy","Error getting PAC file.", e);
        } finally {
            // Close client connection
            try {
                // The response is closed before the client; either may still be null if the
                // failure came before it was created, hence the checks.
                if (response != null) {
                    response.close();
                }
                if (httpclient != null) {
                    httpclient.close();
                }
            } catch (IOException res){
                Logger.error("Proxy",String.format("Error while getting PAC file : %s", res.getMessage()));
            } catch (Exception e) {
                Logger.errorWithThrowable("Proxy", "Error closing response after fetching PAC file.", e);
            }
        }

        return responseData;
    }

    @Keep
    public boolean isPacScriptValid(String responseData){
        // A script counts as valid if the function name appears anywhere in the text, even inside
        // a comment.
        return responseData.contains("FindProxyForURL");
    }
}
