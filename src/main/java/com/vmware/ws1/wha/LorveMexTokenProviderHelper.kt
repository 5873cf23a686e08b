/*
 * Holds one shared token provider and a flag for whether its token is usable; fetchAccessToken
 * clears the flag, fires onFetchAccessToken, then passes the current token to the provider, whose
 * callback sets the flag and fires onTokenFetched.
 */
package com.vmware.ws1.wha

object LorveMexTokenProviderHelper {
    internal var isTokenValid = false

    internal var onFetchAccessToken: (() -> Unit)? = null

    internal var onTokenFetched: (() -> Unit)? = null
    var lorveMexTokenProvider: LorveMexTokenProvider? = null

    fun fetchAccessToken() {
        isTokenValid = false
        onFetchAccessToken?.invoke()
        // With no provider set, isTokenValid stays false and onTokenFetched never fires.
        lorveMexTokenProvider?.fetchAccessToken(lorveMexTokenProvider?.accessToken) {
            isTokenValid = true
            onTokenFetched?.invoke()
        }

    }

    val accessToken: HubServiceAccessToken?
        get() = lorveMexTokenProvider?.accessToken

    val gBServerUrl: String?
        get() = lorveMexTokenProvider?.gbServerUrl

    internal fun reset() {
        isTokenValid = false
        onFetchAccessToken = null
        onTokenFetched = null
        lorveMexTokenProvider = null
    }

    fun setHubServiceTokenProvider(lorveMexTokenProvider: LorveMexTokenProvider) {
        isTokenValid = true
        this.lorveMexTokenProvider = lorveMexTokenProvider
    }

}
