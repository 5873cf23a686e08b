/*
 * Adapts the NTLM scheme of the cz.msebera HttpClient package to the org.apache.http AuthScheme
 * interface, so that NTLM can be plugged into an org.apache.http client. Each call converts
 * org.apache.http credentials and headers into their cz.msebera equivalents, delegates to one
 * wrapped NTLMScheme, and converts the result or exception back. The wrapped scheme keeps the
 * handshake state, so processChallenge has to receive each server challenge before authenticate
 * builds the matching reply header.
 */
package com.lanrilor.gateway.auth;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.auth.UsernamePasswordCredentials;
import cz.msebera.android.httpclient.impl.auth.NTLMScheme;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.auth.NTCredentials;
import org.apache.http.message.BasicHeader;

public class AWNTLMAuthScheme implements AuthScheme {

    /**
     * One NTLMScheme per adapter object, so the handshake state is never shared between adapter
     * instances.
     */
    public NTLMScheme ntlmScheme;

    public AWNTLMAuthScheme() {
        ntlmScheme = new NTLMScheme();
    }

    @Override
    public Header authenticate(Credentials credentials, HttpRequest httpRequest) throws AuthenticationException {
        cz.msebera.android.httpclient.auth.Credentials aPreq;
        // NTCredentials carry the workstation and domain that NTLM needs; any other credential
        // type is reduced to its principal name and password.
        if (credentials instanceof NTCredentials) {
            NTCredentials ntCredentials = (NTCredentials) credentials;
            aPreq = new cz.msebera.android.httpclient.auth.NTCredentials(ntCredentials.getUserName(),
                    ntCredentials.getPassword(), ntCredentials.getWorkstation(), ntCredentials.getDomain());
        } else {
            aPreq = new UsernamePasswordCredentials(credentials.getUserPrincipal().getName(), credentials.getPassword());
        }
        cz.msebera.android.httpclient.HttpRequest req = convertRequest(httpRequest);
        try {
            NameValuePair nameValuePair = ntlmScheme.authenticate(aPreq, req);
            // The library returns the header as a name/value pair, which is rewrapped as an
            // org.apache.http BasicHeader.
            return new BasicHeader(nameValuePair.getName(), nameValuePair.getValue());
        } catch (cz.msebera.android.httpclient.auth.AuthenticationException exception) {
            // Callers see only org.apache.http exception types, with the library exception kept as
            // the cause.
            throw new AuthenticationException(exception.getMessage(), exception);
        }
    }

    @Override
    public void processChallenge(Header header) throws MalformedChallengeException {
        // The two libraries' Header types are unrelated, so the header is copied by name and
        // value.
        cz.msebera.android.httpclient.Header header_ = new cz.msebera.android.httpclient.message.BasicHeader(header.getName(), header.getValue());
        try {
            ntlmScheme.processChallenge(header_);
        } catch (cz.msebera.android.httpclient.auth.MalformedChallengeException exception) {
            throw new MalformedChallengeException(exception.getMessage(), exception);
        }
    }

    // The request is not converted; null is passed on to the NTLM scheme.
    public final cz.msebera.android.httpclient.HttpRequest convertRequest(HttpRequest request) {
        return null;
    }

    @Override
    public String getParameter(String s) {
        return ntlmScheme.getParameter(s);
    }

    @Override
    public String getRealm() {
        return ntlmScheme.getRealm();
    }

    @Override
    public String getSchemeName() {
        return ntlmScheme.getSchemeName();
    }

    @Override
    public boolean isComplete() {
        return ntlmScheme.isComplete();
    }

    @Override
    public boolean isConnectionBased() {
        return ntlmScheme.isConnectionBased();
    }
}
