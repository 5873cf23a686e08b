package com.vmware.ws1.lorvemex

import com.vmware.ws1.lorvemex.model.HubServiceToken
import lorvemex.config.ConfigProvider
import org.koin.core.component.KoinComponent
import java.util.concurrent.ConcurrentHashMap

/**
 * The hub services of the app: connects the app's [Client] with the configuration of the
 * [ConfigProvider], authorizing it with the tokens of the [HubService.AuthenticationService], and
 * keeps the registered [HubService]s by their id.
 */
class LorveMexAdministrator(
    private val configProvider: ConfigProvider,
    private val authenticationService: HubService.AuthenticationService,
) : KoinComponent {

    private val services = ConcurrentHashMap<String, HubService>()

    /** The app's client, or the disconnected one while none is bound. */
    private fun client(): Client = getKoin().getOrNull<Client>() ?: DisconnectedClient.INSTANCE

    /**
     * Connects the client with the current configuration when hub services are enabled in it, and
     * disconnects it when they are not. Returns the client's state afterwards.
     */
    @Synchronized
    fun initialize(): Client.State {
        val client = client()
        val config = configProvider.getConfig()
        if (!config.isEnabled()) {
            client.disconnect()
            return client.getState()
        }
        client.setTokenProvider(object : Client.TokenProvider {
            override fun get(): HubServiceToken? = authenticationService.getToken()

            override fun invalidate() = authenticationService.invalidateToken()
        })
        return client.connect(config.getEnvironmentInfo(), config.getClientInfo(), config.getLorveMexTokenProvider())
    }

    /** Reads the configuration again (a server URL may have changed) and reconnects with it. */
    @Synchronized
    fun refreshConfig(): Client.State {
        client().disconnect()
        return initialize()
    }

    /** Registers service under its id, in place of any service registered under that id before. */
    fun registerService(service: HubService) {
        services[service.id] = service
    }

    fun unregisterService(id: String): HubService? = services.remove(id)

    /** The service registered under id, or null. */
    fun getService(id: String): HubService? = services[id]
}
