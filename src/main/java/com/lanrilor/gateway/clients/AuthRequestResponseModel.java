package com.lanrilor.gateway.clients;

/**
 * An authentication challenge of a 401 or 407 response: the scheme the server asks for (such as
 * "NTLM" or "Basic"), the token that follows it, if any, and the request header the answer goes
 * in ("Authorization" or "Proxy-Authorization").
 */
public class AuthRequestResponseModel {

    public final String headerName;
    public final String authScheme;
    public final String challenge;

    public AuthRequestResponseModel(String headerName, String authScheme, String challenge) {
        this.headerName = headerName;
        this.authScheme = authScheme;
        this.challenge = challenge;
    }

    /**
     * Splits a challenge header value such as "NTLM TlRMTVNTUAACAAAA..." into scheme and token.
     */
    public static AuthRequestResponseModel parse(String headerName, String headerValue) {
        String value = headerValue.trim();
        int space = value.indexOf(' ');
        if (space < 0) {
            return new AuthRequestResponseModel(headerName, value.isEmpty() ? null : value, null);
        }
        String token = value.substring(space + 1).trim();
        return new AuthRequestResponseModel(headerName, value.substring(0, space), token.isEmpty() ? null : token);
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getAuthScheme() {
        return authScheme;
    }

    public String getChallenge() {
        return challenge;
    }
}
