package com.vmware.ws1.lorvemex

import com.vmware.ws1.lorvemex.model.Credentials
import com.vmware.ws1.lorvemex.model.HubServiceToken
import com.vmware.ws1.wha.authorize.IAuthenticationStatusReceiver
import org.koin.core.component.KoinComponent

/**
 * A hub services feature, known by its [id], that talks to the server through the app's [Client].
 */
abstract class HubService(val id: String) : KoinComponent {

    /** The app's client, or the disconnected one while none is bound. */
    fun getClient(): Client = getKoin().getOrNull<Client>() ?: DisconnectedClient.INSTANCE

    abstract class NamedService(id: String) : HubService(id)

    /**
     * Obtains and keeps the hub services token the client authorizes its requests with.
     */
    abstract class AuthenticationService : HubService(AUTHENTICATION_SERVICE_ID) {
        abstract suspend fun authenticateClient(credentials: Credentials, authTokenReceiver: IAuthenticationStatusReceiver?)

        abstract fun getToken(): HubServiceToken?

        abstract fun invalidateToken()

        abstract fun verifyToken(): Boolean

        abstract fun isAuthenticationInProgress(): Boolean
    }

    companion object {
        const val AUTHENTICATION_SERVICE_ID = "authentication_service"
    }
}
