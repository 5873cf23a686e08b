/*
 * Koin factory function returning a new ConfigStorageImpl as the ConfigStorage binding, reading
 * nothing from the scope or parameters.
 */
package app.koin

import com.vmware.ws1.wha.ConfigStorageImpl
import com.vmware.ws1.wha.storage.ConfigStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigStorageFactory : (Scope, ParametersHolder) -> ConfigStorage {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigStorage {
        return ConfigStorageImpl()
    }
}
