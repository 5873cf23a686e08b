/*
 * Obtains and keeps a hub-service access token. authenticateClient reuses the stored token if it
 * is valid, otherwise tries a refresh, and then falls back to a full token exchange with
 * token-type credentials. The outcome is written back to the injected TokenStorage, which is the
 * only state here. On success the client gets a TokenProvider that reads that storage, so later
 * requests use the current token. invalidateToken forces expiry by zeroing the expiration, and
 * requests go through getClient().transmit, so the exchange needs a connected client.
 */
package com.vmware.ws1.lorvemex.authentication;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.text.TextUtils;
import app.util.Logger;

import com.google.gson.Gson;
import com.vmware.ws1.lorvemex.Client;
import com.vmware.ws1.lorvemex.HubService;
import com.vmware.ws1.lorvemex.model.Credentials;
import com.vmware.ws1.lorvemex.model.HubServiceToken;
import com.vmware.ws1.wha.authorize.IAuthenticationStatusReceiver;

import lorvemex.config.ClientInfo;
import lorvemex.config.TokenValidator;

import lorvemex.api.HubResult;
import lorvemex.api.TokenStorage;

import kotlin.Deprecated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;

@Deprecated(message = "Default OTA authentication is now disabled for WHA, instead using Access login")
public final class DefaultAuthenticationService extends HubService.AuthenticationService {

    /**
     * Every read and write of the token in this class goes through this storage; no copy is
     * cached.
     */
    private final @NotNull
    TokenStorage tokenStorage;

    public DefaultAuthenticationService(@NotNull TokenStorage tokenStorage) {
        this.tokenStorage = tokenStorage;
    }

    @Nullable
    @Override
    public HubServiceToken getToken() {
        return tokenStorage.getToken();
    }

    /**
     * Completes without suspending and returns Unit.INSTANCE; the result is recorded in
     * tokenStorage, not returned.
     */
    @Nullable
    @Override
    public Object authenticateClient(@NotNull Credentials credentials, @Nullable IAuthenticationStatusReceiver authenticationStatusReceiver, @NotNull Continuation<? super Unit> continuation) {
        HubServiceToken token;
        token = tokenStorage.getToken();
        // An invalid token that has a refresh token gets one refresh attempt; an invalid token
        // without one is dropped so the full exchange below runs. A null stored token skips this
        // block.
        if (token != null && !TokenValidator.isTokenValid(token)) {
            if (!TextUtils.isEmpty(token.getRefreshToken())) {
                token = refreshAccessToken();
            } else {
                token = null;
            }
        }

        // A token that fails validation, including one from a failed refresh, leads to the
        // credential exchange.
        if (TokenValidator.isTokenValid(token)) {
            // do nothing - token is valid
        } else {
            Logger.infoDefaults("AuthenticationService", "Authenticating HS client", null, 4, null);

            // Only TokenCredentials can be exchanged; any other Credentials subtype yields null,
            // which clears the stored token below.
            token = (credentials instanceof Credentials.TokenCredentials) ? authenticateWithToken((Credentials.TokenCredentials) credentials) : null;
        }

        // A null result wipes storage so an expired token is not reused. A non-null one is saved,
        // and the client gets a provider that rereads storage on each call, so later refreshes or
        // invalidations take effect without registering a new provider.
        if (token == null) {
            tokenStorage.clearToken();
        } else {
            tokenStorage.persistToken(token);
            getClient().setTokenProvider(new Client.TokenProvider() {
                @Nullable
                @Override
                public HubServiceToken get() {
                    return tokenStorage.getToken();
                }

                @Override
                public void invalidate() {
                    // Delegates to this service, so an invalidation requested by the client marks
                    // the stored token as expired.
                    invalidateToken();
                }
            });
        }
        return Unit.INSTANCE;
    }

    @Override
    public void invalidateToken() {
        // Forces expiry rather than deleting the token: the expiration of 0 lies in the past, and
        // the refresh token stays in storage for the next authenticateClient.
        HubServiceToken token = tokenStorage.getToken();
        if (token != null) {
            token.setExpiration$AWFramework_release(0L);
            tokenStorage.persistToken(token);
        }
    }

    @Override
    public boolean verifyToken() {
        // Reads storage on each call; nothing is cached here.
        return TokenValidator.isTokenValid(tokenStorage.getToken());
    }

    @Override
    public boolean isAuthenticationInProgress() {
        // The service keeps no in-progress flag, so this is always false.
        return false;
    }

    /**
     * Exchanges the credentials' token bytes for an access token. Returns null when the client is
     * disconnected or has no credentials, when the token is empty, on a 401, or when a 200 has no
     * body; any other status returns whatever is still in storage.
     */
    private HubServiceToken authenticateWithToken(Credentials.TokenCredentials credentials) {

        HubServiceToken token = null;

        Logger.debugDefaults("AuthenticationService", "authenticateWithToken() called", null, 4, null);

        // Both state and credentials are checked because the request is built from the client's
        // ClientInfo.
        if (getClient().getState() == Client.State.DISCONNECTED || getClient().getCredentials() == null) {
            Logger.warnDefaults("AuthenticationService", "Client must be CONNECTED. Skipping credentials request", null, 4, null);
            return null;
        }
        final ClientInfo clientInfo = getClient().getCredentials();
        byte[] tokenData = credentials.getToken();

        // Turning null into an empty array lets the single length check below cover both null and
        // empty tokens.
        if (tokenData == null) {
            tokenData = new byte[]{};
        }

        if (tokenData.length == 0) {
            Logger.warnDefaults("AuthenticationService", "Token is empty. Skipping credentials request", null, 4, null);
            return null;
        }

        Logger.infoDefaults("AuthenticationService", "Fetching JWT", null, 4, null);

        // The bytes are decoded as UTF-8, matching how OTACredentials encodes them, and passed as
        // text to the token message.
        final String refreshToken = new String(tokenData, Charsets.UTF_8);
        final HubResult<AuthenticationResponse> response = getClient().transmit(
                new OTAAuthenticationTokenMessage(refreshToken, clientInfo, new Gson()),
                Client.ConnectionOption.Transient.INSTANCE,
                Client.ConnectionOption.Persistent.INSTANCE
        );

        // 200 builds a new token from the body; 401 leaves token null, so authenticateClient
        // clears storage; any other status, such as a server error, returns the stored token,
        // which authenticateClient then persists again.
        switch (response.getStatusCode()) {
            case OK:
                AuthenticationResponse data = response.getData();
                token = data != null ? getToken(data) : null;
                break;
            case Unauthorized:
                break;
            default:
                token = tokenStorage.getToken();
                break;
        }

        return token;
    }

    /**
     * Turns the server's lifetime in seconds into an absolute epoch-millisecond expiry: an
     * expiration of 3600 at now = 1,000,000 ms gives 1,000,000 + 3,600,000 = 4,600,000.
     */
    private HubServiceToken getToken(final AuthenticationResponse data) {
        return new HubServiceToken(
                data.getAccess(),
                data.getRefresh(),
                System.currentTimeMillis() + data.getExpiration() * 1000,
                data.getTokenType(),
                null,
                null
        );
    }

    /**
     * Sends a refresh request and persists the new token at once. A response with no data returns
     * null and leaves storage untouched, so authenticateClient decides whether to clear it.
     */
    private HubServiceToken refreshAccessToken() {
        Logger.infoDefaults("AuthenticationService", "Refreshing JWT", null, 4, null);
        AuthenticationResponse data = getClient().transmit(
                new RefreshAuthenticationTokenMessage(
                        new Gson()),
                Client.ConnectionOption.Persistent.INSTANCE,
                Client.ConnectionOption.Transient.INSTANCE
        ).getData();
        HubServiceToken token = (data != null) ? getToken(data) : null;
        if (token != null)
            tokenStorage.persistToken(token);
        return token;
    }
}
