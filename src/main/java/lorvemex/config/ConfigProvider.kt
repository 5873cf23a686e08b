package lorvemex.config

import com.vmware.ws1.lorvemex.model.Credentials

/**
 * Supplies the hub services configuration and the credentials to authenticate with.
 */
interface ConfigProvider {
    fun getCredentials(): Credentials

    fun getConfig(): HubServiceConfig
}
