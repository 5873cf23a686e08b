/*
 * Module-internal Koin definition that creates a new SDKKeyStoreUtils with no arguments, ignoring
 * scope and parameters.
 */
package app.koin

import com.lanrilor.storage.SDKKeyStoreUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StorageProvider : (Scope, ParametersHolder) -> SDKKeyStoreUtils {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SDKKeyStoreUtils {
        return SDKKeyStoreUtils()
    }
}
