/*
 * Wraps an HttpURLConnection so that a 401 or 407 reply triggers NTLM's three-message handshake.
 * authenticateNtlm connects, sends a Type 1 header, answers the server's challenge with a Type 3
 * header built from the stored credentials by ApacheNTLMEngine, and then writes any buffered
 * request body. If the Type 3 attempt is also rejected and an activity context exists, the user is
 * prompted for new credentials and the method calls itself again, bounded by ntlmAuthCount. The
 * connection, request body, counter and activity context are state inherited from
 * AWHttpURLConnection.
 */
package com.lanrilor.gateway.clients;

import android.content.Context;

import com.lanrilor.gateway.auth.ApacheNTLMEngine;
import com.lanrilor.gateway.clients.utils.IACredentialsManagerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import app.util.Logger;

public class NtlmHttpURLConnection extends AWHttpURLConnection {

    public static final String TAG = "NtlmHttpURLConnection";

    public NtlmHttpURLConnection(HttpURLConnection conn) {
        // Constructors without the isHttps flag pass false.
        this(conn, false);
    }

    public NtlmHttpURLConnection(Context context, HttpURLConnection conn) {
        this(context, conn, false);
    }

    public NtlmHttpURLConnection(HttpURLConnection conn, boolean isHttps) {
        super(conn, isHttps);
    }

    public NtlmHttpURLConnection(Context context, HttpURLConnection conn, boolean isHttps) {
        super(context, conn, isHttps);
    }

    @Override
    public void authenticateNtlm() throws IOException {

        // The first plain request; any status other than 401 or 407 ends the method with no
        // authentication.
        connect();
        try {
            int statusCode = httpConnection.getResponseCode();

            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_PROXY_AUTH) {
                // Each prompt increments the count before recursing, so starting from 0 the
                // handshake runs at counts 0 to 3; the call that sees 4 resets the count to 0 and
                // leaves the 401/407 response in place.
                if (ntlmAuthCount <= 3) {
                    //Get required info from the header
                    readAuthHeaders(httpConnection);
                    //Get the header type data
                    AuthRequestResponseModel getModel = getAuthRequestModel(statusCode);
                    //If the required info was not able to be extracted, forget it
                    if (getModel == null || getModel.getAuthScheme() == null) {
                        // Without an auth scheme from the response headers no Authorization header
                        // can be built, so the original response is kept.
                        return;
                    }
                    //Create the type1 header
                    String type1Header = createType1Message();

                    if (type1Header == null) {
                        return;
                    }
                    // The connection is reset first because a connected HttpURLConnection rejects
                    // new request properties.
                    resetConnection();
                    httpConnection.setRequestProperty(getModel.getHeaderName(), getModel.getAuthScheme() + " " + type1Header);
                    //Send the type1 header
                    httpConnection.connect();

                    statusCode = httpConnection.getResponseCode();

                    if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_PROXY_AUTH) {
                        //Get required info from the header
                        readAuthHeaders(httpConnection);
                        getModel = getAuthRequestModel(statusCode);

                        // The Type 3 message needs the server's challenge from this second
                        // response, so a missing challenge ends the handshake.
                        if (getModel == null || getModel.getAuthScheme() == null || getModel.getChallenge() == null) {
                            return;
                        }

                        String type3Header = createType3Message(getModel.getChallenge());
                        if (type3Header == null) {
                            return;
                        }

                        resetConnection();
                        httpConnection.setRequestProperty(getModel.getHeaderName(), getModel.getAuthScheme() + " " + type3Header);

                        httpConnection.connect();
                        // The body is written only with the Type 3 request, since the earlier
                        // handshake legs carry headers alone.
                        if (requestBody != null && this.doOutput) {
                            OutputStream out = httpConnection.getOutputStream();
                            requestBody.writeTo(out);
                            out.flush();
                        }

                        statusCode = httpConnection.getResponseCode();
                        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_PROXY_AUTH) {
                            readAuthHeaders(httpConnection);
                            // With no activity context no prompt can be shown, so the failed
                            // response stands.
                            if (activityContext == null) {
                                Logger.debug(TAG, "NTLM auth failed with existing credentials. " +
                                        "Activity context not passed. Failing auth request.");
                            }else {
                                Logger.debug(TAG, "NTLM auth failed with existing credentials. Showing UI Dialog");
                                // A null result means the prompt was cancelled or nothing was
                                // saved: the 401/407 response stands and no retry is made.
                                if (IACredentialsManagerFactory.INSTANCE.getIaCredentialsManager()
                                        .promptAndUpdateCredentials(activityContext, httpConnection.getURL().getHost()) == null) {
                                    return;
                                }
                                Logger.debug(TAG, "Resuming NTLM auth after wait");
                                resetConnection();
                                // The count rises before the recursive call, which restarts the
                                // handshake from a fresh connect.
                                ntlmAuthCount++;
                                authenticateNtlm();
                            }
                        }
                    }
                } else {
                    // If hit or crossed threshold(3) then reset the ntlm auth count
                    ntlmAuthCount = 0;
                }
            }
        } finally {
            // Cleared on every exit, including early returns and exceptions, so a later call never
            // writes the same body again.
            requestBody = null;
        }
    }

    /**
     * Creates the ntlm type1 message
     * @return String
     */
    public final String createType1Message() {

        try {
            // A Type 1 message carries no credentials, so both arguments are null.
            return ApacheNTLMEngine.getType1Message(null, null);
        }  catch(ApacheNTLMEngine.NtlmHeaderGenerationException e) {
            Logger.errorNoTagWithThrowable("Error generating NTLM Type1 header.", e);
        }
        // Null tells authenticateNtlm to stop and keep the current response.
        return null;
    }

    /**
     * Creates a ntlm type3 message
     * @return String
     */
    public final String createType3Message(String challenge) {
        try {
            // Combines the stored username and password with the server's challenge into the Type
            // 3 header.
            return ApacheNTLMEngine.getType3Message(getUsername(), getPassword(), null, null, challenge);
        }
        catch (ApacheNTLMEngine.NtlmHeaderGenerationException e) {
            Logger.errorNoTagWithThrowable("Error generating NTLM Type1 header.", e);
            return null;
        }
    }
}
