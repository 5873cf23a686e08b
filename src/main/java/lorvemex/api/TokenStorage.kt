package lorvemex.api

import com.vmware.ws1.lorvemex.model.HubServiceToken

/**
 * Keeps the hub services token between launches.
 */
interface TokenStorage {
    fun persistToken(token: HubServiceToken)

    fun getToken(): HubServiceToken?

    fun clearToken()
}
