package app.koin

import com.lanrilor.sdk.context.SDKContext
import com.vmware.ws1.lorvemex.uem.DefaultTokenStorageProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tokenstorage.TokenStorageProvider

/**
 * Binds TokenStorageProvider to DefaultTokenStorageProvider, built from the SDKContext in scope.
 */
object TokenStorageSingle : (Scope, ParametersHolder) -> TokenStorageProvider {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): TokenStorageProvider = DefaultTokenStorageProvider(scope.get<SDKContext>())
}
