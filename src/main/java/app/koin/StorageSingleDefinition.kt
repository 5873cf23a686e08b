/*
 * Koin definition that builds a DefaultSDKKeyStore on top of the SDKCertificateStore resolved from
 * the scope, which must therefore also be registered.
 */
package app.koin

import com.lanrilor.storage.DefaultSDKKeyStore
import com.lanrilor.storage.SDKCertificateStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageSingleDefinition : (Scope, ParametersHolder) -> DefaultSDKKeyStore {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): DefaultSDKKeyStore = DefaultSDKKeyStore(scope.get<SDKCertificateStore>())
}
