/*
 * Null-object Client that never connects. Every method either does nothing or reports the
 * DISCONNECTED state, so code can hold a Client before a real one exists without null checks.
 * transmit builds a failed result from that state instead of sending anything.
 */
package com.vmware.ws1.lorvemex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.vmware.ws1.lorvemex.model.HttpStatusCode;
import com.vmware.ws1.wha.LorveMexTokenProviderHelper;

import lorvemex.api.ApiMessage;
import lorvemex.api.HubResult;

import lorvemex.config.ClientInfo;
import lorvemex.config.EnvironmentInfo;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisconnectedClient implements Client {

    /**
     * The class holds no state, so this one shared instance serves every caller.
     */
    public static final @NotNull
    DisconnectedClient INSTANCE = new DisconnectedClient();

    /**
     * Ignores the environment, client info and helper and reports the fixed DISCONNECTED state
     * instead of connecting.
     */
    @NotNull
    @Override
    public Client.State connect(@NotNull EnvironmentInfo environment, @NotNull ClientInfo clientInfo, @Nullable LorveMexTokenProviderHelper lorveMexTokenProviderHelper) {
        return getState();
    }

    @Override
    public void setTokenProvider(@NotNull Client.TokenProvider token) {
    }

    @Nullable
    @Override
    public ClientInfo getCredentials() {
        // A client that never connected has no credentials; authenticateWithToken in
        // DefaultAuthenticationService treats null here as a reason to skip its request.
        return null;
    }

    @Override
    public void removeStateListener(@NotNull Function1<? super Client.State, Unit> listener) {
    }

    @Override
    public void disconnect() {
        // do nothing
    }

    @NotNull
    @Override
    public Client.State getState() {
        return Client.State.DISCONNECTED;
    }

    @Override
    public void addStateListener(@NotNull Function1<? super Client.State, Unit> listener) {
    }

    @NotNull
    @Override
    public <O> HubResult<O> transmit(@NotNull ApiMessage<O> request, @NotNull Client.ConnectionOption... connectionOptions) {
        // Nothing is sent: the result carries an Unknown status, no data, no headers and whatever
        // cause the DISCONNECTED state reports.
        return new HubResult<>(HttpStatusCode.Unknown, null, Collections.emptySet(), getState().getCause());
    }
}
