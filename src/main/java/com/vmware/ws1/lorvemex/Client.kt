package com.vmware.ws1.lorvemex

import com.vmware.ws1.lorvemex.model.HubServiceToken
import com.vmware.ws1.wha.LorveMexTokenProviderHelper
import lorvemex.api.ApiMessage
import lorvemex.api.HubResult
import lorvemex.config.ClientInfo
import lorvemex.config.EnvironmentInfo

/**
 * Sends [ApiMessage]s to the hub services server of the connected environment, with the token of
 * its [TokenProvider].
 */
interface Client {

    /**
     * Connection state; [cause] is the error a request fails with in that state.
     */
    enum class State(val cause: Throwable?) {
        DISCONNECTED(IllegalStateException("Hub services client is not connected")),
        UNAUTHORIZED(IllegalStateException("Hub services client is not authorized")),
        CONNECTED(null),
    }

    /**
     * Source of the hub services token; [invalidate] marks the current one as expired.
     */
    interface TokenProvider {
        fun get(): HubServiceToken?

        fun invalidate()
    }

    /**
     * Options of one transmit: [Persistent] keeps a 401 from invalidating the token, [Transient]
     * sends the request without checking the local authorization state first.
     */
    sealed class ConnectionOption {
        object Persistent : ConnectionOption()

        object Transient : ConnectionOption()
    }

    fun connect(environment: EnvironmentInfo, clientInfo: ClientInfo, lorveMexTokenProviderHelper: LorveMexTokenProviderHelper?): State

    fun setTokenProvider(token: TokenProvider)

    fun getCredentials(): ClientInfo?

    fun getState(): State

    fun addStateListener(listener: (State) -> Unit)

    fun removeStateListener(listener: (State) -> Unit)

    fun disconnect()

    fun <O> transmit(request: ApiMessage<O>, vararg connectionOptions: ConnectionOption): HubResult<O>
}
